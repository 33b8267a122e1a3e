/*
 * Login screen that takes a phone number and offers carrier one-click login, two ShareSDK platform
 * logins, a "Crazy" login, and a fallback that checks whether the number is registered. onCreate
 * wires the click handlers, restores the last login channel and starts the one-click environment
 * probe. The probe sets the main button's label, and that label later decides both the path
 * onBtnNextClicked takes and the noDataChange flag passed to BindPhoneActivity. One-click login
 * posts the carrier token through submitAuth2, and a token failure, parse error or server error
 * drops back to verifyPhoneRegistration. Third-party logins post the platform user id and token
 * through postThirdPhone2, whose result either saves the session or opens BindPhoneActivity.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.ui.SyncInitDateActivity;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.LoginInfo;
import com.evnotra.ivfassist.entity.RegeditInfo;
import com.evnotra.ivfassist.entity.ThirdPhoneParams;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.AppStateChecker;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.qq.e.R;

import app.auth.CrazyAuth;
import app.auth.LoginSession;
import app.binding.LoginFormBinding2;
import app.media.PhoneAuthInitializer;
import app.util.ChannelUtil;
import app.util.StatusBarUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * desc   : 输入手机的Activity
 */
public class LoginCheckPhoneActivity extends BaseViewBindingActivity<LoginFormBinding2> {

  /**
   * 连续按返回键的次数({@link #onBackPressed()}要用)
   */
  private int backPressCount = 0;
  /**
   * Time of the previous back press in milliseconds. It starts at 0, so the first press always
   * counts as slow.
   */
  private long lastBackPressTime = 0;
  //授权方式
  private PhoneNumberAuthHelper authHelper;
  /**
   * Created lazily and shared. onBtnNextClicked shows it, and showPhoneLoginFailure or
   * TokenLoginSubscriber dismisses it.
   */
  private Dialog loadingDialog = null;

  /**
   * Builds the dialog once and reuses it, so the show and dismiss calls in different callbacks act
   * on the same instance.
   */
  private Dialog getLoadingDialog() {
    if (loadingDialog == null) {
      loadingDialog = DialogHelper.createDialog(this, null);
    }
    return loadingDialog;
  }

  /**
   * The boolean extra is read in onCreate, where it sets the back button's visibility and through
   * that how onBackPressed behaves.
   */
  public static Intent createIntent(Context context, boolean showBackButton) {
    Intent intent = new Intent(context, LoginCheckPhoneActivity.class);
    intent.putExtra("key_show_backbtn", showBackButton);
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on Android.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static void start(Context context, boolean showBackButton) {
    context.startActivity(createIntent(context, showBackButton));
  }

  /**
   * 从其他页面进入登录页面
   */
  public static void launch(Context cxt) {
    // Opens with the back button hidden, so leaving needs two back presses within a second.
    start(cxt, false);
  }

  public void onIbBackClicked(View view) {
    finish();
  }

  /**
   * 一键登录不可用时改走常规手机号登录
   */
  private void showPhoneLoginFailure(String areaCode, String phone) {
    // Closes the one-click loading dialog before the server check starts.
    if (getLoadingDialog().isShowing()) {
      getLoadingDialog().dismiss();
    }
    UmengHelper.trackSignResult("失败");
    verifyPhoneRegistration(areaCode, phone);
  }

  /**
   * 验证手机号是否注册过
   */
  private void verifyPhoneRegistration(String areaCode, String phone) {
    TServerImpl.getRegeditInfo2(this, areaCode, phone)
        .compose(new LoadingTransformer(this))
        .subscribe(new ResponseObserver<RegeditInfo>() {
          @Override
          public void onNext(RegeditInfo info) {
            // Stores the area label and phone through PrefsUtil. restoreLoginType later reads a
            // label and phone pair back from PrefsUtil.getLoginPhones.
            PrefsUtil.setLoginPhone(getBinding().loginTable.getTvContent1Txt(), phone); //记忆起来
            /* 验证手机号是否注册过 */
            LoginDoActivity.launch(getContext(), getBinding().loginTable.getAreaCode(), phone, info.getUid() > 0 ? info : null);
            super.onNext(info);
          }
        });
  }

  public void onBtnNextClicked(View view) {
    // The agreement checkbox guards every login entry: this method, loginWithPlatform and
    // onBtnLoginCrazyClicked.
    if (!getBinding().checkBox.isChecked()) {
      ToastUtils.postShort("请先同意用户协议和隐私政策");
      return;
    }
    String phone = getBinding().loginTable.getInputTxt();
    String areaCode = getBinding().loginTable.getAreaCode();

    //未输入手机号
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.postShort("请输入手机号!");
      return;
    }

    // The label is set by the probe listener in initPhoneAuth. Any label other than "一键登录" skips
    // the carrier request and goes straight to the registration check.
    if (!getBinding().button.getText().toString().equals("一键登录")) {
      showPhoneLoginFailure(areaCode, phone);
      return;
    }

    if (!getLoadingDialog().isShowing()) {
      getLoadingDialog().show();
    }
    UmengHelper.trackSignWay("手机一键登陆");
    // Replaces the probe listener with one bound to this phone and area code. Each
    // PhoneAuthListener callback clears it again with setAuthListener(null).
    authHelper.setAuthListener(new PhoneAuthListener(this, phone, areaCode));
    // 5000 is passed as the request timeout in milliseconds. The result arrives in
    // PhoneAuthListener.
    authHelper.getVerifyToken(5000);
  }

