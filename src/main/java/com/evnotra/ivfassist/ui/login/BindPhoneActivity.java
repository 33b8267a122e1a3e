/*
 * Binds a phone number to a third-party login, either with an SMS captcha or with a one-key
 * carrier token when launched in 4G mode. launch packs the uid, channel, access token, mode flag
 * and oauth parameters into extras, and onCreate reads them back and sets up the matching UI. In
 * one-key mode the auth helper asks for a verify token, which is posted together with the oauth
 * parameters. Any failure along that path relaunches this screen in captcha mode and finishes the
 * current one. On success both paths save the login session, then stack the sync-init and
 * set-password screens and finish.
 */
package com.evnotra.ivfassist.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.ui.SyncInitDateActivity;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.LoginInfo;
import com.evnotra.ivfassist.entity.ThirdPhoneParams;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.utilandview.dialog.areacodepicker.AreaCodeSelectorFragment;
import com.evnotra.lib.utilandview.dialog.areacodepicker.CountryEntity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.auth.AuthKeyProvider;
import app.auth.LoginSession;
import app.binding.LoginFormBinding;
import app.media.PhoneAuthInitializer;
import app.util.ChannelUtil;
import app.util.StatusBarUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;

/**
 * 手机号绑定页
 * <p>
 * 相关参数值说明：
 * type：1验证码绑定，2一键绑定
 * oauth_type：第三方授权类型
 * oauth_id：第三方授权id或uid
 * oauth_token：第三方授权token
 */
public class BindPhoneActivity extends BaseViewBindingActivity<LoginFormBinding> {

  /**
   * When uid is above zero, the access token received at launch is saved on success; otherwise the
   * token returned by the server is saved.
   */
  private int uid;
  private int loginChannel;
  private String accessToken;
  private String oauthToken;
  private String oauthType;//第三方授权类型
  private String oauthId;//第三方id或uid
  private PhoneNumberAuthHelper phoneAuthHelper;
  private boolean isFourGBind = false;
  /**
   * Created lazily by ensureLoadingDialog, so every show and dismiss check refers to the same
   * dialog.
   */
  private Dialog loadingDialog = null;
  /**
   * Starts as 86 and is replaced by applyAreaCode. It is sent only with captcha binds, and both
   * paths pass it on to the set-password screen.
   */
  private String phonePrefix = "86";

  private Dialog ensureLoadingDialog() {
    if (null == loadingDialog) {
      loadingDialog = DialogHelper.createDialog(BindPhoneActivity.this, null);
    }
    return loadingDialog;
  }

  private void applyAreaCode(CountryEntity entity) {
    // Stores the bare code, while the title shows it as name(+code), for example name(+86).
    phonePrefix = entity.getCode();
    binding.title.setText(entity.getName() + "(+" + entity.getCode() + ")");
  }

  private static void copyWechatNumber(View v, String wechat, CommonDialogFragment fragment, boolean isConfirm) {
    Tools.copyToClipboard(v.getContext(), wechat);
  }


  /**
   * The extra keys written here must match the ones onCreate reads back.
   */
  public static void launch(Context context, String accessToken, int uid, int loginChannel,
                            boolean is4Gbind, String oauthType, String oauthId, String oauthToken) {
    Intent i = new Intent(context, BindPhoneActivity.class);
    i.putExtra("uid", uid);
    i.putExtra("loginChannel", loginChannel);
    i.putExtra("new_accesstoken", accessToken);
    i.putExtra("4gbind", is4Gbind);
    //包含第三方手机绑定授权参数
    i.putExtra("oauth_type", oauthType);
    i.putExtra("oauth_id", oauthId);
    i.putExtra("oauth_token", oauthToken);
    // A context that is not an Activity can only start an activity in a new task.
    if (!(context instanceof Activity)) {
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(i);
  }

  /**
   * Falls back to captcha mode by relaunching this screen with the 4G flag cleared and the same
   * oauth parameters, then finishes this instance. The toast appears only when isFailure is true.
   */
  private void finishWithResult(final boolean isFailure) {
    if (ensureLoadingDialog().isShowing()) {
      ensureLoadingDialog().dismiss();
    }
    if (isFailure) {
      ToastUtils.postShort("绑定失败，请使用验证码绑定!");
    }
    launch(BindPhoneActivity.this,
        accessToken, uid,
        loginChannel, false, oauthType, oauthId, oauthToken);
    finish();
  }

  /**
   * 初始化手机号快速绑定
   */
  private void initPhoneAuth() {
    // The shared initializer runs before the helper instance is fetched with the auth secret.
    PhoneAuthInitializer.init(IvfApplication.getInstance());
    phoneAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(),
        AuthKeyProvider.getAuthSecret());
    phoneAuthHelper.getReporter().setLoggerEnable(false);
    phoneAuthHelper.checkEnvAvailable(1);
  }

