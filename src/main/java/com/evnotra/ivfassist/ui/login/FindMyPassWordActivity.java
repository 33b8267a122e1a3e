/*
 * Screen for recovering a password from a username or phone number. A value that matches a mobile
 * number is checked against the server, and error code 3010 opens the web reset page. Any other
 * value first goes through the ValidateFragmentDialog captcha, whose success callback sends the
 * forgot-password request. The reply decides the next step: a bound mobile opens the web reset
 * page, and a bound third-party account shows a dialog with the Weibo and WeChat nicknames.
 * Otherwise the server message is shown in a confirm dialog that closes the screen. The info icon
 * shows a popup explaining how to find a forgotten username.
 */
package com.evnotra.ivfassist.ui.login;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ForgotPasswordParams;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.widget.dialog.ConfirmDialogFragment;
import com.evnotra.ivfassist.widget.dialog.ThridPartBindInfoDialogFragment;
import com.evnotra.ivfassist.widget.dialog.ValidateFragmentDialog;
import com.evnotra.lib.utilandview.utils.SpanUtils;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FindMyPassWordActivity extends BaseThirdLoginActivity implements ValidateFragmentDialog.OnValidaSuccessListener {
	@BindView(R.id.etUser)
	EditText etUser;
	/**
	 * This field hides the inherited pdialog of the same name; it is the one shown during the
	 * forgot-password request and dismissed in onDestroy.
	 */
	private DefineProgressDialog pdialog;
	private String userName = "";
	public static final String TYPE_FINDPASSWORLD = "member_register_findpwd";
    @BindView(R.id.tv_uname_email)
    TextView tvUnameEmail;
    @BindView(R.id.tv_forget_username)
    TextView tvForgetUsername;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopBarTitle("找回密码");
		// This first call runs while userName is still empty, so it changes nothing; the call
		// after reading the intent extra fills the field and moves the cursor to its end.
		initUI();
		if (getIntent() != null) {
			userName  = (String) getIntent().getCharSequenceExtra("userName");
		}
		initUI();
		pdialog = DialogUtil.createProgressDialog(this, null);
	}

	@Override
	protected int getLayoutResouce() {
		return R.layout.a_find_password;
	}

	private void initUI() {
		if (!TextUtils.isEmpty(userName)) {
			etUser.setText(userName);
			etUser.setSelection(etUser.getText().length());
		}
	}

	@OnClick(R.id.btnLogin)
	public void onSubmit() {
		String username = etUser.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtil.showToast("用户名或手机号不能为空!");
			return;
		}

		// Phone numbers skip the captcha and go straight to doMobileCheck.
		if(SpanUtils.isMobile(username)) {
			doMobileCheck(username);
		} else {
			ValidateFragmentDialog.showValidateDailog(this, this);
		}
	}

	private void doMobileCheck(final String phone) {
		// A normal response shows the not-registered toast, while error code 3010 opens the web
		// reset page with the phone appended to FORGET_PASSWORD. Every other error code also shows
		// the not-registered toast. onError does not call super, so the base subscriber's error
		// handling is skipped.
		ApiRequests.checkMobile(this, "mobile", phone).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object o) {
				handleResponse((JsonElement) o);
			}

			@Override
			public void onError(int code, String message) {
				if (code == 3010) {
					CommonActivity.launchWebView(FindMyPassWordActivity.this, ApiUrls.FORGET_PASSWORD + "&phone=" + phone);
				} else {
					ToastUtil.showToast("手机未注册!");
				}
			}

			public void handleResponse(JsonElement object) {
				super.onNext(object);
				ToastUtil.showToast("手机未注册!");
			}
		});
	}


    @OnClick(R.id.iv_info)
    public void showTips(View view) {
	    View contentView = LayoutInflater.from(this).inflate(R.layout.l_forget_username_tips, null);
	    TextView tvContent = contentView.findViewById(R.id.tv_content);
	    tvContent.setText("如忘记用户名，请逐一尝试微信、微博" +
                "\n等登录方式，直到找到记录数据的账" +
                "\n号。");
	    ImageView ivArrow = contentView.findViewById(R.id.iv_arrow);
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	    int emailW = DensityUtils.getWidth(tvUnameEmail);
	    int usernameW = DensityUtils.getWidth(tvForgetUsername);
	    int arrowW = DensityUtils.getWidth(ivArrow);

	    // Places the arrow under the centre of the forget-username label, assuming the popup is
	    // centred on screen: the label centre from the left, minus the popup's left edge, minus
	    // half the arrow. Example: email label 200 px, 15 dp = 45 px, username label 160 px,
	    // screen 1080 px, content 600 px and arrow 40 px give 200 + 45 + 80 − 240 − 20 = 65 px.
	    layoutParams.setMargins(emailW + DensityUtils.dp2px(15.0F) + usernameW / 2 - (DensityUtils.getScreenWidth() - DensityUtils.getWidth(tvContent)) / 2 - arrowW / 2, 0, 0, 0);

	    ivArrow.setLayoutParams(layoutParams);

	    final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	    // A background drawable together with setOutsideTouchable lets a touch outside the popup
	    // dismiss it; tapping the text also dismisses it.
	    popupWindow.setBackgroundDrawable(new BitmapDrawable());
	    popupWindow.setTouchable(true);
	    popupWindow.setOutsideTouchable(true);

	    tvContent.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				popupWindow.dismiss();
		    }
	    });

	    int offsetX = DensityUtils.getWidth(tvUnameEmail) + DensityUtils.dp2px(15.0F);
		// Shifts the popup left by the email label width plus 15 dp and back right by the
		// screen-centred left edge; with the numbers above this is −(245 − (540 − 300)) = −5 px.
		offsetX = - (offsetX - (DensityUtils.getScreenWidth() / 2 - DensityUtils.getWidth(tvContent) / 2));

		popupWindow.showAsDropDown(view, offsetX, 0);
    }

	@Override
	public void onValidateSuccess(String token, String challenge, String validate, String seccode) {
		// The token goes in as the offline token.
		sendRequest(etUser.getText().toString().trim(), token, challenge, validate, seccode);
	}

	private void sendRequest(final String username, String offlineToken, String challenge, String validate, String seccode) {
		ForgotPasswordParams params = new ForgotPasswordParams();
		params.setUsername(username);
		// The captcha token goes through SpanUtils.encode, while the three geetest values are sent
		// as received.
		params.setToken(SpanUtils.encode(offlineToken));
		params.setGeetest_challenge(challenge);
		params.setGeetest_validate(validate);
		params.setGeetest_seccode(seccode);

		DialogUtil.showDialog(pdialog);
		ApiRequests.forgotPassword(this, params).subscribe(new ApiSubscriber() {
			@Override
			public void onNext(Object o) {
				super.onNext(o);
				JsonObject object = null;
				// A reply that is not a JSON object is treated as an unknown user.
				if (((JsonElement) o).isJsonObject()) {
					object = ((JsonElement) o).getAsJsonObject();
				}
				if (null == object) {
					ToastUtil.showToast("用户不存在!请检查用户名是否正确!");
				} else {
					handlerResult(object, username);
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				DialogUtil.dismissDialog(pdialog);
			}
		});
	}


	/**
	 * Expects mobile, qzone, sina, wechat and facebook each to hold a JSON object, and message to
	 * hold a string. Checks run in order and the first match wins: a bound mobile, then any of the
	 * four third-party accounts, then the message.
	 */
	private void handlerResult(JsonObject jsonObject, String username) {
		String mobile = getNickName(jsonObject.get("mobile").getAsJsonObject());
		if (!TextUtils.isEmpty(mobile)) {
			CommonActivity.launchWebView(FindMyPassWordActivity.this, ApiUrls.FORGET_PASSWORD + "&phone=" + mobile);
			return;
		}

		String qqName = getNickName(jsonObject.get("qzone").getAsJsonObject());
		String sinaName = getNickName(jsonObject.get("sina").getAsJsonObject());
		String wechatName = getNickName(jsonObject.get("wechat").getAsJsonObject());
		String facebookName = getNickName(jsonObject.get("facebook").getAsJsonObject());

		if (!TextUtils.isEmpty(qqName) || !TextUtils.isEmpty(sinaName) || !TextUtils.isEmpty(wechatName)
				|| !TextUtils.isEmpty(facebookName)) {
			// Any of the four bindings opens the dialog, but only the Weibo and WeChat nicknames
			// are passed to it.
			showThirdPartBindDialog(username, sinaName, wechatName);
			return;
		}

		// 其他的提示
		String message = jsonObject.get("message").getAsString();
		showSuccessDialog(message);
	}

	private void showThirdPartBindDialog(String username, String sinaName, String wechatName) {
		ThridPartBindInfoDialogFragment thridPartBindInfoDialogFragment = new ThridPartBindInfoDialogFragment();
		thridPartBindInfoDialogFragment.setData(username, sinaName, wechatName);
		Tools.showDialogWithManager(getSupportFragmentManager(), thridPartBindInfoDialogFragment, "tpbd");
	}

	private String getNickName(JsonObject json) {
		// Returns the nickname only when authorized is "1", case ignored; a null object or any
		// other value gives an empty string, which callers read as not bound.
		if (json != null && "1".equalsIgnoreCase(json.get("authorized").getAsString())) {
			return json.get("nickname").getAsString();
		}

		return "";
	}

	private void showSuccessDialog(String message) {
		ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
		confirmDialogFragment.setDialogTitle("密保邮件发送成功").setDialogMessage(message);
		// Confirming the dialog closes this screen.
		confirmDialogFragment.setOnComfirmClickListener(new ConfirmDialogFragment.OnComfirmClickListener() {
			@Override
			public void onComfirmed(Fragment fragment) {
				FindMyPassWordActivity.this.finish();
			}
		});

		Tools.showDialogWithManager(getSupportFragmentManager(), confirmDialogFragment, "cdf");
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed here so it does not outlive the activity that shows it.
		DialogUtil.dismissDialog(pdialog);
		super.onDestroy();
	}


}