  /**
   * 使用第三方登陆
   *
   * @param platform 第三方登陆平台(微信/微博)
   */
  public void loginWithPlatform(String platform) {
    if (!getBinding().checkBox.isChecked()) {
      ToastUtils.postShort("请先同意用户协议和隐私政策");
      return;
    }
    //获取第三方平台
    Platform sharePlatform = ShareSDK.getPlatform(platform);
    // Returns early when ShareSDK gives back no platform for the name.
    if (sharePlatform == null) {
      ToastUtils.postShort("第三方登录错误,请稍后重试!");
      return;
    }
    //获取第三方登陆中
    LoadingDialog loadingDialog = DialogHelper.createDialog(this, null);
    // This dialog is a local one, separate from the loadingDialog field, and is dismissed in each
    // of the three listener callbacks.
    DialogHelper.showSafely(loadingDialog);

    //已授权则先清除旧授权
    if (sharePlatform.isAuthValid()) {
      // Drops any existing authorization so that authorize() asks for a fresh user id and token.
      ShareSDK.removeCookieOnAuthorize(true);
      sharePlatform.removeAccount(true);
    }
    //设置第三方回调监听
    sharePlatform.setPlatformActionListener(new PlatformActionListener() {
      @Override
      public void onComplete(Platform completedPlatform, int i, HashMap<String, Object> hashMap) {
        DialogHelper.dismissSafely(loadingDialog);
        // The server request is made on the main thread through runOnUiThread.
        runOnUiThread(() -> handleAuthComplete(sharePlatform, platform));
      }

      private void handleAuthComplete(Platform sharePlatform, String platform) {
        // The id and token come from the platform's stored db, not from the callback's HashMap.
        loginWithThirdParty(sharePlatform.getDb().getUserId(), sharePlatform.getDb().getToken(), platform);
      }

      @Override
      public void onError(Platform platform, int i, Throwable throwable) {
        DialogHelper.dismissSafely(loadingDialog);
        UmengHelper.trackSignResult("失败");
        ToastUtils.postShort("第三方登录错误!错误原因:" + throwable.getMessage());
      }

      @Override
      public void onCancel(Platform platform, int i) {
        UmengHelper.trackSignResult("取消");
        DialogHelper.dismissSafely(loadingDialog);
      }
    });
    sharePlatform.SSOSetting(false);
    sharePlatform.authorize();
  }

  /**
   * 使用第三方验证登录
   */
  public void loginWithThirdParty(String userId, String token, String platform) {
    // type is 0 for every platform. qudao carries the app channel from ChannelUtil.
    ThirdPhoneParams params = new ThirdPhoneParams();
    params.type = 0;
    params.oauth_type = platform;
    params.oauth_id = userId;
    params.oauth_token = token;
    params.qudao = ChannelUtil.getChannel(this);
    // Maps the platform to the stored login type: WeChat gives 4, Weibo gives 1, and anything
    // else, including "Crazy", gives 2. restoreLoginType uses the same numbers to pre-check a
    // button.
    int loginType;
    if (platform.equals(Wechat.NAME)) {
      loginType = 4;
    } else if (platform.equals(SinaWeibo.NAME)) {
      loginType = 1;
    } else {
      loginType = 2;
    }
    /* 使用第三方登陆 */
    TServerImpl.postThirdPhone2(this, params)
        .compose(new LoadingTransformer(this))
        .subscribe(createLoginCallback(loginType, platform, userId, token));
  }

