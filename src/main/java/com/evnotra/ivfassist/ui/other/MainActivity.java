/*
 * Hosts the bottom tab bar and shows one fragment per tab in a single container, creating each
 * fragment lazily and caching it by radio button id. onCreate runs the startup chain: a login
 * check, the first tab, an update check, a repeating sync alarm, the red-point query, receiver and
 * event-bus registration, and several server-driven notices and dialogs. Red points arrive two
 * ways: a zipped network query at start, and local broadcasts carrying a transfer_type, which the
 * inner receiver maps to a position in the "more" fragment. Static launch helpers and onNewIntent
 * pick a tab through the KEY_TAB extra. The receiver and event-bus registrations made in onCreate
 * are released in onDestroy, which also cancels the alarm.
 */
package com.evnotra.ivfassist.ui.other;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.im.v2.LCIMConversation;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.db.sync.service.NewSyncService;
import com.evnotra.ivfassist.entity.AppVersionInfo;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.IVFPushMessage;
import com.evnotra.ivfassist.entity.InitInfo;
import com.evnotra.ivfassist.entity.LiveInfoBean;
import com.evnotra.ivfassist.entity.LiveListBean;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.module.initial.presentation.InitialPageActivity;
import com.evnotra.ivfassist.module.newhome.presentation.HomeMainFragment;
import com.evnotra.ivfassist.ui.base.OriginFragment;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.clinic.FakeClinicFragment;
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.mall.MallFragment;
import com.evnotra.ivfassist.ui.more.MoreFragment;
import com.evnotra.ivfassist.ui.more.MoreFragmentHelper;
import com.evnotra.ivfassist.ui.onlinehospital.OnlineHospitalFragment;
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager;
import com.evnotra.ivfassist.util.AppStateChecker;
import com.evnotra.ivfassist.util.LocationHelper;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.ivfassist.util.UmLinkHelper;
import com.evnotra.ivfassist.util.WebUrlHandler;
import com.evnotra.ivfassist.widget.dialog.BZHospitalDialog;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.ivfassist.widget.dialog.SendPostDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;
import com.evnotra.lib.updateservice.UpdateService;
import com.google.gson.JsonElement;
import com.qq.e.R;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.DateUtil;
import app.util.ChannelUtil;
import app.util.ToastUtils;

import app.binding.TabBarBinding;

import io.reactivex.Observable;

import push.PushManager;

public class MainActivity extends ViewBindingToolBarActivity<TabBarBinding> implements RadioGroup.OnCheckedChangeListener {
    /**
     * Tab codes for callers. changeTab turns them into button clicks and getCurrentTab turns the
     * checked button back into them; neither uses these numbers as fragment keys.
     */
    public static final int TAB_MALL = 1;
    public static final int TAB_HOSPITAL = 2;
    public static final int TAB_HOME = 3;
    public static final int TAB_MORE = 4;

    /**
     * Request code of the sync PendingIntent. The same code and intent must be used to build and
     * to cancel the alarm.
     */
    public static final int TASK_ID_SYNC = 7000;
    private static final String KEY_TAB = "key_tab";
    private static final String KEY_FROM_VLOGDETAIL = "key_from_vlogdetail";
    /**
     * Keyed by radio button id, such as R.id.option_main, not by the TAB_* values.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * Back-press state for doubleClickExit: count of presses inside the one-second window and time
     * of the last press.
     */
    private int seriesBackPressCount = 0;
    private long lastBackPressTime = 0;
    private MoreFragment moreFragment;
    /**
     * Kept so cancelSyncAlarm can cancel the alarm that setSyncAlarm set; it stays null until
     * setSyncAlarm runs.
     */
    private PendingIntent pendingIntent;

    private int redPointPosition = -1;//-1 表明没有需要显示的，从0开始表明显示对应的红点
    private RedPointBrocastReceiver redPointReceiver;
    private Fragment currentFragment;
    /**
     * When true, the next getTargetFragment call builds a fresh fragment even if one is cached.
     */
    private boolean isFromVLogDetail = false;

