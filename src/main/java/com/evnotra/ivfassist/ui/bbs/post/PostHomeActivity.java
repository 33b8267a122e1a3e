/*
 * Shows a full-screen menu with an ad banner and four buttons, one per post type; the buttons
 * bounce up from below when the screen opens. Each button logs an event, starts the matching post
 * screen and finishes this one, so the menu does not stay in the back stack. Closing, whether
 * through the close button or the back key, plays the animations in reverse and finishes after 500
 * ms, with isCloseActivity blocking a second run. Every vertical offset is 4/7 of the screen
 * height read in onCreate.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Advertise;
import com.evnotra.ivfassist.http.ImageLoader;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PostHomeActivity extends SimpleToolBarActivity {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.riv_post_ad)
    ImageView rivPostAd;
    @BindView(R.id.tv_send_post)
    TextView tvSendPost;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_vote)
    TextView tvVote;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Both values must be set before initUI, because the animation offsets and the ad size are
     * computed from them.
     */
    private int screenW;
    private int screenH;
    /**
     * Holds the first ad for the "bbs_post" place, or stays null when there is none; postAdClick
     * checks for null.
     */
    private Advertise advertise;
    /**
     * Stays true from the start of the close animation until finish(), so repeated taps or back
     * presses do not start it again.
     */
    private boolean isCloseActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the window transition so that only the view animations are seen.
        overridePendingTransition(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        toolBarHelper.hideToolbar();
        screenH = DensityUtils.getScreenHeight();
        screenW = DensityUtils.getScreenWidth();
        initUI();
    }

    private void initUI() {
        startAlphaAnimation(llRoot);
        // All four buttons start from the same offset at the same moment, but with longer
        // durations the later ones land later. On a 1920 px screen the offset is 4*1920/7 = 1097
        // px after integer division.
        startUpAnimation(tvSendPost, 700);
        startUpAnimation(tvAsk, 900);
        startUpAnimation(tvVote, 1100);
        startUpAnimation(tvExperience, 1300);
        // Passing false lets the rotation keep its accelerating interpolator and the rise keep its
        // bouncing one, while the set's 500 ms duration applies to both.
        AnimationSet closeSet = new AnimationSet(false);
        RotateAnimation spin = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        spin.setInterpolator(new AccelerateInterpolator());
        closeSet.addAnimation(spin);
        TranslateAnimation up = new TranslateAnimation(0, 0, 4 * screenH / 7, 0);
        up.setInterpolator(new BounceInterpolator());
        closeSet.addAnimation(up);
        closeSet.setDuration(500);
        closeSet.setFillAfter(true);
        tvClose.startAnimation(closeSet);

        ViewGroup.LayoutParams params = rivPostAd.getLayoutParams();
        // The banner is 90% of the screen width with a 9:5 ratio. On a 1080 px screen that gives
        // 1080*9/10 = 972 wide and 972*5/9 = 540 tall.
        params.width = screenW * 9 / 10;
        params.height = params.width * 5 / 9;
        rivPostAd.setLayoutParams(params);

        ArrayList<Advertise> advertises = IvfApplication.getInstance()
                .getAdvertisesByPlace("bbs_post");
        // Only the first ad and its first image URL are used. With no ad or no URL, nothing is
        // loaded into the banner.
        if (advertises != null && advertises.size() > 0) {
            advertise = advertises.get(0);
            List<String> urls = advertise.getUrls();
            if (urls != null && urls.size() > 0) {
                String url = urls.get(0);
                ImageLoader.getInstance().load(url).into(rivPostAd);
            }
        }
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.activity_post_home;
    }

    @OnClick(R.id.riv_post_ad)
    public void postAdClick() {
        EventLogger.logEvent("广告");
        if (advertise != null) {
            List<String> links = advertise.getLinks();
            if (links != null && links.size() > 0) {
                CommonActivity.openLink(this, links.get(0));
            }
        }
    }

    @OnClick(R.id.tv_send_post)
    public void sendPostClick() {
        EventLogger.logEvent("发帖");
        SendPostActivity.launch(this);
        finish();
    }

    @OnClick(R.id.tv_ask)
    public void askionClick() {
        EventLogger.logEvent("提问");
        AskPostActivity.launch(this);
        finish();
    }

    @OnClick(R.id.tv_vote)
    public void voteClick() {
        EventLogger.logEvent("投票");
        VotePostActivity.launch(this);
        finish();
    }

    @OnClick(R.id.tv_experience)
    public void experienceClick() {
        EventLogger.logEvent("成功经验");
        // Starts ExperiencePostActivity with a plain Intent and no extras, then finishes like the
        // other buttons.
        startActivity(new Intent(this, ExperiencePostActivity.class));
        finish();
    }

    @OnClick(R.id.tv_close)
    public void closeClick() {
        EventLogger.logEvent("关闭");
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added in that case.
     */
    public static void lauch(Context context) {
        Intent intent = new Intent(context, PostHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The close icon turns to -225 degrees, and the buttons drop in 100 to 400 ms, fastest first.
     * The delayed finish at 500 ms matches the longest animation. The Handler is created on the UI
     * thread, so the callback runs there.
     */
    private void closeActivity() {
        if (!isCloseActivity) {
            isCloseActivity = true;
            startRotateAnimation(tvClose, 0, -225, 500);
            startDownAnimation(tvSendPost, 100);
            startDownAnimation(tvAsk, 200);
            startDownAnimation(tvVote, 300);
            startDownAnimation(tvExperience, 400);
            new Handler().postDelayed(this::onCloseAnimationEnd, 500);
        }
    }

    /**
     * The flag is reset before finish(), leaving the guard clear.
     */
    private void onCloseAnimationEnd() {
        isCloseActivity = false;
        finish();
    }

    /**
     * Moves the view from 4/7 of the screen height below its place up to rest. fillAfter keeps the
     * end state in place.
     */
    private void startUpAnimation(View v, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 4 * screenH / 7, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        v.startAnimation(animation);
    }

    /**
     * The reverse of startUpAnimation: the view accelerates down by 4/7 of the screen height and
     * stays there.
     */
    private void startDownAnimation(View v, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 4 * screenH / 7);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        v.startAnimation(animation);
    }

    /**
     * Pivots at the view's center. Angles are in degrees, and negative values turn
     * counter-clockwise.
     */
    private void startRotateAnimation(View v, int startAngle, int endAngle, int duration) {
        RotateAnimation animation = new RotateAnimation(
                startAngle, endAngle,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setInterpolator(new AccelerateInterpolator());
        v.startAnimation(animation);
    }

    /**
     * Fades the whole root in over 500 ms when the screen opens.
     */
    private void startAlphaAnimation(View v) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        v.startAnimation(animation);
    }
}
