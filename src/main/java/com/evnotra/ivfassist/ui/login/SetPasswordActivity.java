/*
 * Collects a new password for the area code and phone passed in its intent, sends it to the server
 * and closes once the server answers. createIntent packs the two extras, onCreate reads them back
 * and shows them in the form, and the confirm button validates the input before the request runs
 * under a loading transformer.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.auth.LoginSession;
import app.util.StatusBarUtil;
import app.util.StringUtils;

import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.google.gson.JsonElement;

import app.binding.LoginTableBinding;

public class SetPasswordActivity extends BaseViewBindingActivity<LoginTableBinding> {

    private String areaCode;
    private String phone;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires it
     * to start an activity from a non-activity context; the caller still has to start the returned
     * intent.
     */
    public static Intent createIntent(Context context, String areaCode, String mobile) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("phone", mobile);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    public void onBtnFinishClicked(View v) {
        String password = binding.loginTable.getInputTxt();

        // A password that fails isPasswordValid sends nothing and leaves the screen open.
        if (LoginSession.isPasswordValid(password)) {
            TServerImpl
                    .setPassword(this, areaCode, phone, password)
                    .compose(new LoadingTransformer(this))
                    .subscribe(new ResponseObserver<JsonElement>() {

                    @Override
                    public void onNext(@NonNull JsonElement o) {
                        // Finishes the activity before the base observer's own handling of the
                        // response runs.
                        close();
                        super.onNext(o);
                    }
                });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, Color.WHITE, Color.BLACK, true);

        binding.loginTable.setToSetPasswordTable();

        // Missing extras become empty strings, so areaCode and phone are never null when shown or
        // sent.
        this.areaCode = StringUtils.nullToEmpty(getIntent().getStringExtra("areaCode"));
        this.phone = StringUtils.nullToEmpty(getIntent().getStringExtra("phone"));
        binding.loginTable.setTvContent1Txt(areaCode, phone);

        binding.confirmButton.setOnClickListener(this::onBtnFinishClicked);
        binding.cancelButton.setOnClickListener(view -> close());
    }

    public void close() {
        finish();
    }

}
