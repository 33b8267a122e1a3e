/*
 * Drives a "get code" TextView through a verification-code request. sendCode builds the parameters
 * with the current send count, disables the view and calls requestCode. If the server answers with
 * phone_need_code equal to 1, a validation dialog appears, and its result is attached to the same
 * parameters before the request is sent again. Any other answer starts a 60-second countdown and
 * raises the send count. The view is enabled again on error, when the dialog opens, or when the
 * countdown ends. getContext is cast to Activity and FragmentActivity, so the view must sit in a
 * FragmentActivity.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.lib.validatedialog2.ValidateBean;
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class VerifyCodeHelper {

    /**
     * Starts at 1 and is passed to each new VerifyCodeParams; it rises only after a send that
     * needed no validation.
     */
    private int sendCount = 1;
    private final TextView codeView;
    private CountDownTimer countDownTimer;

    VerifyCodeHelper(TextView codeView) {
        this.codeView = codeView;
        codeView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // cancel does not call onFinish, so it is called here to restore the label and
                // enable the view before the timer is dropped.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    countDownTimer = null;
                }
            }
        });
    }

    private void requestCode(final VerifyCodeParams params) {
        TServerImpl.getVerifyCode2(getContext(), params)
                .compose(new LoadingTransformer((Activity) getContext(), null))
                .subscribe(new ResponseObserver<JsonElement>() {

                    @Override
                    public void onNext(@NonNull JsonElement o) {
                        // A response without phone_need_code counts as 0 and takes the countdown
                        // path.
                        int need = 0;
                        JsonObject json = o.getAsJsonObject();
                        if (json.has("phone_need_code")) {
                            need = json.get("phone_need_code").getAsInt();
                        }
                        if (need == 1) {
                            // Enabled again so the user can tap once more if they leave the dialog
                            // without validating.
                            codeView.setEnabled(true);
                            ValidateFragmentDialog.showValidateDialog(
                                    (FragmentActivity) getContext(),
                                    bean -> onValidated(params, bean));
                        } else {
                            startCountdownTimer();
                            ++sendCount;
                        }
                        super.onNext(o);
                    }

                    // Reuses the same params object, so prefix, mobile, captcha type and send
                    // count carry over with the added validate bean.
                    private void onValidated(VerifyCodeParams params, ValidateBean validateBean) {
                        params.setValidateBean(validateBean);
                        requestCode(params);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        codeView.setEnabled(true);
                        super.onError(code, msg);
                    }

                });
    }

    private void startCountdownTimer() {
        codeView.setEnabled(false);
        codeView.setText("60秒后重新获取");
        // Runs for 60000 ms with 1000 ms ticks; with 42300 ms left, integer division shows 42 in
        // the label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                codeView.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                codeView.setText("获取验证码");
                codeView.setEnabled(true);
            }
        }.start();
    }

    public Context getContext() {
        return codeView.getContext();
    }

    public void sendCode(String areaCode, String mobile, String captchaType) {
        VerifyCodeParams params = new VerifyCodeParams(sendCount);
        params.setPhone_prefix(areaCode);
        params.setMobile(mobile);
        params.setCaptcha_type(captchaType);
        requestCode(params);
        // Disabled right after the request is issued so repeated taps send nothing while it is
        // pending; the response paths enable it again.
        codeView.setEnabled(false);
    }

}