    private void addFloatViewIfNeed() {
        // Only the first entry of the returned list is checked; the floating player opens when its
        // status is 101 and it has a play URL.
        TServerImpl.getLiveList2(this, 1, 1, null, 0, -1)
                .subscribe(new BaseObserver() {
                    public void handleLiveList(LiveListBean livelistBean) {
                        super.onNext(livelistBean);
                        // An empty list yields null, so no float is shown.
                        LiveInfoBean liveInfoBean = livelistBean.optList().isEmpty() ? null : livelistBean.optList().get(0);
                        if (liveInfoBean != null && liveInfoBean.getStatus() == 101 && !TextUtils.isEmpty(liveInfoBean.getPlay_url())) {
                            FloatViewManager.INSTANCE.showFloat(liveInfoBean, true, true);
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleLiveList((LiveListBean) object);
                    }
                });
    }

    private void checkUserInfo() {
        // A uid of 0 is treated as "not logged in": the login screen opens and this activity
        // finishes.
        if (PrefsUtil.getUserInfo().getUid() == 0) {
            LoginCheckPhoneActivity.launch(getContext());
            finish();
        }
    }

    private void configClinicTabIcon() {
        Config config = IvfApplication.getInstance().getConfig();
        // A missing config counts as "clinic not hidden", so the normal hospital icon is used.
        boolean isHideClinic = config != null && config.hideClinic();
        int resId = isHideClinic ? R.drawable.selector_icon_hospitaltab_no : R.drawable.selector_icon_hospitaltab;
        binding.optionTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0);

        // 首次展示时，医院 tab 图标与提示浮层交替渐变一次
        if (!isHideClinic && !PrefsUtil.isHospitalIconShown()) {
            // Runs once: the shown flag is saved with today's date before animating. Over 500 ms
            // optionTwo fades out while rightLayout fades in (at 0.4, optionTwo alpha is 0.6 and
            // rightLayout 0.4); reverse is posted 3000 ms later to swap them back.
            binding.rightLayout.postDelayed(() -> {
                PrefsUtil.setHospitalIconShown(DateUtil.todayString());
                ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
                anim.setDuration(500);
                anim.addUpdateListener(animation -> {
                    float value = (float) animation.getAnimatedValue();
                    binding.optionTwo.setAlpha(1 - value);
                    binding.rightLayout.setAlpha(value);
                });
                anim.start();
                binding.rightLayout.postDelayed(anim::reverse, 3000);
            }, 1000);
        }
    }

    /**
     * Trace: the first press (last press long ago) shows the toast and sets the count to 0. A
     * second press 600 ms later raises the count to 1 and exits. A press after more than a second
     * starts over.
     */
    private void doubleClickExit() {
        // 1 秒内再次按返回键才退出
        if (System.currentTimeMillis() - lastBackPressTime < 1000) {
            seriesBackPressCount++;
        } else {
            ToastUtils.postShort("再按一次退出有喜");
            seriesBackPressCount = 0;
        }
        // Updated on every press, so the window runs from the previous press, not from the toast.
        lastBackPressTime = System.currentTimeMillis();
        if (seriesBackPressCount >= 1) {
            // The floating window is removed before the activity closes.
            FloatViewManager.INSTANCE.removeFloat();
            super.onBackPressed();
        }
    }

    /**
     * Emits true when the server reports unread threads or replies, and stores the raw response on
     * the application. Any error, including a missing field that throws inside flatMap, becomes
     * false so the zip in loadMessagePoint still gets a value.
     */
    private Observable<Boolean> getBBSRedPoint() {
        return TServerImpl.loadMessagePoint2(this)
                .flatMap(messagePoint -> {
                    // 获取红点的同时保存一份到 Application
                    IvfApplication.getInstance().setMessagePoint(messagePoint);
                    int threadCount = messagePoint.getAsJsonObject().get("thread_count").getAsInt();
                    int messageCount = messagePoint.getAsJsonObject().get("reply_count").getAsInt();
                    return Observable.just(threadCount > 0 || messageCount > 0);
                })
                .onErrorResumeNext(Observable.just(false));
    }

