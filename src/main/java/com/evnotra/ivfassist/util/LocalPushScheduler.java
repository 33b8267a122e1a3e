/*
 * Schedules and cancels local reminder notifications with AlarmManager. Each configured push fires
 * at the stored stage-change date plus its own day and second offsets. It fires through a
 * broadcast PendingIntent whose request code is the push id, so cancelling rebuilds an equal
 * PendingIntent to match the earlier alarm. subscribeAndSchedule drives the flow: for each emitted
 * saved config it cancels that config's alarms, schedules the passed or saved config, and stores
 * the passed one. scheduleDefaultPushes separately sets two fixed evening reminders for users
 * without an access token, guarded by a stored flag.
 */
package com.evnotra.ivfassist.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AlarmManagerCompat;

import app.util.DateUtil;

import com.evnotra.ivfassist.entity.LocalPushConfig;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.push.LocalPushReceiver;
import com.evnotra.lib.bznettools.BaseObserver;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 本地推送调度工具类
 */
public abstract class LocalPushScheduler {

    /**
     * 取消配置中所有推送的闹钟
     */
    private static void cancelAllAlarms(Context context, LocalPushConfig localPushConfig) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Cancels every entity regardless of stage or read state, since any of them may have been
        // armed; AlarmManager matches by PendingIntent equality (request code plus the intent's
        // action, data, type, class and categories, not extras), so a freshly built intent finds
        // the stored alarm.
        for (LocalPushConfig.PushEntity pushEntity : localPushConfig.getAllPushEntites()) {
            PendingIntent pi = createPendingIntent(context, pushEntity);
            alarmManager.cancel(pi);
        }
    }

    /**
     * 创建PendingIntent
     */
    private static PendingIntent createPendingIntent(Context context, LocalPushConfig.PushEntity pushEntity) {
        Intent intent = LocalPushReceiver.newIntent(context, pushEntity.getId(),
                pushEntity.getTitle(), pushEntity.getContent(),
                pushEntity.getLink());
        // The push id is the request code, so each push has its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes the title, content and link extras of an existing one, and
        // Android 12 and later require a mutability flag.
        return PendingIntent.getBroadcast(context, pushEntity.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 计算触发时间戳
     */
    private static long computeTriggerTime(long yuejingTimestamp, LocalPushConfig.PushEntity pushEntity) {
        int pushDay = pushEntity.getPush_day();
        int pushTime = pushEntity.getPush_time();
        // push_day counts days and push_time counts seconds, so the start must be in milliseconds;
        // push_day 3 and push_time 72000 give start + 259,200,000 + 72,000,000 ms.
        return yuejingTimestamp + TimeUnit.DAYS.toMillis(pushDay) + (pushTime * 1000);
    }

    /**
     * 判断时间戳是否为未来时间
     */
    private static boolean isInFuture(long timeMillis) {
        // Strictly later than now; a time equal to the current millisecond counts as past.
        return timeMillis - System.currentTimeMillis() > 0;
    }

    /**
     * 根据本地配置和用户状态来调度Alarm
     */
    private static void scheduleAlarms(Context context, LocalPushConfig localPushConfig) {
        int stage = PrefsUtil.getUserInfo().getStage();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // Only entries for the user's current stage are armed; entries already marked read, and
        // those whose trigger time has passed, are skipped, so re-running after a config change
        // does not re-announce them.
        List<LocalPushConfig.PushEntity> pushEntities = localPushConfig.getPushEntites(stage);
        long yueJingStartTimestamp = PrefsUtil.getChangeStageDate();
        for (LocalPushConfig.PushEntity pushEntity : pushEntities) {
            if (PrefsUtil.isLocalPushRead(pushEntity.getId()))
                continue;
            long triggerTime = computeTriggerTime(yueJingStartTimestamp, pushEntity);
            if (!isInFuture(triggerTime))
                continue;
            // From Android 14 exact alarms need a permission not granted by default, so there the
            // alarm may arrive late; earlier versions get an exact wake-up, and both still fire in
            // Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                AlarmManagerCompat.setAndAllowWhileIdle(alarmManager,
                        AlarmManager.RTC_WAKEUP, triggerTime, createPendingIntent(context, pushEntity));
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager,
                        AlarmManager.RTC_WAKEUP, triggerTime, createPendingIntent(context, pushEntity));
            }
        }
    }

    /**
     * 未注册用户的默认提醒推送，只调度一次
     */
    public static void scheduleDefaultPushes(Context context) {
        if (!TextUtils.isEmpty(PrefsUtil.getAccessToken())) // 已有登录信息就不进行默认的调度了
            return;
        if (PrefsUtil.isUnRegisteredLocalPushSet()) // 推送已经调度过
            return;
        PrefsUtil.setUnRegisteredLocalPushSet(true);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // 推送两条注册推送
        DateTime dateTimeTomorrow = DateUtil.getToday().plusDays(1);
        // Fires at 20:00:00 in the device's default time zone on the day given by
        // DateUtil.getToday().plusDays(1).
        long triggerTime = new DateTime(dateTimeTomorrow.getYear(), dateTimeTomorrow.getMonth(), dateTimeTomorrow.getDay(),
                20, 0, 0, 0).getMilliseconds(java.util.TimeZone.getDefault());
        // Request codes 12345 and 12346 differ, so the two reminders are separate alarms;
        // showLoginNotification treats id 12345 as the registration reminder that opens the login
        // screen.
        PendingIntent pi = PendingIntent.getBroadcast(
                context, 12345,
                LocalPushReceiver.newIntent(context, 12345, "你还没有注册有喜app哟~", "快来与300000姐妹一起了解试管吧", ""),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime, pi);
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime, pi);
        }
        DateTime dateTimeTheDayAfterTomorrow = DateUtil.getToday().plusDays(2);
        long triggerTime2 = new DateTime(dateTimeTheDayAfterTomorrow.getYear(), dateTimeTheDayAfterTomorrow.getMonth(),
                dateTimeTheDayAfterTomorrow.getDay(), 20, 0, 0, 0).getMilliseconds(java.util.TimeZone.getDefault());
        PendingIntent pi2 = PendingIntent.getBroadcast(
                context, 12346,
                LocalPushReceiver.newIntent(context, 12346, "试管名医邀你使用有喜app", "张明，刘芳，陈静等医生为你推荐", ApiConfig.DOCTOR_RECOMMEND_URL),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime2, pi2);
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerTime2, pi2);
        }
    }

    static void cancelPushes(Context context, LocalPushConfig localPushConfig) {
        cancelAllAlarms(context, localPushConfig);
    }

    static void schedulePushes(Context context, LocalPushConfig localPushConfig) {
        scheduleAlarms(context, localPushConfig);
    }

    /**
     * The application context keeps the long-lived subscription from holding the caller's context;
     * localPushConfig, when not null, replaces each emitted saved config for scheduling.
     */
    public static void subscribeAndSchedule(Context context, LocalPushConfig localPushConfig) {
        Context appContext = context.getApplicationContext();
        PrefsUtil.observeLocalPushConfig().subscribe(new BaseObserver<LocalPushConfig>() {
            @Override
            public void onNext(LocalPushConfig data) {
                onConfigReceived(data);
            }

            private void onConfigReceived(LocalPushConfig data) {
                // Cancelling first clears every alarm of the emitted config; entries present in
                // the config being scheduled are re-armed with fresh times, while ones absent from
                // it stay cancelled.
                cancelPushes(appContext, data);
                // 传入的配置优先，否则使用本地保存的配置
                schedulePushes(appContext, localPushConfig == null ? data : localPushConfig);
                // Only a non-null, non-empty passed config is saved; otherwise the stored config
                // is left as it is.
                if (localPushConfig != null && !localPushConfig.getAllPushEntites().isEmpty()) {
                    PrefsUtil.saveLocalPushConfigAsync(localPushConfig);
                }
                super.onNext(data);
            }
        });
    }
}
