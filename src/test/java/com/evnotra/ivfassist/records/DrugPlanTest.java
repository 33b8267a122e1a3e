package com.evnotra.ivfassist.records;

import com.evnotra.ivfassist.ScreenSteps;
import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openWriteEntry;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.drugmanager.AddOrModifyDrugActivity;
import com.evnotra.ivfassist.ui.drugmanager.DrugAlarmReceiver;
import com.evnotra.ivfassist.ui.other.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import app.util.DateUtil;
import databinding.PickerDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class DrugPlanTest {
    /**
     * Drug link → add → drug from the server's list, an end date, a dose time already past today
     * (00:00) → save: the reminder (on by default) is set for tomorrow's dose and goes off with a
     * notification; the plan is listed on its first day, and the day's dose is ticked and stays ticked;
     * 全部用药计划 lists the plan, and its 添加用药计划 opens the add screen.
     */
    @Test
    public void aPlannedDrugIsRemindedListedAndItsDoseTicked() throws Exception {
        MainActivity host = planDrug("尿促性素", time -> Screens.pickDay(time, R.id.label1_3, 7));  // the end date: a week on

        List<Medicate> planned = DbUtils.queryAllOfCurrentCycle(Module.Medicate);
        assertEquals(1, planned.stream().filter(m -> "尿促性素".equals(m.getDrug_name())).count());

        Application app = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = drugAlarm("尿促性素");
        assertEquals("00:00", new SimpleDateFormat("HH:mm").format(alarm.getTriggerAtMs()));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());  // tomorrow's, not today's past one
        alarms.fireAlarm(alarm);
        runMainLooperFor(200);
        Notification notified = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("尿促性素用药时间到啦!", notified.extras.getString(Notification.EXTRA_TITLE));
        // Posted to a channel that exists: Android 8 and later drop a notification without one.
        assertNotNull(notified.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notified.getChannelId()));

        Activity shown = openWriteEntry(host, "用药管理");  // the drug link again: today's plan is listed
        waitForText(shown, "尿促性素");
        ((CheckBox) shown.findViewById(R.id.cb_first)).performClick();
        List<DrugRecords> taken = DbUtils.queryAllOfCurrentCycle(Module.DrugRecords);
        assertEquals(1, taken.size());

        Activity again = openWriteEntry(host, "用药管理");
        waitUntil(() -> again.findViewById(R.id.cb_first) != null);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_first)).isChecked());

        clickText(again, "全部用药计划");  // every plan of the cycle, and the way to add one
        Activity all = startNextActivity(again);
        waitForText(all, "尿促性素");
        clickText(all, "添加用药计划");
        startNextActivity(all, AddOrModifyDrugActivity.class);
    }

    /** A one-day plan, tomorrow to tomorrow with a dose at 00:00: the time screen takes it, and that day's dose is reminded. */
    @Test
    public void aOneDayPlanRingsOnItsDay() throws Exception {
        planDrug("黄体酮", time -> {
            Screens.pickDay(time, R.id.label6_2, 1);  // the start date: tomorrow
            Screens.pickDay(time, R.id.label1_3, 1);  // the end date: the same day
        });
        assertEquals(DateUtil.today().plusDays(1).getMilliseconds(TimeZone.getDefault()), drugAlarm("黄体酮").getTriggerAtMs());
    }

    /**
     * Signs 9101 in, opens 用药管理 from the write button and adds, tapping the add screen's rows, the
     * drug picked from the server's list, the stage 促排, the days that pickDays picks on the time
     * screen with a dose at 00:00 and a cost of 120 元; returns the main screen.
     */
    private static MainActivity planDrug(String drug, Consumer<FragmentActivity> pickDays) {
        Screens.signIn(9101);
        MainActivity host = launchApp();
        Activity plans = openWriteEntry(host, "用药管理");
        plans.findViewById(R.id.ivAction).performClick();
        Activity add = startNextActivity(plans);
        tapOnScreen(add, R.id.tv_drug_name);
        Activity drugs = startNextActivity(add);
        waitForText(drugs, drug);
        clickText(drugs, drug);
        ScreenSteps.returnResult(add, drugs);
        tapOnScreen(add, R.id.tv_stage);
        clickDialogText("促排");
        tapOnScreen(add, R.id.tv_time);
        FragmentActivity time = startNextActivity(add);
        pickDays.accept(time);
        pickMidnightDose(time);
        clickText(time, "保存");
        ScreenSteps.returnResult(add, time);
        tapOnScreen(add, R.id.et_cost);
        ((EditText) add.findViewById(R.id.et_cost)).setText("120");
        tapOnScreen(add, R.id.tv_save);
        runMainLooperFor(300);
        Medicate planned = DbUtils.<Medicate>queryAllOfCurrentCycle(Module.Medicate).stream()
                .filter(m -> drug.equals(m.getDrug_name())).findFirst().get();
        assertEquals(2, planned.getStage());  // 促排
        assertEquals(12000, ((Cost) DbUtils.queryByIdDate(Module.Cost, planned.getId_date())).getAmount());  // 120 元, kept in fen
        return host;
    }

    /** Taps the view as a user would: it is shown, with a size, within the screen's width. */
    private static void tapOnScreen(Activity screen, int id) {
        View view = screen.findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(screen.getResources().getResourceEntryName(id) + " lies on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] + view.getWidth() <= screen.getResources().getDisplayMetrics().widthPixels);
        view.performClick();
        runMainLooperFor(200);
    }

    /** Sets the first dose time to 00:00. */
    private static void pickMidnightDose(FragmentActivity time) {
        time.findViewById(R.id.label2_3).performClick();
        PickerDialogBinding clock = PickerDialogBinding.bind(shownDialogFragmentView(time, "DialogTimePickerFragment"));
        clock.firstPicker.setValue(0);
        clock.secondPicker.setValue(0);
        clock.secondLabel.performClick();
    }

    /** Waits for the drug's reminder (not the main screen's sync alarm, nor another drug's) and returns it. */
    private static ShadowAlarmManager.ScheduledAlarm drugAlarm(String drug) {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Supplier<Optional<ShadowAlarmManager.ScheduledAlarm>> drugAlarm = () -> alarms.getScheduledAlarms().stream()
                .filter(a -> new ComponentName(app, DrugAlarmReceiver.class).equals(shadowOf(a.operation).getSavedIntent().getComponent())
                        && drug.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("drug_name"))).findFirst();
        waitUntil(() -> drugAlarm.get().isPresent());
        return drugAlarm.get().get();
    }
}
