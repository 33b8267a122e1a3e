/*
 * Starts two vendor SDKs against the application context: a trade SDK whose asynchronous setup
 * reports failure or success only to the log, and a phone-number auth helper that is fetched with
 * the LoginConfig key, given SDK info and has its reporter logging turned off.
 */
package com.evnotra.ivfassist.common;

import android.app.Application;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.evnotra.ivfassist.ui.login.LoginConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.orhanobut.logger.Logger;

public final class InitHelper {

  /**
   * 百川(阿里)SDK
   */
  public static void initAlibcTrade(Application context) {
    // Returns before setup finishes, and a failure only reaches the log, so callers get no signal
    // of it.
    AlibcTradeSDK.asyncInit(context, new AlibcTradeInitCallback() {
      @Override
      public void onFailure(int code, String msg) {
        Logger.d("百川初始化错误:Code:" + code + ", " + msg);
      }

      @Override
      public void onSuccess() {
        Logger.i("百川初始化成功!");
      }
    });
  }

  /**
   * 阿里一键登录SDK
   */
  public static void initPhoneAuth(Application context) {
    PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(context,
        LoginConfig.getSdkKey());
    helper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
    helper.getReporter().setLoggerEnable(false);
  }
}