  @NonNull
  private ResponseObserver createLoginCallback(int loginType, String platform, String userId, String token) {
    // There are three outcomes. A registered account with a bound phone saves the session. A
    // registered account without a bound phone goes to BindPhoneActivity, and so does an
    // unregistered one.
    return new ResponseObserver<LoginInfo>() {
      @Override
      public void onNext(LoginInfo loginInfo) {
        UmengHelper.trackSignResult("成功");
        int uid = loginInfo.uid;
        String accessToken = loginInfo.access_token;
        if (loginInfo.hasRegister()) {
          if (loginInfo.hasNoBindPhone()) {
            boolean noDataChange;
            // noDataChange is true only when the one-click probe succeeded on this screen.
            noDataChange = getBinding().button.getText().toString().equals("一键登录");
            BindPhoneActivity.launch(LoginCheckPhoneActivity.this, accessToken, uid, loginType, noDataChange, platform, userId, token);
          } else {
            // Only this branch finishes the screen. The BindPhoneActivity branches leave it on the
            // back stack.
            LoginSession.saveLogin(accessToken, uid, loginType);
            SyncInitDateActivity.launch(LoginCheckPhoneActivity.this);
            finish();
          }
        } else {
          boolean noDataChange = getBinding().button.getText().toString().equals("一键登录");
          BindPhoneActivity.launch(LoginCheckPhoneActivity.this, accessToken, uid, loginType, noDataChange, platform, userId, token);
        }
        super.onNext(loginInfo);
      }

      @Override
      public void onError(Throwable t) {
        super.onError(t);
        UmengHelper.trackSignResult("失败");
      }
    };
  }

  @Override
  public void onBackPressed() {
    // With the back button shown, back behaves as usual.
    if (getBinding().imageButton.getVisibility() == View.VISIBLE) {
      super.onBackPressed();
    } else {
      // Example: a press at t=0 shows the toast and resets the count to 0. A second press at t=600
      // gives an offset under 1000, so the count becomes 1 and the screen exits. A press at t=1500
      // would show the toast again instead.
      long offset = System.currentTimeMillis() - lastBackPressTime;
      lastBackPressTime = System.currentTimeMillis();
      if (offset < 1000) {
        backPressCount++;
      } else {
        ToastUtils.postShort("再按一次退出有喜");
        backPressCount = 0;
      }
      if (backPressCount >= 1) super.onBackPressed();
    }
  }

  public void onBtnLoginWeiboClicked(View view) {
    loginWithPlatform(SinaWeibo.NAME);
    UmengHelper.trackSignWay("微博");
  }

  public void onBtnLoginWechatClicked(View view) {
    loginWithPlatform(Wechat.NAME);
    UmengHelper.trackSignWay("微信");
  }

  public void onBtnLoginCrazyClicked(View view) {
    UmengHelper.trackSignWay("疯狂造人");
    if (!getBinding().checkBox.isChecked()) {
      ToastUtils.postShort("请先同意用户协议和隐私政策");
      return;
    }
    // CrazyAuth hands back a user id and a check value. loginAsCrazy posts them as the oauth id
    // and token under platform "Crazy".
    CrazyAuth.INSTANCE.startAuth(this, (userId, userCheck) -> loginAsCrazy(userId, userCheck));
  }

  public void onTvLoginIssueClicked(final View view) {
    Config config = IvfApplication.getInstance().getConfig();
    // When no config is loaded, the dialog message is an empty string.
    final String wechat = config != null ? config.getWechat() : "";
    CommonDialogFragment cdf = new CommonDialogFragment();
    cdf.setTitle("示例网官方微信号")
        .setMessage(wechat)
        .setConfirmButton("复制微信号并跳转到微信",
            (dialog, confirm) -> copyWechatNumber(view, wechat, dialog, confirm));
    cdf.show(getSupportFragmentManager(), "cdf");
  }