    private Observable<Boolean> getIMRedPoint() {
        // Without an IM login no query is made and false is emitted at once.
        if (LeanCloudHelper.isLogin()) {
            return LeanCloudHelper.queryConversations()
                    .flatMap(conversations -> {
                        boolean hasUnRead = false;
                        // Stops at the first conversation with unread messages; one is enough to
                        // show the dot.
                        for (LCIMConversation conversation : conversations) {
                            if (conversation.getUnreadMessagesCount() > 0) {
                                hasUnRead = true;
                                break;
                            }
                        }
                        // The result is cached in the helper as well as emitted.
                        LeanCloudHelper.setHasUnread(hasUnRead);
                        return Observable.just(hasUnRead);
                    })
                    .onErrorResumeNext(Observable.just(false));
        } else {
            return Observable.just(false);
        }
    }

    /**
     * Builds the intent without starting it. FLAG_ACTIVITY_NEW_TASK is added when the context is
     * not an Activity, because Android requires it to start an activity from such a context.
     */
    public static Intent getIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_TAB, tab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns the cached fragment for a button id, or builds it on first use or when
     * isFromVLogDetail is set. The hospital button gets a placeholder fragment when the config
     * hides the clinic. The new instance replaces the cached one.
     */
    private Fragment getTargetFragment(int tabId) {
        Fragment fragment = fragments.get(tabId);
        if (fragment == null || isFromVLogDetail){
            if (tabId == R.id.option_three) {
                fragment = new MallFragment();
            } else if (tabId == R.id.option_two) {
                Config config = IvfApplication.getInstance().getConfig();
                if (config != null && config.hideClinic()) {
                    fragment = new FakeClinicFragment();
                } else {
                    fragment = OnlineHospitalFragment.newInstance();
                }
            } else if (tabId == R.id.option_main) {
                fragment = new HomeMainFragment();
            } else if (tabId == R.id.option_four) {
                // moreFragment is kept so the red-point receiver can reach it; it is replaced
                // whenever the more tab is rebuilt.
                fragment = moreFragment = new MoreFragment();
            }
            fragments.put(tabId, fragment);
            // Cleared after one rebuild, so only the fragment being shown is recreated.
            isFromVLogDetail = false;
        }
        return fragment;
    }

    private void handlOutSchemeLink(@Nullable String uriData) {
        Log.e("CMD", "data=" + uriData);
        if (uriData != null && uriData.startsWith("bzivf://")) {
            WebUrlHandler.handleUrl(this, new WebView(this), uriData);
        }
    }

    private void initEvent() {
        // The listener is set first; showFragment is then called directly, because no checked
        // change may fire for the first tab.
        binding.optionGroup.setOnCheckedChangeListener(this);
        showFragment(R.id.option_main);
    }

    /**
     * When the current fragment is an OriginFragment whose isStatisticsEnabled returns true,
     * onBackPressed does nothing further.
     */
    private boolean isHandledInFragment() {
        if (currentFragment instanceof OriginFragment) {
            return ((OriginFragment) currentFragment).isStatisticsEnabled();
        }
        return false;
    }

    public static void launch(Context context, int tab) {
        // Same as launch with isTopActivity false: the existing task and activities are kept.
        launch(context, tab, false);
    }

