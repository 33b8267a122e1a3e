/*
 * Assigns DietListFragment's single list field from the fragment's root view and nulls it on
 * unbind. As a plain Unbinder with no base binding, it handles nothing else.
 */
package com.evnotra.ivfassist.ui.diet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

public class DietListFragment_ViewBinding implements Unbinder {
    private DietListFragment target;

    public DietListFragment_ViewBinding(DietListFragment target, View source) {
        this.target = target;

        target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", FloatAppBarLRecyclerView.class);
    }

    @Override
    public void unbind() {
        DietListFragment target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrv1 = null;
    }
}
