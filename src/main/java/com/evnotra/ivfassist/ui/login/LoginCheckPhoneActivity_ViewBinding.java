/*
 * Connects the phone-login screen to its activity. It stores eight views in the activity's fields
 * and attaches debounced click listeners to eight views, six of which are also stored fields; the
 * two agreement views are clickable but never stored. Each listener calls its own handler on the
 * activity, and only tvLoginIssue's handler receives the tapped view. unbind clears the fields,
 * then detaches every listener, then calls the base class.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class LoginCheckPhoneActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private LoginCheckPhoneActivity target;

    /**
     * One field per clickable view; each exists so unbind can remove the listener from that exact
     * view.
     */
    private View nextView;
    private View loginIssueView;
    private View loginCrazyView;
    private View loginWechatView;
    private View loginWeiboView;
    private View backView;
    private View agreementView;
    private View privacyAgreementView;

    public LoginCheckPhoneActivity_ViewBinding(LoginCheckPhoneActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // ltv1 is typed as LoginTableView, so the view at this id must be of that class or the
        // typed lookup throws.
        target.ltv1 = Utils.findRequiredViewAsType(source, 2131297172, "field 'ltv1'", LoginTableView.class);
        // btnNext and the login-issue, third-party and back views follow one pattern: look the
        // view up once, cast it into the activity's field, remember it here, and attach a
        // listener.
        view = Utils.findRequiredView(source, 2131296489, "field 'btnNext' and method 'onBtnNextClicked'");
        target.btnNext = Utils.castView(view, 2131296489, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNextClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131298023, "field 'tvLoginIssue' and method 'onTvLoginIssueClicked'");
        target.tvLoginIssue = Utils.castView(view, 2131298023, "field 'tvLoginIssue'", TextView.class);
        loginIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvLoginIssueClicked(v);
            }
        });
        // These three are declared as CheckedTextView, yet their listeners only call the named
        // handlers; nothing in this class changes their checked state.
        view = Utils.findRequiredView(source, 2131296618, "field 'ctvLoginCrazy' and method 'onBtnLoginCrazyClicked'");
        target.ctvLoginCrazy = Utils.castView(view, 2131296618, "field 'ctvLoginCrazy'", CheckedTextView.class);
        loginCrazyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginCrazyClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296619, "field 'ctvLoginWechat' and method 'onBtnLoginWechatClicked'");
        target.ctvLoginWechat = Utils.castView(view, 2131296619, "field 'ctvLoginWechat'", CheckedTextView.class);
        loginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginWechatClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296620, "field 'ctvLoginWeibo' and method 'onBtnLoginWeiboClicked'");
        target.ctvLoginWeibo = Utils.castView(view, 2131296620, "field 'ctvLoginWeibo'", CheckedTextView.class);
        loginWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnLoginWeiboClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131296829, "field 'ibBack' and method 'onIbBackClicked'");
        target.ibBack = Utils.castView(view, 2131296829, "field 'ibBack'", ImageButton.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIbBackClicked();
            }
        });
        // The checkbox is stored without a listener, so its ticks reach no handler through this
        // class.
        target.cbLabelAgreement = Utils.findRequiredViewAsType(source, 2131296527, "field 'cbLabelAgreement'", CheckBox.class);
        // The two agreement views are not kept in activity fields; only the listener fields here
        // refer to them.
        view = Utils.findRequiredView(source, 2131297163, "method 'onLoginAgreementClicked'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginAgreementClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131297164, "method 'onLoginPrivacyAgreementClicked'");
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginPrivacyAgreementClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before this.target is nulled, so the target's fields can still be
        // cleared while any second unbind call throws at the check below.
        LoginCheckPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ltv1 = null;
        target.btnNext = null;
        target.tvLoginIssue = null;
        target.ctvLoginCrazy = null;
        target.ctvLoginWechat = null;
        target.ctvLoginWeibo = null;
        target.ibBack = null;
        target.cbLabelAgreement = null;

        // Each anonymous listener holds the constructor's target parameter, not this.target, so
        // clearing the field does not stop clicks. Detaching the listener is what stops them
        // reaching the activity.
        nextView.setOnClickListener(null);
        nextView = null;
        loginIssueView.setOnClickListener(null);
        loginIssueView = null;
        loginCrazyView.setOnClickListener(null);
        loginCrazyView = null;
        loginWechatView.setOnClickListener(null);
        loginWechatView = null;
        loginWeiboView.setOnClickListener(null);
        loginWeiboView = null;
        backView.setOnClickListener(null);
        backView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;

        super.unbind();
    }
}
