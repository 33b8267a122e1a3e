/*
 * Binds ADItemView's header and big-image fields to the views with ids cihv_1 and iv_big, failing
 * if either is missing or has another type. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.evnotra.ivfassist.widget.listcells;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.RatioImageView;

public class ADItemView_ViewBinding<T extends ADItemView> implements Unbinder {
    protected T target;

    @UiThread
    public ADItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.cihv1 = Utils.findRequiredViewAsType(source, R.id.cihv_1, "field 'cihv1'", CommonItemHeaderView.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", RatioImageView.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cihv1 = null;
        target.ivBig = null;

        this.target = null;
    }
}
