/*
 * Binds the week picker and the cancel and confirm text views of a TubePeriodFragment to its
 * fields, and routes both clicks to the target's onClick. The constructor does all lookups at
 * once. unbind clears the fields and listeners, and it may only run once.
 */
package com.evnotra.ivfassist.widget.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class TubePeriodFragment_ViewBinding<T extends TubePeriodFragment> implements Unbinder {
    protected T target;
    private View cancelView;
    private View confirmView;

    @UiThread
    public TubePeriodFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required-view lookup throws with the given field description if the view is missing
        // or of another type.
        target.mBirthWeekPicker = Utils.findRequiredViewAsType(source, R.id.birth_week_picker, "field 'mBirthWeekPicker'", NumberPicker.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws rather than touching the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBirthWeekPicker = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