  private void startOneKeyBind(final String phone) {
    // Outside 4G mode nothing is requested: the screen relaunches quietly in captcha mode.
    if (isFourGBind) {
      if (!ensureLoadingDialog().isShowing()) {
        ensureLoadingDialog().show();
      }
      phoneAuthHelper.setAuthListener(new TokenResultListener() {

        @Override
        public void onTokenSuccess(String s) {
          try {
            TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
            // The listener is cleared after the first token so that later SDK callbacks do not
            // start a second bind.
            phoneAuthHelper.setAuthListener(null);
            ThirdPhoneParams params = new ThirdPhoneParams();
            //一键绑定的提交类型：type=2，验证码绑定为type=1
            params.type = 2;
            params.oauth_type = oauthType;
            params.oauth_id = oauthId;
            params.oauth_token = oauthToken;
            params.qudao = ChannelUtil.getChannel(BindPhoneActivity.this);
            params.uid = uid;
            params.phone = phone;
            params.sdk_version = PhoneNumberAuthHelper.getVersion();
            // The carrier token is sent as access_code. Unlike a captcha bind, no phone_prefix is
            // set.
            params.access_code = tokenRet.getToken();
            TServerImpl.postThirdPhone2(BindPhoneActivity.this, params)
                .subscribe(new ResponseObserver<LoginInfo>() {
                  @Override
                  public void onNext(LoginInfo loginInfo) {
                    super.onNext(loginInfo);
                    if (ensureLoadingDialog().isShowing()) {
                      ensureLoadingDialog().dismiss();
                    }
                    // For example, launched with uid 12 the launch token is kept; launched with
                    // uid 0 (the default when the extra is missing) loginInfo.access_token is
                    // used.
                    if (uid > 0) {
                      LoginSession.save(accessToken, uid, loginChannel);
                    } else {
                      LoginSession.save(loginInfo.access_token, uid, loginChannel);
                    }
                    ArrayList<Intent> intents = new ArrayList<>();
                    //同步引导页，之后设置密码
                    intents.add(SyncInitDateActivity.getLaunchIntent(getContext()));
                    intents.add(SetPasswordActivity.createIntent(getContext(), phonePrefix, phone));

                    // startActivities puts the set-password screen on top of sync-init, so going
                    // back from it lands on sync-init rather than this screen.
                    startActivities(intents.toArray(new Intent[]{}));
                    finish();
                  }

                  @Override
                  public void onError(int code, String errors) {
                    super.onError(code, errors);
                    // A server error also drops back to captcha mode with the failure toast.
                    finishWithResult(true);
                  }
                });

          } catch (Exception e) {
            e.printStackTrace();
            finishWithResult(true);
          }
        }

        @Override
        public void onTokenFailed(String s) {
          // A token failure clears the listener before falling back, just as the success path
          // does.
          phoneAuthHelper.setAuthListener(null);
          finishWithResult(true);
        }
      });
      phoneAuthHelper.getVerifyToken(5000);
    } else {
      finishWithResult(false);
    }
  }

