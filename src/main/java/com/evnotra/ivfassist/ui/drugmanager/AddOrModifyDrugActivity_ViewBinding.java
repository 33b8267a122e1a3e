/*
 * Wires the AddOrModifyDrugActivity screen. Six display and input views are stored as plain
 * fields. Four more, the delete button and the stage, drug name and time texts, are stored and
 * also given debounced click listeners that call the matching activity method. This object keeps
 * untyped references to those four views, because unbind must detach their listeners after the
 * activity fields are nulled. unbind runs once: it clears every field, removes the four listeners,
 * then lets the base binding clean up.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class AddOrModifyDrugActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private AddOrModifyDrugActivity activity;
    /**
     * Held only for unbind, which reads these fields rather than the activity's to remove
     * listeners; each is null after unbind.
     */
    private View btnDeleteView;
    private View tvStageView;
    private View tvDrugNameView;
    private View tvTimeView;

    public AddOrModifyDrugActivity_ViewBinding(final AddOrModifyDrugActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.tvDrugTimes = Utils.findRequiredViewAsType(source, R.id.tv_drug_times, "field 'tvDrugTimes'", TextView.class);
        activity.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
        activity.tvNotifyTimes = Utils.findRequiredViewAsType(source, R.id.tv_notify_times, "field 'tvNotifyTimes'", TextView.class);
        activity.tvNeedNotify = Utils.findRequiredViewAsType(source, R.id.tv_need_notify, "field 'tvNeedNotify'", TextView.class);
        activity.rlDrugTimeDetail = Utils.findRequiredViewAsType(source, R.id.rl_drug_time_detail, "field 'rlDrugTimeDetail'", RelativeLayout.class);
        activity.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        // A missing btn_delete makes the constructor throw, and nothing after this line gets
        // bound, so the layout must contain every view named here, including the delete button.
        View btnDeleteView = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'deleteDrug'");
        activity.btnDelete = Utils.castView(btnDeleteView, R.id.btn_delete, "field 'btnDelete'", Button.class);
        this.btnDeleteView = btnDeleteView;
        btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // deleteDrug takes no view argument, unlike handlers in other bindings that
                // receive the tapped view.
                activity.deleteDrug();
            }
        });
        View tvStageView = Utils.findRequiredView(source, R.id.tv_stage, "field 'tvStage' and method 'onTvStageClicked'");
        activity.tvStage = Utils.castView(tvStageView, R.id.tv_stage, "field 'tvStage'", TextView.class);
        this.tvStageView = tvStageView;
        tvStageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvStageClicked();
            }
        });
        View tvDrugNameView = Utils.findRequiredView(source, R.id.tv_drug_name, "field 'tvDrugName' and method 'onTvDrugNameClicked'");
        activity.tvDrugName = Utils.castView(tvDrugNameView, R.id.tv_drug_name, "field 'tvDrugName'", TextView.class);
        this.tvDrugNameView = tvDrugNameView;
        tvDrugNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvDrugNameClicked();
            }
        });
        View tvTimeView = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvTimeClicked'");
        activity.tvTime = Utils.castView(tvTimeView, R.id.tv_time, "field 'tvTime'", TextView.class);
        this.tvTimeView = tvTimeView;
        tvTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvTimeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddOrModifyDrugActivity activity = this.activity;
        // A second unbind throws here, because activity is nulled just below.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.tvDrugTimes = null;
        activity.tvRepeat = null;
        activity.tvNotifyTimes = null;
        activity.tvNeedNotify = null;
        activity.rlDrugTimeDetail = null;
        activity.etMoney = null;
        activity.btnDelete = null;
        activity.tvStage = null;
        activity.tvDrugName = null;
        activity.tvTime = null;

        // Listeners are removed through the references kept in this binding, which still hold the
        // views after the activity fields were nulled above.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        tvStageView.setOnClickListener(null);
        tvStageView = null;
        tvDrugNameView.setOnClickListener(null);
        tvDrugNameView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        super.unbind();
    }
}