    /**
     * Opens the more tab with KEY_FROM_VLOGDETAIL set. onNewIntent reads it so getTargetFragment
     * rebuilds the target fragment instead of reusing it.
     */
    public static void launchFromVLogDetail(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_TAB, TAB_MORE);
        intent.putExtra(KEY_FROM_VLOGDETAIL, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void loadMessagePoint() {
        // zip waits for one value from each source. Both recover from errors, so the OR always
        // arrives. Example: BBS false and IM true gives true, and the tab dot shows.
        Observable.zip(getBBSRedPoint(), getIMRedPoint(), (bbsResult, imResult) -> bbsResult || imResult)
                .subscribe(new BaseObserver() {
                    public void handleRedPoint(Boolean result) {
                        showRedPoint(result);
                        super.onNext(result);
                    }

                    @Override
                    public void onNext(Object object) {
                        handleRedPoint((Boolean) object);
                    }
                });
    }

    private void recordUmengClickEvent() {
        // These listeners only record clicks; the radio group still handles the checking.
        // showRefresh and hideRefresh replace optionOne's listener set here.
        binding.optionTwo.setOnClickListener(v -> {
            UmengHelper.trackCrazyHospitalTabBar("医院");
        });
        binding.optionOne.setOnClickListener(v -> {
            UmengHelper.trackElseTabbar("Main");
        });
        binding.optionFour.setOnClickListener(v -> {
            UmengHelper.trackElseTabbar("Mine");
        });
        binding.optionThree.setOnClickListener(v -> {
            UmengHelper.trackElseTabbar("Channel");
        });
    }

    private void registerRedPointReceiver() {
        redPointReceiver = new RedPointBrocastReceiver();
        // The action must match the one onEvent sends, or no broadcast reaches the receiver.
        IntentFilter intentFilter = new IntentFilter("com.evnotra.ivfassist.ACTION_RED_POINT");
        LocalBroadcastManager.getInstance(this).registerReceiver(redPointReceiver, intentFilter);
    }

    /**
     * Repeats every 5 * 60 * 1000 = 300000 ms, first firing now, and wakes the device. It is bound
     * to the application context, not the activity. FLAG_UPDATE_CURRENT with the fixed request
     * code means a second call replaces the alarm rather than adding one.
     */
    private void setSyncAlarm() {
        Log.i("设置闹钟", "设置同步闹钟");
        AlarmManager alarmManager = (AlarmManager) IvfApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(IvfApplication.getInstance(), NewSyncService.class);
        pendingIntent = PendingIntent.getService(IvfApplication.getInstance(), TASK_ID_SYNC, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5 * 60 * 1000, pendingIntent);
        }
    }

    private void setupSelectStage() {
        // Runs only until a stage is recorded. A hospital_id of 0 or more marks the stage as
        // selected; a negative id, for example -1, opens the initial page instead.
        if (!PrefsUtil.isSelectStage()) {
            TServerImpl.getInitInfo2(this, 1)
                    .subscribe(new ResponseObserver() {
                        public void handleInitInfo(InitInfo initInfo) {
                            if (initInfo.getHospital_id() >= 0) {
                                PrefsUtil.setSelectStage(true);
                            } else {
                                InitialPageActivity.launch(getContext());
                            }
                            super.onNext(initInfo);
                        }

                        @Override
                        public void onNext(Object object) {
                            handleInitInfo((InitInfo) object);
                        }
                    });
        }
    }

    private void showCutHospital() {
        Config config = IvfApplication.getInstance().getConfig();
        // Skipped when the clinic is hidden. Otherwise, when ribbon_cut is 0 a dialog is shown;
        // closing it posts the ribbon back to the server and switches to the hospital tab.
        if (config != null && config.hideClinic()) return;
        TServerImpl.getUserRibbon2(this)
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object object) {
                        // The cast picks the JsonElement overload below, so this call does not
                        // re-enter itself.
                        onNext((JsonElement) object);
                    }

                    public void onNext(JsonElement object) {
                        super.onNext(object);
                        if (object.getAsJsonObject().get("ribbon_cut").getAsInt() == 0) {
                            BZHospitalDialog dialog = BZHospitalDialog.newInstance();
                            dialog.setDismissCallback(this::openHospitalTab);
                            dialog.show(getSupportFragmentManager(), "bz_hospital");
                        }
                    }

