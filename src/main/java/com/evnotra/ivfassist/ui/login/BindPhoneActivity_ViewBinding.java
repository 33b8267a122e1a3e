/*
 * Connects the phone-binding screen's views to the activity. Five views get debounced click
 * listeners that forward to the activity's handlers, and six views are stored in the activity's
 * fields; three of those are the same views that carry listeners. unbind reverses both, clearing
 * the fields and then the listeners, before handing off to the base class.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {

    private BindPhoneActivity target;

    /**
     * One field per clickable view, held only so unbind can remove the listener from exactly the
     * view it was set on.
     */
    private View areacodeView;
    private View getCodeView;
    private View nextView;
    private View loginIssueView;
    private View backView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        super(target, source);
        this.target = target;

        // Reused for each lookup; each clickable view is copied to its own field before the next
        // lookup overwrites this variable.
        View view;
        view = Utils.findRequiredView(source, 2131297860, "field 'tvAreacode' and method 'onTvAreacodeClicked'");
        // Casting the view already found, rather than looking it up again, makes one view serve as
        // both tvAreacode and the click target.
        target.tvAreacode = Utils.castView(view, 2131297860, "field 'tvAreacode'", TextView.class);
        areacodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvAreacodeClicked();
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, 2131296714, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, 2131296701, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, 2131297966, "field 'tvGetCode' and method 'onTvGetCodeClicked'");
        target.tvGetCode = Utils.castView(view, 2131297966, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the area-code and next handlers, this one receives the tapped view.
                target.onTvGetCodeClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296489, "field 'btnNext' and method 'onBtnNextClicked'");
        target.btnNext = Utils.castView(view, 2131296489, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNextClicked();
            }
        });
        // Stored as a plain View with no cast, so a view of any type at this id is accepted.
        target.groupCode = Utils.findRequiredView(source, 2131296787, "field 'groupCode'");
        view = Utils.findRequiredView(source, 2131298023, "method 'onTvLoginIssueClicked'");
        loginIssueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvLoginIssueClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296829, "method 'onIbBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIbBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Fields are cleared through this local because this.target is set to null first; that
        // order is what makes a repeated unbind throw instead of running twice.
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAreacode = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnNext = null;
        target.groupCode = null;

        areacodeView.setOnClickListener(null);
        areacodeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        loginIssueView.setOnClickListener(null);
        loginIssueView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