  public void bindWithCaptcha(String mobileCaptcha, String phone) {
    ThirdPhoneParams params = new ThirdPhoneParams();
    // Unlike the one-key path, uid and access_code are not sent here, but phone_prefix and the
    // captcha are.
    params.type = 1;
    params.oauth_type = oauthType;
    params.oauth_id = oauthId;
    params.oauth_token = oauthToken;
    params.qudao = ChannelUtil.getChannel(this);
    params.phone_prefix = phonePrefix;
    params.phone = phone;
    params.mobilecaptcha = mobileCaptcha;
    // LoadingTransformer handles the progress UI for this request, so ensureLoadingDialog is not
    // used on this path.
    TServerImpl.postThirdPhone2(this, params)
        .compose(new LoadingTransformer<>(this))
        .subscribe(new ResponseObserver<LoginInfo>() {
          @Override
          public void onNext(LoginInfo loginInfo) {
            if (uid > 0) {
              LoginSession.save(accessToken, uid, loginChannel);
            } else {
              LoginSession.save(loginInfo.access_token, uid, loginChannel);
            }
            ArrayList<Intent> intents = new ArrayList<>();
            //同步引导页，之后设置密码
            intents.add(SyncInitDateActivity.getLaunchIntent(getContext()));
            intents.add(SetPasswordActivity.createIntent(getContext(), phonePrefix, phone));

            startActivities(intents.toArray(new Intent[]{}));
            finish();
            // The base observer's onNext runs only after navigation has started and finish has
            // been requested.
            super.onNext(loginInfo);
          }

        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    StatusBarUtil.setStatusBar(this, Color.WHITE, Color.BLACK, true);

    Intent intent = getIntent();
    uid = intent.getIntExtra("uid", 0);
    loginChannel = intent.getIntExtra("loginChannel", 0);
    // A missing token becomes an empty string instead of null.
    accessToken = StringUtils.nullToEmpty(intent.getStringExtra("new_accesstoken"));
    isFourGBind = intent.getBooleanExtra("4gbind", false);
    // In one-key mode the group views are hidden, because no captcha is needed.
    binding.group.setVisibility(isFourGBind ? View.GONE : View.VISIBLE);
    // The phone field is prefilled from an optional init_phone extra, which launch does not set.
    binding.codeInput.setText(getIntent().getStringExtra("init_phone"));
    // 第三方授权登录信息
    oauthType = intent.getStringExtra("oauth_type");
    oauthId = intent.getStringExtra("oauth_id");
    oauthToken = intent.getStringExtra("oauth_token");

    binding.submitButton.setText(isFourGBind ? "一键绑定" : "完成");
    if (isFourGBind) {
      // The auth helper is set up only in 4G mode, the only mode in which startOneKeyBind uses it.
      initPhoneAuth();
    }

    // Tapping the subtitle sends a code, and tapping the title opens the area-code picker.
    binding.subtitle.setOnClickListener(this::onTvGetCodeClicked);
    binding.title.setOnClickListener(this::onTvAreacodeClicked);
    binding.closeButton.setOnClickListener(this::onIbBackClicked);
    binding.helpText.setOnClickListener(this::onTvLoginIssueClicked);
    binding.submitButton.setOnClickListener(this::onBtnNextClicked);
  }


  /**
   * 绑定手机
   */
  public void onBtnNextClicked(View view) {
    // The phone number is read from codeInput and the captcha from phoneInput.
    String phone = binding.codeInput.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.postShort("请输入手机号码!");
      return;
    }
    if (isFourGBind) {
      startOneKeyBind(phone);
    } else {
      // 验证码绑定
      String code = binding.phoneInput.getText().toString();
      if (TextUtils.isEmpty(code)) {
        ToastUtils.postShort("请输入验证码!");
        return;
      }
      bindWithCaptcha(code, phone);
    }
  }

  /**
   * 返回，退出绑定手机
   */
  public void onIbBackClicked(View view) {
    finish();
  }

  /**
   * 选择国家代码
   */
  @SuppressLint("SetTextI18n")
  public void onTvAreacodeClicked(View view) {
    AreaCodeSelectorFragment.show(getSupportFragmentManager(), this::applyAreaCode);
  }

  /**
   * 发送绑定验证码到手机
   */
  public void onTvGetCodeClicked(View view) {
    String phone = binding.codeInput.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.postShort("请输入手机号码!");
      return;
    }
    if (!TextUtils.isEmpty(phone)) {
      // The clicked TextView is handed to VerifyCodeHelper, which sends a code for the current
      // prefix under the "member_bind" scene.
      new VerifyCodeHelper((TextView) view).sendCode(phonePrefix, phone, "member_bind");
    }
  }

  /**
   * 显示官方微信号，点击复制并跳转微信
   */
  public void onTvLoginIssueClicked(View v) {
    Config config = IvfApplication.getInstance().getConfig();
    // Without a config the dialog shows an empty string and copies an empty string.
    String wechat = config != null ? config.getWechat() : "";
    CommonDialogFragment fragment = new CommonDialogFragment();
    fragment.setTitle("晨星官方微信号")
        .setMessage(wechat)
        .setConfirmButton("复制微信号并跳转到微信", (dialog, isConfirm) ->
            copyWechatNumber(v, wechat, dialog, isConfirm)
        );
    // The fragment is shown under the tag "cdf".
    fragment.show(getSupportFragmentManager(), "cdf");
  }
}