                    private Unit openHospitalTab() {
                        TServerImpl.postUserRibbon2(MainActivity.this)
                                .subscribe(new BaseObserver());
                        changeTab(TAB_HOSPITAL);
                        return null;
                    }
                });
    }

    /**
     * Order: pause and hide the current fragment, add the target only if it is not yet added
     * (adding twice would throw), show it, then commit. commitAllowingStateLoss lets a tab switch
     * after state is saved go through without an exception.
     */
    private void showFragment(int checkedId) {
        FragmentTransaction supportTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            currentFragment.onPause();
            supportTransaction.hide(currentFragment);
        }
        Fragment fragment = getTargetFragment(checkedId);
        if (!fragment.isAdded()) {
            supportTransaction.add(R.id.fragment_container, fragment);// 添加 Fragment
        }
        supportTransaction.show(fragment);
        supportTransaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // The hospital tab hides the notice bar above the tab bar.
        if (checkedId == R.id.option_two) {
            binding.leftLayout.setVisibility(View.GONE);
        }
        if (checkedId == R.id.option_three) {
            // The flag is cleared before showMallPointIfNeed reads it, so the mall dot disappears
            // once the tab is entered.
            PrefsUtil.setNoEnterMallTab(false);
            showMallPointIfNeed();
        }
    }

    private void showHospitalNotice() {
        Config config = IvfApplication.getInstance().getConfig();
        if (config != null && config.hospital_tag != null) {
            // Shown once per dateline: the dateline is saved right away, so the same tag is not
            // shown on the next launch.
            if (PrefsUtil.isNewHospitalTag(config.hospital_tag.dateline)) {
                PrefsUtil.saveNewHospitalTag(config.hospital_tag.dateline);
                binding.leftLayout.setVisibility(View.VISIBLE);
                binding.title.setText(config.hospital_tag.content);
            }
        }
    }

    private void showHospitalOrLivingNotice() {
        TServerImpl.getCommonNotice2(this)
                .map(jsonElement -> jsonElement.getAsJsonObject().get("is_living").getAsInt() == 1)
                .onErrorReturnItem(false)
                .subscribe(new ResponseObserver() {
                    public void handleLivingNotice(Boolean isLiving) {
                        super.onNext(isLiving);
                        // A live stream takes priority; the hospital notice is checked only when
                        // nothing is live.
                        if (isLiving) {
                            // 显示直播标签
                            binding.title.setText("正在直播");
                            binding.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_living, 0, 0, 0);
                            binding.leftLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 开始检查是否有医院消息提醒
                            showHospitalNotice();
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        handleLivingNotice((Boolean) object);
                    }
                });
    }

    private void showMallPointIfNeed() {
        // The dot pulses with a scale animation while the user has not yet entered the mall tab;
        // otherwise any running animation is cleared.
        boolean show = PrefsUtil.isNoEnterMallTab();
        binding.icon.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            Animation icon_anim = AnimationUtils.loadAnimation(this, R.anim.anim_red_point_scale);
            binding.icon.startAnimation(icon_anim);
        } else {
            binding.icon.clearAnimation();
        }
    }

    private void showNewVersionDialog(AppVersionInfo appVersionInfo) {
        // A finishing activity cannot host the dialog, so none is shown.
        if (isFinishing()) return;
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setTitle("发现新版本")
                .setMessage(appVersionInfo.log)
                .setCancelText("关闭")
                .setConfirmText("立即升级")
                .setOnButtonClickListener((dialog, isCancel) -> {
                    // Only the confirm button starts the download; closing the dialog does nothing
                    // more.
                    if (!isCancel) startDownLoad(appVersionInfo.download_url);
                });
        DialogHelper.addFragment(getSupportFragmentManager(), fragment, "TAG_UPDATA");
    }

    private void startDownLoad(String apkUrl) {
        // The download runs in the update service, with the app logo as its icon.
        UpdateService.startDownload(this, R.drawable.app_logo, apkUrl);
    }

    private void unregisterRedPointReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(redPointReceiver);
    }

    /**
     * Uploads the stored push token with the device brand and model. Stages 1 to 4 send type 1,
     * stage 5 sends type 2, and any other stage sends 0; for example stage 3 gives 1.
     */
    private void uploadHuaweiPushToken() {
        String token = PrefsUtil.getHwPushToken();
        // With no stored token there is nothing to upload.
        if (TextUtils.isEmpty(token)) return;
        String phoneType = Build.BRAND + " " + Build.MODEL;
        int type = 0;
        switch (PrefsUtil.getUserInfo().getStage()) {
            case 1:
            case 2:
            case 3:
            case 4:
                type = 1;
                break;
            case 5:
                type = 2;
                break;
            default:
        }
        TServerImpl.uploadHuaWeiPushToken2(this, type, token, phoneType)
                .subscribe(new BaseObserver());
    }

    public void cancelSyncAlarm() {
        Log.i("取消闹钟", "取消同步闹钟");
        AlarmManager alarmManager = (AlarmManager) IvfApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Only acts if setSyncAlarm built pendingIntent in this instance.
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Clicks the matching button, which checks it and fires onCheckedChanged unless it is already
     * checked. TAB_MALL and any unknown value fall to the default and open optionThree.
     */
    public void changeTab(int index) {
        switch (index) {
            case TAB_HOSPITAL:
                binding.optionTwo.performClick();
                break;
            case TAB_HOME:
                binding.optionOne.performClick();
                break;
            case TAB_MORE:
                binding.optionFour.performClick();
                break;
            default:
                binding.optionThree.performClick();
                break;
        }
    }

    /**
     * Bound to backButton in onCreate; it opens the post dialog and records the click.
     */
    protected void clickWirteButton(View view) {
        SendPostDialogFragment.Companion.show(getSupportFragmentManager(), 0);
        UmengHelper.trackElseTabbar("Post");
    }

    public void doCheckAppUpdate() {
        TServerImpl.getAppVersionInfo2(this)
                .subscribe(new BaseObserver() {
                    public void handleVersionInfo(AppVersionInfo appVersionInfo) {
                        // Only a server versionCode greater than the installed one shows the
                        // dialog; an equal or lower one is ignored.
                        if (appVersionInfo.versionCode > ChannelUtil.getVersionCode(getContext())) {
                            showNewVersionDialog(appVersionInfo);
                        }
                        super.onNext(appVersionInfo);
                    }

                    @Override
                    public void onNext(Object object) {
                        handleVersionInfo((AppVersionInfo) object);
                    }
                });
    }

    /**
     * Usually -1, because the receiver resets it after passing it to moreFragment. It keeps a
     * value only while moreFragment has not been created.
     */
    public int getRedPointPosition() {
        return redPointPosition;
    }

    public boolean isShowCycleView() {
        return toolBarHelper.isCycleViewVisible();
    }

    /**
     * The TAB_* value of the checked radio button, mapped as changeTab maps them the other way.
     */
    public int getCurrentTab() {
        // Any other id, including -1 when nothing is checked, is reported as TAB_MALL.
        int checkedId = binding.optionGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.option_main) {
            return TAB_HOME;
        } else if (checkedId == R.id.option_two) {
            return TAB_HOSPITAL;
        } else if (checkedId == R.id.option_four) {
            return TAB_MORE;
        }
        return TAB_MALL;
    }

    /**
     * While the home list is scrolled down, the home tab button reads "刷新" and a tap on it runs
     * the given refresh instead of only re-checking the tab.
     */
    public void showRefresh(View.OnClickListener listener) {
        binding.optionOne.setText("刷新");
        binding.optionOne.setOnClickListener(listener);
    }

    /**
     * Restores the label and drops the click listener, which also removes the tracking listener
     * that recordUmengClickEvent set.
     */
    public void hideRefresh() {
        binding.optionOne.setText("首页");
        binding.optionOne.setOnClickListener(null);
    }

    @Override
    public void onBackPressed() {
        // The activity only closes through doubleClickExit.
        if (!isHandledInFragment()) {
            doubleClickExit();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The floating player is visible only on the home tab.
        FloatViewManager.INSTANCE.setFloatVisible(checkedId == R.id.option_main);
        showFragment(checkedId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // backButton acts as the write-post button.
        binding.backButton.setOnClickListener(this::clickWirteButton);

        // 跳转登陆页
        checkUserInfo();
        initEvent();
        //检查APP更新
        doCheckAppUpdate();
        setSyncAlarm();
        setupSelectStage();
        loadMessagePoint();
        registerRedPointReceiver();
        EventBus.getDefault().register(this);
        uploadHuaweiPushToken();
        configClinicTabIcon();
        recordUmengClickEvent();
        // Install parameters are fetched and the launch intent's link is handled here; later links
        // come through onNewIntent.
        UmLinkHelper.fetchInstallParams(this);
        UmLinkHelper.handleLinkUri(this, getIntent().getData());
        // Shows a toast whenever the app moves to the background.
        AppStateChecker.INSTANCE.addCallback(this, isInBack -> {
            if (isInBack) {
                ToastUtils.postShort(getString(R.string.app_name) + "进入后台运行");
            }
        });
        addFloatViewIfNeed();
        showHospitalOrLivingNotice();
        showCutHospital();
        showMallPointIfNeed();
        handlOutSchemeLink(getIntent().getDataString());
        LocationHelper.requestLocation(this, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver and the event-bus registration made in onCreate.
        unregisterRedPointReceiver();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        cancelSyncAlarm();
    }

    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent event) {
        Intent intent = new Intent("com.evnotra.ivfassist.ACTION_RED_POINT");
        intent.putExtra("transfer_type", 100);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        UmLinkHelper.handleLinkUri(this, intent.getData());
        // The flag must be set before changeTab so getTargetFragment rebuilds the fragment when
        // the tab changes. A missing KEY_TAB defaults to TAB_HOME.
        isFromVLogDetail = intent.getBooleanExtra(KEY_FROM_VLOGDETAIL, false);
        changeTab(intent.getIntExtra(KEY_TAB, TAB_HOME));
        // A click on the already checked tab fires no change, so the flag is cleared here as well.
        isFromVLogDetail = false;
        handlOutSchemeLink(intent.getDataString());
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toolBarHelper.refresh();
        toolBarHelper.setCycleViewVisible(true);
        MoreFragmentHelper.setContentPadding(this, false);
        MoreFragmentHelper.setTransparentStatusBar(this, false);
        FloatViewManager.INSTANCE.setFloatVisible(binding.optionGroup.getCheckedRadioButtonId() == R.id.option_main);
        if (!PushManager.isInit && PrefsUtil.isPrivacyAgreementShown()) {
            PushManager.initPush(this);
            PushManager.turnOnPush(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Handles a stored push message, then clears the stored value with null so the same
        // message is not handled again on the next start.
        PrefsUtil.observePushMessage()
                .subscribe(new BaseObserver() {
                    public void handlePushMessage(IVFPushMessage message) {
                        super.onNext(message);
                        PushManager.handlePushMessage(MainActivity.this, message);
                        PrefsUtil.savePushMessageAsync(null);
                    }

                    @Override
                    public void onNext(Object object) {
                        handlePushMessage((IVFPushMessage) object);
                    }
                });
    }

    @Override
    public void setContentView(View layoutView) {
        super.setContentView(layoutView);
        toolBarHelper.hideToolbar();
    }

    public void showRedPoint(boolean show) {
        // The tab-bar red point is the dividerBottom view.
        binding.dividerBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * With isTopActivity, any running MainActivity is finished and FLAG_ACTIVITY_CLEAR_TASK makes
     * the new one the root. FLAG_ACTIVITY_NEW_TASK is still added for non-Activity contexts.
     */
    public static void launch(Context context, int tab, boolean isTopActivity) {
        if (isTopActivity) {
            ActivityStack.getInstance().finishActivityByName(MainActivity.class.getSimpleName());
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_TAB, tab);
        if (isTopActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Maps transfer_type to a position in the more fragment: 1 or 2 go to 0, 3 goes to 1, and 5 or
     * 100 go to 3. Other types leave the position unchanged. Example: type 3 sets 1, the dot is
     * set in moreFragment, and the position is reset to -1. The tab-bar red point is shown for
     * every broadcast.
     */
    public class RedPointBrocastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("transfer_type", -1);
            switch (type) {
                case 1:
                case 2:
                    redPointPosition = 0;
                    break;
                case 3:
                    redPointPosition = 1;
                    break;
                case 5:
                case 100:
                    redPointPosition = 3;
                    break;
            }
            // If moreFragment does not exist yet, the position is kept for getRedPointPosition
            // instead of being reset.
            if (moreFragment != null && -1 != redPointPosition) {
                moreFragment.setRedPoint(redPointPosition, true);
                //置为默认值
                redPointPosition = -1;
            }
            showRedPoint(true);
        }
    }
}
