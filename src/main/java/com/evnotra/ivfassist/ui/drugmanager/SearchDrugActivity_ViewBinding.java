/*
 * Stores the result list and the top-bar search widget of SearchDrugActivity into its fields,
 * throwing if either view is missing or has another type, and clears both on unbind before the
 * base binding's own cleanup.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;

public class SearchDrugActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private SearchDrugActivity activity;

    public SearchDrugActivity_ViewBinding(SearchDrugActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.rlv1 = Utils.findRequiredViewAsType(source, R.id.rlv_1, "field 'rlv1'", RecyclerView.class);
        activity.tbsw1 = Utils.findRequiredViewAsType(source, R.id.tbsw_1, "field 'tbsw1'", TopBarSearchWidget.class);
    }

    @Override
    public void unbind() {
        SearchDrugActivity activity = this.activity;
        // Guards against a second unbind: activity is nulled next, so a repeat call throws instead
        // of touching released views.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.rlv1 = null;
        activity.tbsw1 = null;
        super.unbind();
    }
}