  /**
   * The return type matches the Kotlin callback CrazyAuth expects, and the value returned is null.
   */
  private Unit loginAsCrazy(String uid, String userCheck) {
    loginWithThirdParty(uid, userCheck, "Crazy");
    return null;
  }

  private static void copyWechatNumber(View view, String wechat, CommonDialogFragment dialog, boolean confirm) {
    // Copies the configured WeChat id to the clipboard.
    Tools.copyToClipboard(view.getContext(), wechat);
  }

  public void onLoginAgreementClicked(View view) {
    CommonActivity.openLink(getContext(), ApiConfig.getUserAgreementUrl());
  }

  public void onLoginPrivacyAgreementClicked(View view) {
    CommonActivity.openLink(getContext(), ApiConfig.getPrivacyPolicyUrl());

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // checkedThree is Weibo, checkedTwo is WeChat and checkedOne is Crazy. These match the cases
    // in restoreLoginType.
    getBinding().checkedThree.setOnClickListener(this::onBtnLoginWeiboClicked);
    getBinding().checkedTwo.setOnClickListener(this::onBtnLoginWechatClicked);
    getBinding().labelTwo.setOnClickListener(this::onLoginPrivacyAgreementClicked);
    getBinding().labelOne.setOnClickListener(this::onLoginAgreementClicked);
    getBinding().checkedOne.setOnClickListener(this::onBtnLoginCrazyClicked);
    getBinding().labelFour.setOnClickListener(this::onTvLoginIssueClicked);
    getBinding().button.setOnClickListener(this::onBtnNextClicked);
    getBinding().imageButton.setOnClickListener(this::onIbBackClicked);

    // A missing extra hides the back button, which turns on the double-press exit.
    boolean showBackButton = getIntent().getBooleanExtra("key_show_backbtn", false);
    getBinding().imageButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);// 根据是否显示返回按钮显示

    //状态栏设为白色背景、黑色文字
    StatusBarUtil.setStatusBarColor(this, Color.WHITE, Color.BLACK, true);

    getBinding().loginTable.setToLoginTable(); // 确定是登陆表单
    this.restoreLoginType();


