/*
 * Binds the species search activity's top search widget and list to its fields after the parent
 * binding, and clears them again in unbind before the parent does. Because target is nulled on the
 * first unbind, a second call throws IllegalStateException.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SpeciesSearchActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private SpeciesSearchActivity target;

    public SpeciesSearchActivity_ViewBinding(SpeciesSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tswTop = Utils.findRequiredViewAsType(source, 2131297716, "field 'tswTop'", TopBarSearchWidget.class);
        target.rvList = Utils.findRequiredViewAsType(source, 2131297524, "field 'rvList'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        SpeciesSearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
    
        // Clearing target first makes any later unbind fail the null check instead of touching the
        // released activity again.
        this.target = null;
    
        target.tswTop = null;
        target.rvList = null;
    
        super.unbind();
    }
}
