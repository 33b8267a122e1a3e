/*
 * Connects RecordCostActivity's annotated fields to the views of its layout and routes clicks on
 * the time row, delete button, save action and category row to its onClick. The constructor looks
 * up each view by id and requires it to exist. It keeps the clickable views so unbind can later
 * detach their listeners and clear every field, releasing the views.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class RecordCostActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind, which uses null here to detect a second call.
     */
    private RecordCostActivity target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View viewProjectTime;

    private View viewDelete;

    private View viewSave;

    private View viewProjectType;

    public RecordCostActivity_ViewBinding(final RecordCostActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'mTvProjectType'", TextView.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", EditText.class);
        target.mRlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'mRlProjectName'", RelativeLayout.class);
        target.mTvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_project_time, "field 'mTvProjectTime'", TextView.class);
        // One lookup serves both the field binding and the click binding. The description string
        // appears in the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.rl_project_time, "field 'mRlProjectTime' and method 'onClick'");
        target.mRlProjectTime = Utils.castView(view, R.id.rl_project_time, "field 'mRlProjectTime'", RelativeLayout.class);
        viewProjectTime = view;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession before
        // forwarding to onClick, so a fast double tap on save or delete acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'mEtCost'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save action and the category row get only a click binding, with no matching field on
        // the activity.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_project_type, "method 'onClick'");
        viewProjectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException, because the first call sets target to
        // null.
        RecordCostActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvProjectType = null;
        target.mTvProjectName = null;
        target.mEtProjectName = null;
        target.mRlProjectName = null;
        target.mTvProjectTime = null;
        target.mRlProjectTime = null;
        target.mEtCost = null;
        target.mBtnDelete = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        viewProjectTime.setOnClickListener(null);
        viewProjectTime = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;

        viewSave.setOnClickListener(null);
        viewSave = null;

        viewProjectType.setOnClickListener(null);
        viewProjectType = null;

        // The parent binding is released last, after this class's own views.
        super.unbind();
    }
}
