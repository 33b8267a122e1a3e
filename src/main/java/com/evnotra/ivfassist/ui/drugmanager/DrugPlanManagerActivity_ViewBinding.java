/*
 * Binds the calendar, plan list and no-plan text of DrugPlanManagerActivity, and attaches a
 * debounced click on one more view that calls doGoAllPlans. That clickable view is held only by
 * this binding. unbind nulls the three activity fields, removes the listener so the view no longer
 * references the activity, then calls the base unbind. A second unbind throws.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

public class DrugPlanManagerActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private DrugPlanManagerActivity activity;
    private View goAllPlansView;

    public DrugPlanManagerActivity_ViewBinding(final DrugPlanManagerActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.fcv1 = Utils.findRequiredViewAsType(source, R.id.fcv_1, "field 'fcv1'", FlexibleCalendarView.class);
        activity.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RecyclerView.class);
        activity.tvNoPlan = Utils.findRequiredViewAsType(source, R.id.tv_no_plan, "field 'tvNoPlan'", TextView.class);
        // A missing view makes the constructor throw with a message that names doGoAllPlans, since
        // no field receives this view.
        goAllPlansView = Utils.findRequiredView(source, 2131296466, "method 'doGoAllPlans'");
        goAllPlansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.doGoAllPlans();
            }
        });
    }

    @Override
    public void unbind() {
        DrugPlanManagerActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.fcv1 = null;
        activity.rl1 = null;
        activity.tvNoPlan = null;
        // This is the only place the listener is removed; it uses the reference kept here.
        goAllPlansView.setOnClickListener(null);
        goAllPlansView = null;
        super.unbind();
    }
}
