/*
 * Attaches debounced click listeners to the six stage buttons of SelectStageActivity, each
 * forwarding to the matching handler, and removes them in unbind before the base class releases
 * its own bindings. No views are stored in activity fields, so unbind only detaches listeners.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class SelectStageActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private SelectStageActivity target;

    /**
     * One field per button, kept only so unbind can detach the listener from that view.
     */
    private View noEntryView;
    private View checkView;
    private View cupaiView;
    private View yizhiView;
    private View baotaiView;
    private View biyeView;

    public SelectStageActivity_ViewBinding(SelectStageActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Every lookup is required, so a layout lacking any of the six ids throws here during
        // construction.
        view = Utils.findRequiredView(source, 2131296490, "method 'onBtnNoEntryClicked'");
        noEntryView = view;
        // Debounced, so two taps in very quick succession reach the handler once; for the stage
        // buttons that keeps one double tap from starting EnterPeriodActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each handler here takes no arguments, so the tapped view v is not passed on.
                target.onBtnNoEntryClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296476, "method 'onBtnCheckClicked'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCheckClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296479, "method 'onBtnCupaiClicked'");
        cupaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCupaiClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296509, "method 'onBtnYizhiClicked'");
        yizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnYizhiClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296472, "method 'onBtnBaotaiClicked'");
        baotaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBaotaiClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296474, "method 'onBtnBiyeClicked'");
        biyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBiyeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is nulled first, so a repeated unbind throws at the check instead of calling
        // setOnClickListener on views already set to null.
        SelectStageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        noEntryView.setOnClickListener(null);
        noEntryView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        cupaiView.setOnClickListener(null);
        cupaiView = null;
        yizhiView.setOnClickListener(null);
        yizhiView = null;
        baotaiView.setOnClickListener(null);
        baotaiView = null;
        biyeView.setOnClickListener(null);
        biyeView = null;

        super.unbind();
    }
}
