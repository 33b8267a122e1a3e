/*
 * Connects a CheckCardView to its inflated layout using ButterKnife. The constructor looks up
 * eight views by id and stores them in the target's fields. It also makes three of them, the test
 * button, the input text and the has-input row, call target.onTvInputClicked() through debouncing
 * listeners. unbind() reverses all of this, so it can succeed only once per binding object.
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

public class CheckCardView_ViewBinding<T extends CheckCardView> implements Unbinder {
    /**
     * Holds the bound view from construction until unbind(), which uses null here to detect a
     * second call.
     */
    protected T target;

    /**
     * Click views are kept in this binding, not only in the target, so unbind() can still detach
     * their listeners after it has nulled the target's fields.
     */
    private View btnAssetTestClickView;

    private View tvInputClickView;

    private View llHasInputClickView;

    @UiThread
    public CheckCardView_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // The description names both the field and the method, so a missing id in source produces
        // an error that says which binding needed it.
        View view = Utils.findRequiredView(source, R.id.btn_asset_test, "field 'btnAssetTest' and method 'onTvInputClicked'");
        target.btnAssetTest = Utils.castView(view, R.id.btn_asset_test, "field 'btnAssetTest'", Button.class);
        this.btnAssetTestClickView = view;
        // The debouncing listener collapses rapid repeated taps, so a double tap triggers
        // onTvInputClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvInputClicked();
            }
        });
        target.llRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        // This view fills a field and also gets a click listener, both from the same lookup.
        view = Utils.findRequiredView(source, R.id.tv_input, "field 'tvInput' and method 'onTvInputClicked'");
        target.tvInput = Utils.castView(view, R.id.tv_input, "field 'tvInput'", TextView.class);
        this.tvInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvInputClicked();
            }
        });
        // Three different views all route to the same handler, so a tap anywhere on these areas
        // behaves the same way.
        view = Utils.findRequiredView(source, R.id.ll_has_input, "field 'llHasInput' and method 'onTvInputClicked'");
        target.llHasInput = Utils.castView(view, R.id.ll_has_input, "field 'llHasInput'", LinearLayout.class);
        this.llHasInputClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvInputClicked();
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
        target.tvGrade = null;
        target.tvResult = null;
        target.tvInput = null;
        target.llHasInput = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // point back at the target through the anonymous listeners.
        this.btnAssetTestClickView.setOnClickListener(null);
        this.btnAssetTestClickView = null;
        this.tvInputClickView.setOnClickListener(null);
        this.tvInputClickView = null;
        this.llHasInputClickView.setOnClickListener(null);
        this.llHasInputClickView = null;

        this.target = null;
    }
}
