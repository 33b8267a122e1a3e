/*
 * Second login step for a phone number that is already entered: the user signs in with either an
 * SMS code or a password, and a view switcher decides which page is shown. launch passes the area
 * code, phone and registration info as extras. onCreate reads them, fills both login tables and
 * picks the starting page from the registration info. The login button sends one of two server
 * calls. Both calls feed a shared observer that stores the session, opens the data sync screen
 * (plus the set password screen after an SMS login) and closes this activity.
 */
package com.evnotra.ivfassist.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.ui.SyncInitDateActivity;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.LoginInfo;
import com.evnotra.ivfassist.entity.RegeditInfo;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;

import app.auth.LoginSession;

import java.util.ArrayList;
import java.util.List;

import app.util.StatusBarUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.binding.LoginBinding;

public class LoginDoActivity extends BaseViewBindingActivity<LoginBinding> {

  /**
   * Read once from the launch extras and never null after onCreate; reused when the set password
   * screen is opened after an SMS login.
   */
  private String areaCode;
  private String phone;

  /**
   * The extras keys here must match the ones read in onCreate. A context that is not an activity
   * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
   */
  public static void launch(Context context, String areaCode, String phone, RegeditInfo regeditInfo) {
    Intent intent = new Intent(context, LoginDoActivity.class);
    intent.putExtra("areaCode", areaCode);
    intent.putExtra("phone", phone);
    intent.putExtra("regeditInfo", regeditInfo);
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * isPassword tells the observer which login path produced the result; only the SMS path queues
   * the set password screen.
   */
  private ResponseObserver<LoginInfo> createLoginObserver(boolean isPassword) {
    return new ResponseObserver<LoginInfo>() {
      @Override
      public void onNext(LoginInfo result) {
        UmengHelper.trackSignResult("成功");
        // The session is stored before any screen is opened, so the screens that follow see a
        // signed-in user.
        LoginSession.saveLoginInfo(result.access_token, result.uid, 5);
        List<Intent> intentList = new ArrayList<>();
        intentList.add(SyncInitDateActivity.getLaunchIntent(LoginDoActivity.this.getContext()));
        if (!isPassword) {
          intentList.add(SetPasswordActivity.createIntent(LoginDoActivity.this.getContext(), areaCode, phone));
        }
        // startActivities stacks the intents in order, so when the set password screen is present
        // it sits on top and the sync screen sits under it.
        startActivities(intentList.toArray(new Intent[0]));
        // Finishing removes the login form from the back stack.
        finish();
        super.onNext(result);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        UmengHelper.trackSignResult("失败");
      }
    };
  }

  /**
   * Child 1 of the switcher is treated as the password page and child 0 as the SMS page, matching
   * how onCreate picks the start page and how the login button routes.
   */
  private boolean isPasswordMode() {
    return getBinding().switcher.getDisplayedChild() == 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setStatusBarColor(this, Color.WHITE, Color.BLACK, true);
    areaCode = StringUtils.nullToEmpty(getIntent().getStringExtra("areaCode"));
    phone = StringUtils.nullToEmpty(getIntent().getStringExtra("phone"));
    RegeditInfo regeditInfo = (RegeditInfo) getIntent().getSerializableExtra("regeditInfo");
    getBinding().leftText.setOnClickListener(this::onTvLoginIssueClicked);
    getBinding().button.setOnClickListener(this::onBtnLoginClicked);
    getBinding().rightText.setOnClickListener(this::onTvSwitchClicked);
    getBinding().imageButton.setOnClickListener(this::onIbBackClicked);
    getBinding().phoneTable.setToSMSLoginTable();
    getBinding().phoneTable.setTvContent1Txt(areaCode, phone);
    getBinding().emailTable.setToPasswordLoginTable();
    getBinding().emailTable.setTvContent1Txt(areaCode, phone);
    getBinding().switcher.setInAnimation(this, R.anim.login_switch_in);
    getBinding().switcher.setOutAnimation(this, R.anim.login_switch_out);
    // Without registration info, the switch link keeps its layout visibility and the switcher
    // stays on its first child.
    if (regeditInfo != null) {
      // Only users flagged as ivf users may switch modes; INVISIBLE still keeps the link's space
      // in the layout.
      getBinding().rightText.setVisibility(regeditInfo.isIvfUser() ? View.VISIBLE : View.INVISIBLE);
      getBinding().switcher.setDisplayedChild(regeditInfo.hasPasswordSeted() ? 1 : 0);
    }
    // The link label names the other mode, so it is the opposite of the page shown.
    getBinding().rightText.setText(isPasswordMode() ? "用短信验证码登录" : "用密码登录");
    // When no password is known, a code is requested at once by clicking the phone table's
    // function button, which sends only when the stored phone is non-empty.
    if (regeditInfo == null || !regeditInfo.hasPasswordSeted()) {
      getBinding().phoneTable.functionButtonPerformClick();
      ToastUtils.postShort("已发送验证码到" + phone);
    }
  }

  private void loginWithSmsCode() {
    UmengHelper.trackSignWay("手机号和验证码");
    String smsCode = getBinding().phoneTable.getInputTxt();
    if (TextUtils.isEmpty(smsCode)) {
      ToastUtils.postShort("请输入验证码!");
      return;
    }
    // The request goes through a LoadingTransformer bound to this activity and ends in the shared
    // observer with isPassword false.
    TServerImpl.loginByCode2(this, areaCode, phone, smsCode)
        .compose(new LoadingTransformer(this))
        .subscribe(createLoginObserver(false));
  }

  private void loginWithPassword() {
    UmengHelper.trackSignWay("手机号和密码");
    String password = getBinding().emailTable.getInputTxt();
    // checkPassword decides whether the input may be sent; a rejected password stops here and no
    // request is made.
    if (!LoginSession.checkPassword(password)) return;
    // Unlike the SMS call, this request passes the phone without the area code.
    TServerImpl.login2(this, phone, password)
        .compose(new LoadingTransformer(this))
        .subscribe(createLoginObserver(true));
  }

  public void onIbBackClicked(View view) {
    finish();
  }

  public void onBtnLoginClicked(View view) {
    if (isPasswordMode()) {
      loginWithPassword();
    } else {
      loginWithSmsCode();
    }
  }

  public void onTvSwitchClicked(View view) {
    // showNext moves to the other page, and the label is set after the switch so it names the mode
    // not shown.
    getBinding().switcher.showNext();
    ((TextView) view).setText(isPasswordMode() ? "用短信验证码登录" : "用密码登录");
  }

  public void onTvLoginIssueClicked(View view) {
    Config config = IvfApplication.getInstance().getConfig();
    // A missing config leaves both the dialog message and the copied text empty.
    String wechat = (config != null) ? config.getWechat() : "";
    CommonDialogFragment dialogFragment = new CommonDialogFragment();
    dialogFragment.setTitle("播种网官方微信号")
        .setMessage(wechat)
        .setConfirmButton("复制微信号并跳转到微信", (dialog, isButtonOnBody) -> copyWechat(view, wechat, dialog, isButtonOnBody));
    dialogFragment.show(getSupportFragmentManager(), "cdf");
  }

  private static void copyWechat(View view, String wechat, CommonDialogFragment dialog, boolean isButtonOnBody) {
    Tools.copyToClipboard(view.getContext(), wechat);
  }

}
