/*
 * Launch advert screen that finishes itself when no advert applies, when the advert ends, or after
 * a tap. onCreate picks an entry through SplashAdvertiseHelper and branches three ways. Type 4
 * entries open their link automatically, at most once a day unless the config lifts that limit.
 * SDK adverts are drawn by GDTADHelper inside frameContainer. Other entries show a stored bitmap
 * with a countdown that closes the screen. A main-thread handler and a CountDownTimer drive the
 * timed steps, and onDestroy clears both.
 */
package com.evnotra.ivfassist.ui.other;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.util.GDTADHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.SplashAdvertiseHelper;
import com.qq.e.comm.util.AdError;

import app.util.DateUtil;
import app.util.StringUtils;

import app.binding.SplashBinding;

import com.orhanobut.logger.Logger;

public class AdvertisementActivity extends BaseViewBindingActivity<SplashBinding> {
  private SplashAdvertiseHelper splashHelper;
  /**
   * Chosen in onCreate and read by every later step; it is null only on the path where the
   * activity finishes at once.
   */
  private Config.StartEntity startEntry;
  private Bitmap splashBitmap;
  private CountDownTimer skipTimer;
  /**
   * Main-looper handler for the delayed auto-open; onDestroy removes its callbacks so the link is
   * not opened after the screen is gone.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  public static Intent getLaunchIntent(Context context) {
    Intent intent = new Intent(context, AdvertisementActivity.class);
    // Starting an activity from a non-Activity context requires a new task.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    return intent;
  }

  public static void launch(Context context) {
    context.startActivity(getLaunchIntent(context));
  }

  /**
   * Hides the SDK container, then closes immediately if the entry's bitmap cannot be obtained.
   */
  private void showSplashAd() {
    binding.frameContainer.setVisibility(View.INVISIBLE);
    splashBitmap = splashHelper.getAdvertiseBitmap(startEntry);
    if (splashBitmap == null) {
      finish();
      return;
    }
    // For a full-screen entry, hides the view with id 2131297270 and moves the guideline with id
    // 2131296864 to 100% of the layout.
    if (!startEntry.isHalfScreen()) {
      // 处理全屏广告
      findViewById(2131297270).setVisibility(View.GONE);
      ConstraintSet constraintSet = new ConstraintSet();
      constraintSet.clone(binding.contentLayout);
      constraintSet.setGuidelinePercent(2131296864, 1.0f);
      constraintSet.applyTo(binding.contentLayout);
    }
    binding.splashImage.setSplashAdvBitmap(splashBitmap);
    // stop_time is in seconds; for example 3 becomes a 3000ms countdown that ticks every second.
    int timer = startEntry.getStop_time() * 1000;
    skipTimer = new CountDownTimer(timer, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Remaining time is rounded down, so the label adds one: with 2400ms left, 2400 / 1000 is
        // 2 and the label reads 跳过(3).
        int seconds = (int) (millisUntilFinished / 1000);
        String skipText = "跳过";
        if (seconds >= 0) {
          skipText = "跳过(" + (seconds + 1) + ")";
        }
        binding.subtitleText.setText(skipText);
      }

      @Override
      public void onFinish() {
        finish();
      }
    };
    skipTimer.start();
    //广告曝光
    splashHelper.reportAdvertiseShown(false, startEntry.getId());
  }

  /**
   * Shows the SDK container and hands the advert to GDTADHelper; dismissal or failure closes the
   * screen, and each tick updates the skip label the same way showSplashAd's timer does.
   */
  private void showCrazySplashAd() {
    binding.frameContainer.setVisibility(View.VISIBLE);
    
    Config config = IvfApplication.getInstance().getConfig();
    // 处理点击跳过的文本框的visibility
    binding.subtitleText.setVisibility(config != null && config.hidenSplashSkipBtn() ? View.INVISIBLE : View.VISIBLE);

    GDTADHelper.showSplashAd(this, binding.frameContainer, config, new GDTADHelper.CrazySplashAdListener() {
      @Override
      public void onADDismissed(int type) {
        finish();
      }

      @Override
      public void onADPresent(int type) {
      }

      @Override
      public void onADClicked(int type) {
      }

      @Override
      public void onADTick(int type, long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        String skipText = "跳过";
        if (seconds >= 0) {
          skipText = "跳过(" + (seconds + 1) + ")";
        }
        binding.subtitleText.setText(skipText);
      }

      @Override
      public void onADFailedOrNoAD(int type, String requestType, AdError error) {
        Logger.d("广点通: " + error.getErrorCode() + " , " + error.getErrorMsg());
        finish();
      }
    });
  }

  public void onBtnSkipClicked(View v) {
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // No entry animation; onPause suppresses the exit animation the same way.
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);

    binding.splashImage.setOnClickListener(this::onIvAdClicked);
    binding.subtitleText.setOnClickListener(this::onBtnSkipClicked);

    splashHelper = new SplashAdvertiseHelper(this);
    // 选择合适的启动页广告
    startEntry = splashHelper.chooseAdvertise();
    // With no applicable entry there is nothing to show, so the screen closes.
    if (startEntry == null) {
      finish();
      return;
    }
    // 对于闪屏广告，每天只显示一次其跳转链接
    Config config = IvfApplication.getInstance().getConfig();
    // A missing config keeps the once-a-day limit; only a config that allows unlimited type 4
    // display bypasses it.
    if (startEntry.type == 4) {
      if ((config == null || !config.isShowADType4NoLimit())
          && PrefsUtil.isTodayClickStartAdJump()) {
        finish();
        return;
      }
      // Today is stamped before anything is shown, so a second launch on the same day finishes at
      // the check above.
      PrefsUtil.setTodayClickStartAdJump(DateUtil.getTodayStamp());
      binding.frameContainer.setVisibility(View.INVISIBLE);
      splashBitmap = splashHelper.getAdvertiseBitmap(startEntry);
      if (!startEntry.isHalfScreen()) {
        // 处理全屏广告
        findViewById(2131297270).setVisibility(View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.contentLayout);
        constraintSet.setGuidelinePercent(2131296864, 1.0f);
        constraintSet.applyTo(binding.contentLayout);
      }
      binding.splashImage.setSplashAdvBitmap(splashBitmap);
      // Without a bitmap there is nothing to display, so the else branch opens the link straight
      // away.
      if (splashBitmap != null) {
        // 设定500ms，自动跳转闪屏广告的跳转链接，并关闭Splash
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Reads the entry through the static accessor, which returns this activity's own
            // field.
            CommonActivity.openLink(AdvertisementActivity.this, getStartEntry(AdvertisementActivity.this).data);
            finish();
          }
        }, 500);
      } else {
        CommonActivity.openLink(this, startEntry.data);
        finish();
      }
    } else {
      binding.titleText.setText(getResources().getString(R.string.splash_copyright, String.valueOf(DateUtil.getNow()
          .getYear())));
      if (startEntry.isSDKAd()) {
        showCrazySplashAd();
      } else {
        showSplashAd();
      }
    }
  }

  static Config.StartEntity getStartEntry(AdvertisementActivity advertisementActivity) {
    return advertisementActivity.startEntry;
  }

  @Override
  protected void onDestroy() {
    // Cancelling the countdown stops onFinish from calling finish after the activity is destroyed.
    if (skipTimer != null) {
      skipTimer.cancel();
    }
    // Drops any pending auto-open runnable.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * 启动页点击跳转
   */
  public void onIvAdClicked(View v) {
    // start_type 1 opens start_data as a titled link. Type 2 parses it as a thread id and opens
    // the post only when the id is positive, so unparsable data falls back to 0 and opens nothing.
    // Any other type just closes.
    int startType = startEntry.getStart_type();
    switch (startType) {
      case 1:
        CommonActivity.openLinkTitled(this, startEntry.getStart_data(), startEntry.getTitle(), null);
        break;
      case 2:
        int threadId = StringUtils.parseIntOrDefault(startEntry.getStart_data(), 0);
        if (threadId > 0) {
          PostDetailFragment.start(this, threadId);
        }
        break;
    }
    finish();
  }

  @Override
  protected void onPause() {
    overridePendingTransition(0, 0);
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    // ignored
  }
}
