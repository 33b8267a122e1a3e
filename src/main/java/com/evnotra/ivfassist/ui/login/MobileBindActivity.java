/*
 * Screen for attaching a phone number and password to the account whose uid comes in the launch
 * intent. Requesting a code checks the phone and asks the server to send one. If the reply sets
 * phone_need_code to 1, a picture-verification dialog opens and its result triggers a second send
 * to the same number. A successful send starts a 60-second countdown that relabels the code button
 * and blocks new requests until it ends. Binding checks the inputs, sends them with the uid and,
 * on success, opens the login screen.
 */
package com.evnotra.ivfassist.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MobileBindParams;
import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.widget.dialog.ValidateFragmentDialog;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.google.gson.JsonElement;

public class MobileBindActivity extends SimpleBaseActivity implements View.OnClickListener, ValidateFragmentDialog
		.OnValidaSuccessListener
{
	@BindView(R.id.tv_regist_show_psw)
	TextView tv_regist_show_psw;
	@BindView(R.id.et_regist_password)
	EditText et_regist_password;
	@BindView(R.id.tv_validate)
	TextView tv_validate;
	@BindView(R.id.et_validate_code)
	EditText et_validate_code;
	@BindView(R.id.et_regist_phone)
	EditText et_regist_phone;
	@BindView(R.id.btn_regist)
	Button btn_regist;
	/**
	 * Created in onCreate; while it runs, the label it sets keeps getValidateCode from sending
	 * again.
	 */
	private ValueAnimator mAnimator;
	/**
	 * Starts at 1, goes into every VerifyCodeParams and rises by one after each successful send,
	 * so the second send carries 2.
	 */
	private int valideClickTime = 1;
	private int mUid;
	private int mLoginChannel;
	private boolean isShowRegPassWord = false;
	//请求验证码和和短信验证码的手机号
	private String mRegPhoneNum;

	@Override
	protected int getLayoutResouce()
	{
		return R.layout.activity_bind_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getIntentData();
		initUI();
	}


	private void getIntentData()
	{
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave uid and login channel at 0.
			mUid = intent.getIntExtra("uid", 0);
			mLoginChannel = intent.getIntExtra("loginChannel", 0);
		}
	}

	private void initUI()
	{
		// Counts 60 down to 0 over 60 seconds on a linear curve, about one step a second. After 15
		// s the value is 60 - 0.25 × 60 = 45 and the label reads "45s后重新发送".
		mAnimator = ValueAnimator.ofInt(60, 0);
		mAnimator.setDuration(60 * 1000);
		mAnimator.setInterpolator(new TimeInterpolator()
		{
			@Override
			public float getInterpolation(float input)
			{
				return input;
			}
		});
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				int value = (int) animation.getAnimatedValue();
				// The 0 frame is skipped because onAnimationEnd sets the idle label instead.
				if (value != 0) {
					tv_validate.setText(String.valueOf(value) + "s后重新发送");
				}
			}
		});

		mAnimator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				super.onAnimationStart(animation);
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationEnd(animation);
				// Restoring this exact text is what lets getValidateCode accept the next tap.
				tv_validate.setText("获取验证码");
			}
		});
	}

	public static void lanuch(Context ctx, int uid, int loginChannel)
	{
		Intent intent = new Intent(ctx, MobileBindActivity.class);
		intent.putExtra("uid", uid);
		intent.putExtra("loginChannel", loginChannel);
		// Starting an activity from a non-Activity context needs a new task, so the flag is added
		// only then.
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		}
	}

	@OnClick(R.id.tv_regist_show_psw)
	public void showPSW() {
		isShowRegPassWord = !isShowRegPassWord;
		changePSWStatus(tv_regist_show_psw, et_regist_password,
				isShowRegPassWord);
	}


	private void changePSWStatus(TextView tv, EditText edit, boolean isShow)
	{
		tv.setText(isShow ? "隐藏密码" : "显示密码");
		edit.setInputType(!isShow ? (InputType.TYPE_CLASS_TEXT |
				InputType.TYPE_TEXT_VARIATION_PASSWORD) : (InputType.TYPE_CLASS_TEXT

				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
		edit.setSelection(edit.getText().length());
	}

	/**
	 * Same check order as registration: phone present and valid, code present, password present,
	 * each trimmed. The first failure toasts and stops.
	 */
	@OnClick(R.id.btn_regist)
	public void doBind() {
		final String phoneNum = et_regist_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast("请输入手机号!");
			return;
		}
		if (!SpanUtils.isMobileNumber(phoneNum)) {
            ToastUtil.showToast("请输入正确手机号!");
			return;
		}

		String valicode = et_validate_code.getText().toString().trim();
		if (TextUtils.isEmpty(valicode)) {
            ToastUtil.showToast("请输入验证码!");
			return;
		}
		final String password = et_regist_password.getText().toString()
				.trim();
		if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入密码！");
			return;
		}
		MobileBindParams params = new MobileBindParams();
        params.setUid(mUid);
        params.setType("mobile");
        params.setPhone(phoneNum);
        params.setMobilecaptcha(valicode);
        params.setPassword(password);
        ApiRequests.bindMobile(this, params).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object o) {
				notifyBindSuccess((JsonElement) o);
			}

			public void notifyBindSuccess(JsonElement element) {
				super.onNext(element);
				// The login channel read at launch is passed on unchanged with the phone and
				// password just sent.
				LoginMainActivity.lauch(MobileBindActivity.this, phoneNum, password, mLoginChannel);
            }
        });
	}

	@OnClick(R.id.tv_validate)
	public void getValidateCode() {
		// Acts only while the label is idle, which excludes the whole countdown.
		if (tv_validate.getText().equals("获取验证码")) {
			String phoneNum = et_regist_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtil.showToast("请输入手机号！");
				et_regist_phone.requestFocus();
				return;
			}
			if (!SpanUtils.isMobileNumber(phoneNum)) {
				ToastUtil.showToast("请输入正确手机号");
				et_regist_phone.requestFocus();
				return;
			}
			// Saved so the verification retry sends to this number even if the field changes while
			// the dialog is open.
			mRegPhoneNum = phoneNum;
			if (mAnimator != null) {
				VerifyCodeParams params = new VerifyCodeParams(valideClickTime);
				params.setMobile(phoneNum);
				ApiRequests.sendVerifyCode(this, params).subscribe(new ApiSubscriber() {
					@Override
					public void onNext(Object o) {
						notifyCodeSent((JsonElement) o);
					}

					public void notifyCodeSent(JsonElement element) {
						super.onNext(element);
						// A missing phone_need_code counts as 0. Only the value 1 opens the
						// dialog, and then neither the counter nor the countdown moves.
						int needValidate = element.getAsJsonObject().has("phone_need_code")
								? element.getAsJsonObject().get("phone_need_code").getAsInt() : 0;
						if (needValidate == 1) {
							ValidateFragmentDialog.showValidateDailog(MobileBindActivity.this,
									MobileBindActivity.this);
						} else {
							valideClickTime++;
							// The running check keeps a second success from restarting a countdown
							// already under way.
							if (!mAnimator.isRunning()) {
								mAnimator.start();
							}
						}
					}
				});
			}
		}
	}

	@Override
	public void onValidateSuccess(String token, String challenge, String validate, String seccode)
	{
		// Called by the verification dialog with its four results, which go into a second send.
		pictureValidate(token, challenge, validate, seccode);
	}

	private void pictureValidate(String token, String challenge, String validate, String seccode)
	{
		//图形验证码
		if (mAnimator != null) {
			new VerifyCodeParams(valideClickTime);
			VerifyCodeParams params = new VerifyCodeParams(valideClickTime);
			// Uses the saved number rather than reading the field again.
			params.setMobile(mRegPhoneNum);
			params.setToken(token);
			params.setGeetest_challenge(challenge);
			params.setGeetest_seccode(seccode);
			params.setGeetest_validate(validate);
			ApiRequests.sendVerifyCode(this, params).subscribe(new ApiSubscriber() {
				@Override
				public void onNext(Object o) {
					notifyValidateSuccess((JsonElement) o);
				}

				@Override
				public void onError(int code, String msg) {
					// Error code 1004 counts as a send: the countdown starts and a sent toast
					// appears. If the countdown is already running, the error toast shows instead.
					if (code == 1004 && !mAnimator.isRunning()) {
						mAnimator.start();
						ToastUtil.showToast("验证码已发送！");
					} else {
						ToastUtil.showToast("验证出错了！");
					}
				}

				public void notifyValidateSuccess(JsonElement element) {
					super.onNext(element);
					// On success the counter moves on and the countdown starts unless it is already running.
					valideClickTime++;
					if (!mAnimator.isRunning()) {
						mAnimator.start();
					}
				}
			});
		}
	}

}
