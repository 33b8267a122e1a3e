/*
 * Connects an EnterIvfPeriodCardView to the shared shell layout using ButterKnife. The constructor
 * fills four view fields and makes two of them, the button and the root row, call onViewClicked
 * through debouncing listeners. unbind() nulls the fields, detaches both listeners and drops the
 * target, and a second call throws.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class EnterIvfPeriodCardView_ViewBinding<T extends EnterIvfPeriodCardView> implements Unbinder {
    /**
     * Holds the bound view until unbind(), which uses null here to detect a second call.
     */
    protected T target;

    /**
     * The two click views are kept here so unbind() can still detach them after the target's
     * fields are nulled.
     */
    private View btnAssetTestClickView;

    private View llRootviewClickView;

    @UiThread
    public EnterIvfPeriodCardView_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // One lookup both fills the field and supplies the view for the click listener; the
        // description names both so a missing id reports both uses.
        View view = Utils.findRequiredView(source, R.id.btn_asset_test, "field 'btnAssetTest' and method 'onViewClicked'");
        target.btnAssetTest = Utils.castView(view, R.id.btn_asset_test, "field 'btnAssetTest'", Button.class);
        this.btnAssetTestClickView = view;
        // Debouncing collapses rapid repeated taps into one onViewClicked call, so the period
        // activity is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The root row is clickable too, so a tap anywhere on the card behaves the same as tapping
        // the button.
        view = Utils.findRequiredView(source, R.id.ll_rootview, "field 'llRootview' and method 'onViewClicked'");
        target.llRootview = Utils.castView(view, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
        this.llRootviewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here instead of failing later on the nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvMsg = null;
        target.btnAssetTest = null;
        target.llRootview = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the released target.
        this.btnAssetTestClickView.setOnClickListener(null);
        this.btnAssetTestClickView = null;
        this.llRootviewClickView.setOnClickListener(null);
        this.llRootviewClickView = null;

        this.target = null;
    }
}
