/*
 * Binds the login screen's two LoginTableView rows, its ViewSwitcher and its switch label into the
 * activity. It attaches debounced listeners to four views that forward clicks to the activity's
 * switch, back, login and login-issue handlers. unbind undoes both and then lets the base class
 * release its bindings.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class LoginDoActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private LoginDoActivity target;

    /**
     * Each field keeps the view its listener was set on, so unbind can clear exactly those
     * listeners.
     */
    private View switchView;
    private View backView;
    private View loginView;
    private View loginIssueView;

    public LoginDoActivity_ViewBinding(LoginDoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // ltvCode and ltvPsw must both be LoginTableView instances at their ids, or the typed
        // lookup throws during construction.
        target.ltvCode = Utils.findRequiredViewAsType(source, 2131297173, "field 'ltvCode'", LoginTableView.class);
        target.ltvPsw = Utils.findRequiredViewAsType(source, 2131297174, "field 'ltvPsw'", LoginTableView.class);
        target.vs1 = Utils.findRequiredViewAsType(source, 2131298277, "field 'vs1'", ViewSwitcher.class);
        // tvSwitch is both stored and clickable, so the view already found is cast rather than
        // looked up a second time.
        view = Utils.findRequiredView(source, 2131298128, "field 'tvSwitch' and method 'onTvSwitchClicked'");
        target.tvSwitch = Utils.castView(view, 2131298128, "field 'tvSwitch'", TextView.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvSwitchClicked(v);
            }
        });
        // The back, login and login-issue views get listeners only; the activity has no fields for
        // them here.
        view = Utils.findRequiredView(source, 2131296829, "method 'onIbBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIbBackClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296488, "method 'onBtnLoginClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131298023, "method 'onTvLoginIssueClicked'");
        loginIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvLoginIssueClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local because this.target is cleared first, which makes a repeated unbind
        // throw.
        LoginDoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ltvCode = null;
        target.ltvPsw = null;
        target.vs1 = null;
        target.tvSwitch = null;

        switchView.setOnClickListener(null);
        switchView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        loginIssueView.setOnClickListener(null);
        loginIssueView = null;

        super.unbind();
    }
}
