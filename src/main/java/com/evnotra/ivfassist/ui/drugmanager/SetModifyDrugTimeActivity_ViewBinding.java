/*
 * Binds the drug-time editing screen of SetModifyDrugTimeActivity. Start, end, interval, frequency
 * and three dose-time texts each get a debounced click that passes the tapped view to its own
 * handler. The three row containers and the time table are stored as plain fields, and the notify
 * switch forwards each checked-state change to onChecked. Every view with a listener is also kept
 * in this binding so unbind can detach it. The constructor throws at the first missing or mistyped
 * view. unbind clears the twelve activity fields, detaches the eight listeners, then defers to the
 * base binding.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class SetModifyDrugTimeActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private SetModifyDrugTimeActivity activity;
    /**
     * One untyped reference per view with a listener, seven clickable texts plus the switch;
     * unbind reads these, not the activity fields, to remove listeners.
     */
    private View tvStartView;
    private View tvEndView;
    private View tvIntervalView;
    private View tvFrequencyView;
    private View tvFirstTimeView;
    private View tvSecTimeView;
    private View tvThirdTimeView;
    private View swNotifyView;

    public SetModifyDrugTimeActivity_ViewBinding(final SetModifyDrugTimeActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        // Lookup and cast are separate so the same view can be stored typed in the activity and
        // untyped here.
        View tvStartView = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onTvStartClicked'");
        activity.tvStart = Utils.castView(tvStartView, R.id.tv_start, "field 'tvStart'", TextView.class);
        this.tvStartView = tvStartView;
        // Debounced: a second tap that arrives before the first has been handled is dropped, so
        // the handler runs once for a quick double tap.
        tvStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvStartClicked(view);
            }
        });
        View tvEndView = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onTvEndClicked'");
        activity.tvEnd = Utils.castView(tvEndView, R.id.tv_end, "field 'tvEnd'", TextView.class);
        this.tvEndView = tvEndView;
        tvEndView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvEndClicked(view);
            }
        });
        View tvIntervalView = Utils.findRequiredView(source, R.id.tv_interval, "field 'tvInterval' and method 'onTvIntervalClicked'");
        activity.tvInterval = Utils.castView(tvIntervalView, R.id.tv_interval, "field 'tvInterval'", TextView.class);
        this.tvIntervalView = tvIntervalView;
        tvIntervalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvIntervalClicked(view);
            }
        });
        View tvFrequencyView = Utils.findRequiredView(source, R.id.tv_frequency, "field 'tvFrequency' and method 'onTvFrequencyClicked'");
        activity.tvFrequency = Utils.castView(tvFrequencyView, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
        this.tvFrequencyView = tvFrequencyView;
        tvFrequencyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvFrequencyClicked(view);
            }
        });
        View tvFirstTimeView = Utils.findRequiredView(source, R.id.tv_first_time, "field 'tvFirstTime' and method 'onTvFirstTimeClicked'");
        activity.tvFirstTime = Utils.castView(tvFirstTimeView, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
        this.tvFirstTimeView = tvFirstTimeView;
        tvFirstTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvFirstTimeClicked(view);
            }
        });
        // Row containers get no listener and are not kept in this binding; only the activity field
        // refers to them.
        activity.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        View tvSecTimeView = Utils.findRequiredView(source, R.id.tv_sec_time, "field 'tvSecTime' and method 'onTvSecTimeClicked'");
        activity.tvSecTime = Utils.castView(tvSecTimeView, R.id.tv_sec_time, "field 'tvSecTime'", TextView.class);
        this.tvSecTimeView = tvSecTimeView;
        tvSecTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvSecTimeClicked(view);
            }
        });
        activity.llSec = Utils.findRequiredViewAsType(source, R.id.ll_sec, "field 'llSec'", LinearLayout.class);
        View tvThirdTimeView = Utils.findRequiredView(source, R.id.tv_third_time, "field 'tvThirdTime' and method 'onTvThirdTimeClicked'");
        activity.tvThirdTime = Utils.castView(tvThirdTimeView, R.id.tv_third_time, "field 'tvThirdTime'", TextView.class);
        this.tvThirdTimeView = tvThirdTimeView;
        tvThirdTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvThirdTimeClicked(view);
            }
        });
        activity.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
        // Like the rows, the time table container is a plain field with nothing to detach on
        // unbind.
        activity.llTimeTable = Utils.findRequiredViewAsType(source, R.id.ll_time_table, "field 'llTimeTable'", LinearLayout.class);
        // The switch uses a checked-change listener, not a debounced click, so every state change
        // reaches onChecked, including changes made by calling setChecked from code.
        View swNotifyView = Utils.findRequiredView(source, R.id.sw_notify, "field 'swNotify' and method 'onChecked'");
        activity.swNotify = Utils.castView(swNotifyView, R.id.sw_notify, "field 'swNotify'", Switch.class);
        this.swNotifyView = swNotifyView;
        ((CompoundButton) swNotifyView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the new checked state is forwarded; the button argument is not passed on.
                activity.onChecked(isChecked);
            }
        });
    }

    @Override
    public void unbind() {
        SetModifyDrugTimeActivity activity = this.activity;
        // A second unbind throws here, because activity is nulled on the next line.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Activity fields are cleared first; the listener removal below does not depend on them.
        activity.tvStart = null;
        activity.tvEnd = null;
        activity.tvInterval = null;
        activity.tvFrequency = null;
        activity.tvFirstTime = null;
        activity.llFirst = null;
        activity.tvSecTime = null;
        activity.llSec = null;
        activity.tvThirdTime = null;
        activity.llThird = null;
        activity.llTimeTable = null;
        activity.swNotify = null;

        // Click listeners are removed through the fields kept here, since the activity fields were
        // already nulled above.
        tvStartView.setOnClickListener(null);
        tvStartView = null;
        tvEndView.setOnClickListener(null);
        tvEndView = null;
        tvIntervalView.setOnClickListener(null);
        tvIntervalView = null;
        tvFrequencyView.setOnClickListener(null);
        tvFrequencyView = null;
        tvFirstTimeView.setOnClickListener(null);
        tvFirstTimeView = null;
        tvSecTimeView.setOnClickListener(null);
        tvSecTimeView = null;
        tvThirdTimeView.setOnClickListener(null);
        tvThirdTimeView = null;
        ((CompoundButton) swNotifyView).setOnCheckedChangeListener(null);
        // Dropped only after the cast call above has cleared the checked-change listener;
        // resetting a click listener would not have removed that listener or its captured
        // activity.
        swNotifyView = null;
        // The base binding is unbound last, after all of this class's fields and listeners are
        // cleared.
        super.unbind();
    }
}
