/*
 * Binds the LRecyclerView list and the empty-state frame of AllDrugPlansListActivity, and attaches
 * one debounced click listener that calls onViewClicked. The clickable view goes into no activity
 * field. This binding alone holds it, so that unbind can remove its listener.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AllDrugPlansListActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private AllDrugPlansListActivity activity;
    /**
     * Only reference to the clickable view; unbind needs it to detach the listener.
     */
    private View clickableView;

    public AllDrugPlansListActivity_ViewBinding(final AllDrugPlansListActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv_1, "field 'lrv1'", LRecyclerView.class);
        activity.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
        // The message names only the method, because no field receives this view.
        clickableView = Utils.findRequiredView(source, 2131296464, "method 'onViewClicked'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AllDrugPlansListActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.lrv1 = null;
        activity.flEmpty = null;
        // Detaching the listener releases its captured activity before the reference is dropped.
        clickableView.setOnClickListener(null);
        clickableView = null;
        super.unbind();
    }
}
