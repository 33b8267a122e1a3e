/*
 * Binds MobileBindActivity's password, phone and validation-code views to its fields, and sends
 * clicks on the show-password toggle, the validate view and the bind button to showPSW,
 * getValidateCode and doBind. The constructor needs the activity's layout in place, because each
 * lookup is required and throws on a missing id. unbind clears the same fields and listeners, so
 * any view added to or removed from the constructor must be matched there.
 */
package com.evnotra.ivfassist.ui.login;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class MobileBindActivity_ViewBinding<T extends MobileBindActivity> extends SimpleBaseActivity_ViewBinding {
    /**
     * Kept so that unbind can reach the activity and clear its view fields.
     */
    private T target;

    /**
     * Each clickable view is held in its own field, so unbind can detach its listener even after
     * the activity's field has been nulled.
     */
    private View showPswView;
    private View validateView;
    private View registView;

    @UiThread
    public MobileBindActivity_ViewBinding(final T target, View source) {
        super(target, source);
        this.target = target;
        target.et_regist_password = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'et_regist_password'", EditText.class);
        View pswToggle = Utils.findRequiredView(source, R.id.tv_regist_show_psw, "field 'tv_regist_show_psw' and method 'showPSW'");
        target.tv_regist_show_psw = Utils.castView(pswToggle, R.id.tv_regist_show_psw, "field 'tv_regist_show_psw'", TextView.class);
        showPswView = pswToggle;
        // The debouncing listener drops a second click that arrives in quick succession, so one
        // double tap does not flip password visibility twice.
        showPswView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showPSW();
            }
        });
        View validateButton = Utils.findRequiredView(source, R.id.tv_validate, "field 'tv_validate' and method 'getValidateCode'");
        target.tv_validate = Utils.castView(validateButton, R.id.tv_validate, "field 'tv_validate'", TextView.class);
        validateView = validateButton;
        validateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.getValidateCode();
            }
        });
        target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
        target.et_regist_phone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'et_regist_phone'", EditText.class);
        // The bind action is attached to btn_regist and debounced the same way, so one double tap
        // does not fire doBind twice.
        View registButton = Utils.findRequiredView(source, R.id.btn_regist, "field 'btn_regist' and method 'doBind'");
        target.btn_regist = Utils.castView(registButton, R.id.btn_regist, "field 'btn_regist'", Button.class);
        registView = registButton;
        registView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doBind();
            }
        });
    }

    @Override
    public void unbind() {
        MobileBindActivity mobileBindActivity = (MobileBindActivity) this.target;
        super.unbind();
        mobileBindActivity.et_regist_password = null;
        mobileBindActivity.tv_regist_show_psw = null;
        mobileBindActivity.tv_validate = null;
        mobileBindActivity.et_validate_code = null;
        mobileBindActivity.et_regist_phone = null;
        mobileBindActivity.btn_regist = null;
        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the activity and would otherwise keep it reachable through the view.
        showPswView.setOnClickListener(null);
        showPswView = null;
        validateView.setOnClickListener(null);
        validateView = null;
        registView.setOnClickListener(null);
        registView = null;
    }
}
