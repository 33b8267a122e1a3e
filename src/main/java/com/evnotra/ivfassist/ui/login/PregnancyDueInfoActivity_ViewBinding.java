/*
 * Wires the due-date screen's views into the activity. Four text views are stored in fields, and
 * three views forward debounced clicks to handlers that each receive the tapped view. unbind
 * clears the fields, then the listeners, then calls the base class.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class PregnancyDueInfoActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private PregnancyDueInfoActivity target;

    /**
     * Held so unbind can remove each listener from the same view instance it was set on.
     */
    private View transplantDateView;
    private View resetView;
    private View confirmView;

    public PregnancyDueInfoActivity_ViewBinding(PregnancyDueInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The transplant-date and reset views are both fields and click targets, so each is found
        // once and then cast, keeping field and listener on one view.
        view = Utils.findRequiredView(source, 2131298156, "field 'tvTransplantDate' and method 'onTvTransplantDateClicked'");
        target.tvTransplantDate = Utils.castView(view, 2131298156, "field 'tvTransplantDate'", TextView.class);
        transplantDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvTransplantDateClicked(v);
            }
        });
        // tvDueDate and tvSetting are stored without listeners, so clicks on them reach no handler
        // through this class.
        target.tvDueDate = Utils.findRequiredViewAsType(source, 2131297938, "field 'tvDueDate'", TextView.class);
        view = Utils.findRequiredView(source, 2131298094, "field 'tvReset' and method 'onTvResetClicked'");
        target.tvReset = Utils.castView(view, 2131298094, "field 'tvReset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvResetClicked(v);
            }
        });
        target.tvSetting = Utils.findRequiredViewAsType(source, 2131298111, "field 'tvSetting'", TextView.class);
        // The confirm view is clickable but has no activity field.
        view = Utils.findRequiredView(source, 2131296478, "method 'onBtnConfirmClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnConfirmClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because this.target is set to null before the fields are cleared; a
        // second unbind therefore throws.
        PregnancyDueInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTransplantDate = null;
        target.tvDueDate = null;
        target.tvReset = null;
        target.tvSetting = null;

        transplantDateView.setOnClickListener(null);
        transplantDateView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
