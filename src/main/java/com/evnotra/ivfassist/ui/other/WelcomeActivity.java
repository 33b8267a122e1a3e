package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.LocalPushConfig;
import com.evnotra.ivfassist.entity.ShareSDKConfigListEntity;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.ui.login.GuideActivity;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.util.LocalPushScheduler;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.SplashAdvertiseHelper;
import com.evnotra.ivfassist.widget.dialog.PrivaryAgreementDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;

import app.binding.ConstraintHeaderBinding;
import app.util.BeanConverter;
import app.util.ChannelUtil;

/**
 * 启动页：首次启动先征得隐私协议同意，再拉取远程配置，安装或升级后展示引导页，有启动广告时展示广告，最后已登录进首页、未登录进登录页。
 */
public class WelcomeActivity extends BaseViewBindingActivity<ConstraintHeaderBinding> {

    /**
     * How long the start page stays at least, so the logo is seen even when the config arrives at
     * once.
     */
    private static final long MIN_SHOW_MILLIS = 1000;
    private static final int REQUEST_GUIDE = 1100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    /**
     * True when the privacy terms were agreed to during this start, that is on the first run.
     */
    private boolean isFirstRun;
    private boolean isRouted;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void launch(Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    /**
     * Starts the app over in a new task: every open screen closes and the start page runs again,
     * asking for the privacy terms when they were cleared.
     */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened again from the launcher while the app runs: the task is brought to front instead.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            finish();
            return;
        }
        startTime = System.currentTimeMillis();
        binding.label4.setText("v" + ChannelUtil.getVersionName(this));

        if (PrefsUtil.isPrivacyAgreementShown()) {
            loadConfig();
        } else {
            PrivaryAgreementDialogFragment.showDialog(getSupportFragmentManager(), new PrivaryAgreementDialogFragment.OnClickListener() {
                @Override
                public void onCancelClick() {
                    // Without consent the app does not start.
                    finish();
                }

                @Override
                public void onConfirmClick() {
                    onPrivacyAgreed();
                }
            });
        }
    }

    private void onPrivacyAgreed() {
        isFirstRun = true;
        PrefsUtil.setPrivacyAgreementShown(true);
        // The services that wait for consent start now.
        IvfApplication.getInstance().initAfterPrivacyAgreed();
        loadConfig();
    }

    /**
     * 拉取远程配置，成功后保存并替换内存中的配置，同时缓存启动广告；失败时沿用上次保存的配置。
     */
    private void loadConfig() {
        binding.label2.setText("正在加载...");
        TServerImpl.getAppConfig2(this)
                .subscribe(new ResponseObserver<Config>() {
                    @Override
                    public void onNext(Config config) {
                        PrefsUtil.saveConfig2(config);
                        IvfApplication.getInstance().setConfig(config);
                        new SplashAdvertiseHelper(WelcomeActivity.this).saveAdvertise(config);
                        super.onNext(config);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The saved config stays in use; no message is shown on the start page.
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        routeDelayed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        routeDelayed();
                    }
                });
        loadThirdKeys();
        loadLocalPushConfig();
        loadAllPostTags();
    }

    private void loadThirdKeys() {
        TServerImpl.getThirdConfigKeys()
                .subscribe(new BaseObserver<ShareSDKConfigListEntity>() {
                    @Override
                    public void onNext(ShareSDKConfigListEntity entity) {
                        PrefsUtil.setThirdKeyConfigs(BeanConverter.toJson(entity));
                        super.onNext(entity);
                    }
                });
    }

    private void loadLocalPushConfig() {
        TServerImpl.getLocalPushConfig2(this, 0)
                .subscribe(new BaseObserver<LocalPushConfig>() {
                    @Override
                    public void onNext(LocalPushConfig config) {
                        PrefsUtil.saveLocalPushConfigAsync(config);
                        super.onNext(config);
                    }
                });
    }

    /** The post tags that PostTagsView offers, kept in prefs as the local push config is. */
    private void loadAllPostTags() {
        TServerImpl.getAllPostTag2(this, 0)
                .subscribe(new BaseObserver<AllPostTagBean>() {
                    @Override
                    public void onNext(AllPostTagBean bean) {
                        PrefsUtil.saveAllPostTagBeanAsync(bean);
                        super.onNext(bean);
                    }
                });
    }

    private void routeDelayed() {
        if (isRouted || isFinishing()) return;
        isRouted = true;
        long shown = System.currentTimeMillis() - startTime;
        handler.postDelayed(this::route, Math.max(0, MIN_SHOW_MILLIS - shown));
    }

    /**
     * After an install the guide pages come first; after an update only when there are update
     * pages. The next step runs once the guide closes.
     */
    private void route() {
        if (isFinishing()) return;
        if (!PrefsUtil.isUpdateGuideShown()) {
            PrefsUtil.saveUpdateGuideShownVersion();
            Intent guide = null;
            if (isFirstRun) {
                guide = GuideActivity.getGuideIntent(this);
            } else if (GuideActivity.hasUpdateGuides()) {
                guide = GuideActivity.getUpdateGuideIntent(this);
            }
            if (guide != null) {
                startActivityForResult(guide, REQUEST_GUIDE, (resultCode, data) -> openNext());
                return;
            }
        }
        openNext();
    }

    /**
     * Logged in (a user id is stored) opens the home tab, with the splash ad on top when the
     * config holds one; otherwise the login page opens.
     */
    private void openNext() {
        if (PrefsUtil.getUserInfo().getUid() > 0) {
            MainActivity.launch(this, MainActivity.TAB_HOME);
            if (!isFirstRun && new SplashAdvertiseHelper(this).chooseAdvertise() != null) {
                AdvertisementActivity.launch(this);
            }
        } else {
            LoginCheckPhoneActivity.launch(this);
            LocalPushScheduler.scheduleDefaultPushes(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The start page cannot be left with back while it loads.
    }
}
