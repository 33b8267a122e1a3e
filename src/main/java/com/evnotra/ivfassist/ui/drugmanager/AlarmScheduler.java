/*
 * Schedules a medication reminder alarm for each filled time slot of every medication record in
 * the user's current cycle, and cancels the alarm instead when the record is deleted. schedule
 * moves the work onto an RxJava io thread. scheduleAll loads the records, scheduleForMedicate
 * picks slots 1 to 3 up to the record's frequency, and scheduleAlarm builds the broadcast
 * PendingIntent and sets the time returned by computeNextAlarmTime. A slot's request code depends
 * only on id_date and the slot index, so calling schedule again replaces earlier alarms rather
 * than adding new ones.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AlarmManagerCompat;

import app.util.DateUtil;

import io.reactivex.schedulers.Schedulers;

import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.util.PrefsUtil;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * 用药闹钟调度器，负责调度 / 取消所有用药提醒闹钟。
 */
public abstract class AlarmScheduler {

    /**
     * 计算下一次应当触发的时间戳（毫秒）
     * @return 超过结束时间时返回 -1，否则返回绝对时间戳
     */
    private static long computeNextAlarmTime(Medicate medicate, String hhmm) {
        // Any interval value other than 2 is treated as daily.
        int intervalDays = 1; // 每天一次
        DateTime baseDate = DateUtil.toDateTime(medicate.getStart(), true);
        if (medicate.getInterval() == 2) {//隔天服药
            intervalDays = 2;
        }
        DateTime tryDate = new DateTime(hhmm);
        DateTime startCheckDate = DateUtil.now();
        DateTime finalDate = new DateTime(baseDate.getYear(), baseDate.getMonth(), baseDate.getDay(),
                tryDate.getHour(), tryDate.getMinute(), 0, 0);
        // Steps forward from the start date at the slot's hour and minute until the time is now or
        // later. E.g. start Monday, every other day, 08:00, now Wednesday 09:00: Monday 08:00 and
        // Wednesday 08:00 are past, so Friday 08:00 is the result.
        while (finalDate.lt(startCheckDate)) {
            finalDate = finalDate.plusDays(intervalDays);
        }
        // 超过 medicate.end（结束日）不再闹钟
        if (finalDate.truncate(DateTime.Unit.DAY).gt(DateUtil.fromDayOffset(medicate.getEnd()))) {
            return -1;
        }
        // Converted with the device's default time zone, so the alarm keeps the wall-clock time
        // hh:mm.
        return finalDate.getMilliseconds(TimeZone.getDefault());
    }

    private static int makeRequestCode(long baseId, int index) {
        // baseId is reduced modulo 1_000_000_000 before the slot index is added. E.g. id
        // 1234567890123 with slot 2 gives 567890125, and the same record and slot give the same
        // code on every run.
        return (int) (index + baseId % 1_000_000_000L);
    }

    private static void scheduleAllOnAppContext(Context context) {
        // Using the application context keeps the background work from holding on to an Activity.
        Context applicationContext = context.getApplicationContext();
        scheduleAll(applicationContext);
    }

    private static void scheduleForMedicate(Context context, AlarmManager alarmManager, Medicate medicate) {
        // Records with reminders switched off get neither a new alarm nor a cancel.
        if (!medicate.isRemind()) return;
        if (medicate.getFrequency() >= 1 && !TextUtils.isEmpty(medicate.getDrug_first())) {
            scheduleAlarm(context, alarmManager, medicate, makeRequestCode(medicate.getId_date(), 1), medicate.getDrug_first());
        }
        if (medicate.getFrequency() >= 2 && !TextUtils.isEmpty(medicate.getDrug_second())) {
            scheduleAlarm(context, alarmManager, medicate, makeRequestCode(medicate.getId_date(), 2), medicate.getDrug_second());
        }
        if (medicate.getFrequency() >= 3 && !TextUtils.isEmpty(medicate.getDrug_third())) {
            scheduleAlarm(context, alarmManager, medicate, makeRequestCode(medicate.getId_date(), 3), medicate.getDrug_third());
        }
    }

    private static void scheduleAlarm(Context context, AlarmManager alarmManager, Medicate medicate, int requestCode, String hhmm) {
        // The request code together with FLAG_UPDATE_CURRENT makes this PendingIntent match the
        // one made for the same slot on an earlier run. That match is what lets cancel and
        // re-setting replace the old alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                DrugAlarmReceiver.createIntent(context, medicate.getId_date(), medicate.getDrug_name()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        if (medicate.isDeleted()) {
            alarmManager.cancel(pendingIntent);
            return;
        }

        if (!DateTime.isParseable(hhmm)) return; // 非法时间直接忽略

        long triggerAt = computeNextAlarmTime(medicate, hhmm);
        // Catches the -1 that computeNextAlarmTime returns for courses already past their end day.
        if (triggerAt <= 0) return; // 不满足调度条件

        // From API 34 on, the inexact while-idle call is used, so the reminder may arrive some
        // time after triggerAt. Older versions get an exact alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    /**
     * 对所有用药记录重新调度用药闹钟。
     *
     * @param context 任意 Context（内部使用其 applicationContext）
     */
    public static void schedule(Context context) {
        // Returns at once. The database query and the alarm calls run on the io scheduler, and no
        // result or error handler is attached.
        io.reactivex.Completable.fromAction(() -> scheduleAllOnAppContext(context))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /** 实际调度逻辑，假定 context 为 application context（由 schedule 保证）。 */
    private static void scheduleAll(Context appContext) {
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        UserInfo userInfo = PrefsUtil.getUserInfo();
        // Records come back as Object and are cast to Medicate one by one.
        for (Object item : DbUtils.queryAllByCycle(com.evnotra.ivfassist.db.sync.base.Module.Medicate,
                userInfo.getUser_cycle())) {
            Medicate medicate = (Medicate) item;
            scheduleForMedicate(appContext, alarmManager, medicate);
        }
    }
}
