/*
 * Runs the login entry screen: either an immediate password login from launch extras, or a tabbed
 * pager offering phone login with SMS codes plus two third-party buttons. The pager adapter calls
 * back into onValidateCodeClick and onLogin; a code request may first require a picture check,
 * whose dialog reports through onValidateSuccess into pictureValidate. One 60-second countdown
 * animator, built in initUI, is shared by both code paths and drives the resend label. Every
 * password path ends in loginEvnotra, which hands the returned token and uid to the inherited
 * exitAccountAndGetUser.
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
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.VerifyCodeParams;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.DialogUtil;
import com.evnotra.ivfassist.widget.dialog.ValidateFragmentDialog;
import com.evnotra.lib.utilandview.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 登录入口
 */
public class LoginMainActivity extends BaseThirdLoginActivity implements LoginTabAdapter.OnLoginTabListener, ValidateFragmentDialog.OnValidaSuccessListener {

  /**
   * Phone number from the last code click, kept because the picture-check callback does not carry
   * it.
   */
  private String mRegPhoneNum;

  @BindView(R.id.btn_login_wechat) Button btn_login_wechat;//登录按钮
  @BindView(R.id.btn_login_weibo) Button btn_login_weibo;//登录按钮
  @BindView(R.id.ll_agreement) LinearLayout ll_agreement;//服务条款及服务隐私
  @BindView(R.id.tl) TabLayout tabLayout;
  @BindView(R.id.vp_content) ViewPager vpContent;
  @BindView(R.id.iv_last_login_moblie) ImageView iv_last_login_moblie;//标记最后登录的渠道

  private LoginTabAdapter mAdapter;
  /**
   * Resend label from the latest code click; it must be set before the animator starts, since the
   * animator's listeners write to it.
   */
  private TextView tvValidate;
  /**
   * Stays null when the activity launched straight into login, which makes both code-request
   * methods do nothing.
   */
  private ValueAnimator mAnimator;
  private int valideClickTime = 1;
  private boolean isFromBind = false;//带账号密码启动时直接登录

  @Override
  protected int getLayoutResouce() {
    return R.layout.activity_login_main;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getIntentData();
    // Returning here skips the animator, channel marker and pager, so only the bare layout shows
    // while the login request runs.
    if (isFromBind) return;
    initUI();
    setUpTabAndViwePager();
  }