    final Config config = IvfApplication.getInstance().getConfig();
    // The Crazy login button is hidden when there is no config or when showCrazyAuth() is false.
    getBinding().checkedOne.setVisibility(config == null || !config.showCrazyAuth() ? View.GONE : View.VISIBLE);
    // This must run before the main button is tapped, because onBtnNextClicked uses authHelper
    // without a null check.
    initPhoneAuth();
    // 显示后台运行toast提示
    AppStateChecker.INSTANCE.addCallback(this, isBackground -> {
      if (isBackground) {
        ToastUtils.postShort(getString(R.string.app_name) + "进入后台运行");
      }
    });
  }

  /**
   * 恢复上次的登陆类型
   */
  private void restoreLoginType() {
    // The channel numbers match the loginType values, with 5 saved by one-click login. Case 5
    // refills the phone form instead of checking a button.
    int lastLoginChannel = PrefsUtil.getLoginChannel();
    switch (lastLoginChannel) {
      case 4:
        getBinding().checkedTwo.setChecked(true);
        break;
      case 1:
        getBinding().checkedThree.setChecked(true);
        break;
      case 5:
        String[] loginPhones = PrefsUtil.getLoginPhones();
        // Index 0 holds the area label and index 1 the phone. An empty label falls back to the
        // mainland China default.
        getBinding().loginTable.setTvContent1Txt(TextUtils.isEmpty(loginPhones[0]) ? "中国(+86)" : loginPhones[0]);
        String areaCode = extractAreaCode(getBinding().loginTable.getTvContent1Txt());
        getBinding().loginTable.setAreaCode(areaCode);
        getBinding().loginTable.setInputTxt(loginPhones[1]);
        break;
      case 2:
        getBinding().checkedOne.setChecked(true);
        break;
      default:
        break;
    }
  }

  /**
   * Returns the text between '+' and the last character. Example: "中国(+86)" has '+' at index 3 and
   * length 7, so substring(4, 6) gives "86". It returns "" when there is no '+', when '+' is the
   * first character, or when '+' is the last character.
   */
  private String extractAreaCode(String text) {
    int plusIndex = text.indexOf("+");
    int length = text.length();
    if (length > 1 && plusIndex > 0 && length > plusIndex + 1) {
      return text.substring(plusIndex + 1, text.length() - 1);
    } else {
      return "";
    }
  }

  /**
   * 刚进入页面时初始化阿里云手机号一键登陆，并检查环境是否可用
   */
  private void initPhoneAuth() {

    // 初始化授权所需要的信息
    PhoneAuthInitializer.init(IvfApplication.getInstance());

    // 一键登录回调结果
    authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), new TokenResultListener() {
      @Override
      public void onTokenSuccess(String s) {
        // The environment supports one-click login, so the main button switches to that mode.
        getBinding().button.setText("一键登录");
        authHelper.setAuthListener(null);
      }

      @Override
      public void onTokenFailed(String s) {
        // One-click login is unavailable, so the main button falls back to the normal next step.
        getBinding().button.setText("下一步");
        authHelper.setAuthListener(null);
      }
    });
    // The outcome arrives in the listener passed to getInstance above, which sets the button
    // label.
    authHelper.checkEnvAvailable(1);
  }

  /**
   * 一键登录的授权监听
   */
  class PhoneAuthListener implements TokenResultListener {

    /**
     * The activity reference lets TokenLoginSubscriber reach the loading dialog, the binding and
     * startActivities.
     */
    final LoginCheckPhoneActivity activity;

    final String phone;

    final String areaCode;

    PhoneAuthListener(LoginCheckPhoneActivity activity, String phone, String areaCode) {
      this.activity = activity;
      this.phone = phone;
      this.areaCode = areaCode;
    }

    @Override
    public void onTokenFailed(String s) {
      ToastUtils.postShort("号码认证失败，错误原因：" + s);
      authHelper.setAuthListener(null);
      // A failed token request falls back to the registration check with the same phone and area
      // code.
      showPhoneLoginFailure(areaCode, phone);
    }

    @Override
    public void onTokenSuccess(String s) {
      try {
        // Turns the SDK's JSON reply into a TokenRet. A parse error or a null result throws into
        // the catch below.
        TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
        // Clears the listener before the server call so that later SDK callbacks do not reach this
        // listener.
        authHelper.setAuthListener(null);
        /* 使用本机号码登陆 */
        TServerImpl.submitAuth2(getContext(), 1, 0, PhoneNumberAuthHelper.getVersion(), tokenRet.getToken(), phone).subscribe(new TokenLoginSubscriber());
      } catch (Exception e) {
        // Any exception here, including a failure while building the request, takes the normal
        // phone path.
        e.printStackTrace();
        // token解析异常  走常规验证码登录
        showPhoneLoginFailure(areaCode, phone);
      }
    }

    /**
     * Handles the server reply to the one-click token and runs on the activity's state through the
     * activity field.
     */
    class TokenLoginSubscriber extends ResponseObserver<LoginInfo> {
      @Override
      public void onNext(LoginInfo loginInfo) {
        super.onNext(loginInfo);
        if (activity.getLoadingDialog().isShowing()) {
          activity.getLoadingDialog().dismiss();
        }
        UmengHelper.trackSignResult("成功");
        ToastUtils.postShort("使用本机号码认证登录成功!");
        PrefsUtil.setLoginPhone(activity.getBinding().loginTable.getTvContent1Txt(), phone); //记忆起来
        // Saves channel 5, so the next visit refills the stored phone number.
        LoginSession.saveLogin(loginInfo.access_token, loginInfo.uid, 5);
        // startActivities places the last intent on top. The set-password screen shows first, and
        // pressing back from it lands on SyncInitDateActivity.
        List<Intent> intents = new ArrayList<>();
        Intent syncIntent = SyncInitDateActivity.getLaunchIntent(activity.getContext());
        intents.add(syncIntent);
        /*
         *  强制设置密码
         */
        Intent setPasswordIntent = SetPasswordActivity.createIntent(activity.getContext(), areaCode, phone);
        intents.add(setPasswordIntent);
        activity.startActivities(intents.toArray(new Intent[0]));
        activity.finish();
      }

      @Override
      public void onError(int code, String msg) {
        super.onError(code, msg);
        // A server error also dismisses the dialog and falls back to the registration check.
        showPhoneLoginFailure(areaCode, phone);
      }
    }
  }
}
