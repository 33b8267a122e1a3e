/*
 * Binds RecordTimeActivity's step-name label, date labels and date rows to the layout, and sends
 * clicks on both date rows and the save action to its onClick. Each clickable view is kept so
 * unbind can remove its listener after clearing the activity's fields.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class RecordTimeActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    /**
     * Cleared by unbind. A second unbind finds null here and throws.
     */
    private RecordTimeActivity target;

    private View viewStartTime;

    private View viewEndTime;

    private View viewSave;

    public RecordTimeActivity_ViewBinding(final RecordTimeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvOtherResult = Utils.findRequiredViewAsType(source, R.id.tv_other_result, "field 'mTvOtherResult'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        // The start row is looked up once and used both as the mRlStartTime field and as a click
        // source.
        View view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'onClick'");
        target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
        viewStartTime = view;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession, so one
        // quick burst of taps opens a single date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'onClick'");
        target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save action has only a click binding, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecordTimeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are cleared first, then the three listeners are removed, and the parent
        // binding is released last.
        target.mTvOtherResult = null;
        target.mTvStartTime = null;
        target.mRlStartTime = null;
        target.mTvEndTime = null;
        target.mRlEndTime = null;

        viewStartTime.setOnClickListener(null);
        viewStartTime = null;

        viewEndTime.setOnClickListener(null);
        viewEndTime = null;

        viewSave.setOnClickListener(null);
        viewSave = null;

        super.unbind();
    }
}