  private void getIntentData() {
    Intent intent = getIntent();
    if (intent != null) {
      String mobile = intent.getStringExtra("mobileNum");
      String psw = intent.getStringExtra("psw");
      int loginChannel = intent.getIntExtra("loginChannel", 0);
      if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(psw)){
        loginEvnotra(mobile, psw, loginChannel);
        isFromBind = true;
      }
    }
  }

  private void initUI() {
    // Counts from 60 to 0 over 60,000 ms with a linear interpolator, so the value drops about one
    // per second; after 15 s it is 45 and the label reads "45s后重新发送".
    mAnimator = ValueAnimator.ofInt(60, 0);
    mAnimator.setDuration(60000);
    mAnimator.setInterpolator(new TimeInterpolator() {
      @Override
      public float getInterpolation(float input) {
        return input;
      }
    });
    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        Integer number = (Integer)animation.getAnimatedValue();
        // Value 0 is skipped because onAnimationEnd writes the reset text instead.
        if(number != 0)
        tvValidate.setText(number + "s后重新发送");
      }
    });
    mAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        tvValidate.setText("获取验证码");
      }
    });
    setLastLoginChannel();
  }

  private void setLastLoginChannel() {
    // Channel 3 is the value onLogin passes for password login and shows the marker image; 4 and 1
    // swap in highlighted backgrounds for the two social buttons; any other value changes nothing.
    int channel = spfUtil.getLastLoginChannel();
    switch (channel) {
      case 4:
        btn_login_wechat.setBackgroundResource(R.drawable.sl_login_btn_wechat_last);
        break;
      case 1:
        btn_login_weibo.setBackgroundResource(R.drawable.sl_login_btn_weibo_last);
        break;
      case 3:
        iv_last_login_moblie.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void setUpTabAndViwePager() {
    mAdapter = new LoginTabAdapter(this);
    vpContent.setAdapter(mAdapter);
    tabLayout.setupWithViewPager(vpContent);
    // The isChange extra opens the second page; the listener below is added after this call, so it
    // reacts only to later page changes.
    vpContent.setCurrentItem(getIntent().getBooleanExtra("isChange",false) ? 1 : 0);
    vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        ll_agreement.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
      }
    });
    mAdapter.setOnLoginTabListener(this);
  }

  @OnClick(R.id.btn_login_wechat)
  public void wechatLogin(){
    loginWithOther(Wechat.NAME);
  }

  @OnClick(R.id.btn_login_weibo)
  public void weiboLogin(){
    loginWithOther(SinaWeibo.NAME);
  }

  /**
   * 隐私条款
   */
  @OnClick(R.id.login_agreement)
  public void onAgreementClick() {
    CommonActivity.launchWebView(getContext(), "https://www.app.example/privacy.html");
  }

  /**
   * 图形验证成功
   */
  @Override
  public void onValidateSuccess(String token, String challenge, String validate, String seccode) {
    pictureValidate(token, challenge, validate, seccode);
  }

  /**
   * 账号密码登录
   */
  public void loginEvnotra(String mobile, String psw, final int loginChannel){
    // The progress dialog is dismissed in onComplete; onError here only shows a toast, falling
    // back to a generic message when the server sends none.
    DialogUtil.showDialog(pdialog);
    ApiRequests.login(this,mobile,psw).subscribe(new ApiSubscriber<JsonElement>(){
      @Override
      public void onNext(JsonElement result) {
        super.onNext(result);
        JsonObject jsonResult = result.getAsJsonObject();
        // The response object must carry both access_token and uid for the login to proceed.
        final String accessToken = jsonResult.get("access_token").getAsString();
        final int uid = jsonResult.get("uid").getAsInt();
        exitAccountAndGetUser(accessToken,uid,loginChannel);
      }
      @Override
      public void onError(int errcode, String errmsg) {
        Toast.makeText(LoginMainActivity.this.getContext(), TextUtils.isEmpty(errmsg) ? "未知错误!" : errmsg, Toast.LENGTH_SHORT).show();
      }
      @Override
      public void onComplete() {
        super.onComplete();
        DialogUtil.dismissDialog(pdialog);
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops pending updates that would otherwise keep writing to the label after the
    // activity is gone.
    if(mAnimator != null){
      mAnimator.cancel();
      mAnimator = null;
    }
  }

  /**
   * 获取验证码，服务端要求时先弹出图形验证
   */
  @Override
  public void onValidateCodeClick(View view, String phoneNumber) {
    this.tvValidate = (TextView) view;
    this.mRegPhoneNum = phoneNumber;
    if(mAnimator != null){
      // valideClickTime starts at 1 and rises after each accepted request; its current value is
      // sent with the phone number.
      VerifyCodeParams params = new VerifyCodeParams(valideClickTime);
      params.setMobile(phoneNumber);
      ApiRequests.getVerifyCode(this, params).subscribe(new ApiSubscriber<JsonElement>(){
        @Override
        public void onNext(JsonElement result) {
          super.onNext(result);
          JsonObject object = result.getAsJsonObject();
          // A missing phone_need_code counts as 0; only 1 opens the picture-check dialog, whose
          // success returns through onValidateSuccess.
          int needValidate = object.has("phone_need_code")?object.get("phone_need_code").getAsInt():0;
          if(needValidate == 1){
            ValidateFragmentDialog.showValidateDailog(LoginMainActivity.this,LoginMainActivity.this);
          }else{
            valideClickTime++;
            // The isRunning check keeps a repeat request from restarting the countdown midway.
            if(!mAnimator.isRunning())mAnimator.start();
          }
        }
      });
    }
  }

  /**
   * 登录
   */
  @Override
  public void onLogin(String mobile, String psw) {
    loginEvnotra(mobile, psw,3);
  }

  /**
   * 图形验证
   */
  private void pictureValidate(String token, final String challenge, String validate, String seccode){
    // Repeats the code request with the phone number saved by onValidateCodeClick and the
    // picture-check results attached.
    if(mAnimator != null){
      new VerifyCodeParams(valideClickTime);
      VerifyCodeParams params = new VerifyCodeParams(valideClickTime);
      params.setMobile(mRegPhoneNum);
      params.setToken(token);
      params.setGeetest_challenge(challenge);
      params.setGeetest_seccode(seccode);
      params.setGeetest_validate(validate);
      ApiRequests.getVerifyCode(this, params).subscribe(new ApiSubscriber<JsonElement>(){
        @Override
        public void onNext(JsonElement result) {
          super.onNext(result);
          // Success here only advances the count; the countdown is started only from onError
          // below.
          valideClickTime++;
        }
        @Override
        public void onError(int errcode, String errmsg) {
          // Error code 1004 with the countdown idle is treated as the code having been sent, so it
          // starts the countdown and says so; any other error, or 1004 while counting, shows the
          // failure toast.
          if(errcode == 1004 && !mAnimator.isRunning()){
            mAnimator.start();
            ToastUtil.showToast("验证码已发送！");
          }else{
            ToastUtil.showToast("验证出错了！");
          }
        }
      });
    }
  }

  /**
   * Non-empty mobile and psw make the new instance log in at once instead of showing the login
   * tabs.
   */
  public static void lauch(Context context, String mobile, String psw, int loginChannel) {
    Intent intent = new Intent(context,LoginMainActivity.class);
    intent.putExtra("mobileNum", mobile);
    intent.putExtra("psw", psw);
    intent.putExtra("loginChannel", loginChannel);
    // Only a non-activity context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
    // starting an activity from outside one.
    if((context instanceof Activity)){
    }else {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
