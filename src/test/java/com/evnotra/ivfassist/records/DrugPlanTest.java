package com.evnotra.ivfassist.records;

import com.evnotra.ivfassist.ScreenSteps;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openWriteEntry;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.DrugRecords;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.drugmanager.DrugAlarmReceiver;
import com.evnotra.ivfassist.ui.other.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import app.binding.DatePickerBinding2;
import databinding.PickerDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class DrugPlanTest {
    /**
     * Drug link → add → drug from the server's list, an end date, a dose time already past today
     * (00:00) → save: the reminder (on by default) is set for tomorrow's dose and goes off with a
     * notification; the plan is listed on its first day, and the day's dose is ticked and stays ticked.
     */
    @Test
    public void aPlannedDrugIsRemindedListedAndItsDoseTicked() throws Exception {
        Screens.signIn(9101);
        MainActivity host = launchApp();
        Activity plans = openWriteEntry(host, "用药管理");
        plans.findViewById(R.id.ivAction).performClick();
        Activity add = startNextActivity(plans);

        clickText(add, "请选择");  // the drug
        Activity drugs = startNextActivity(add);
        waitForText(drugs, "尿促性素");
        clickText(drugs, "尿促性素");
        ScreenSteps.returnResult(add, drugs);

        clickText(add, "请选择");  // the time
        FragmentActivity time = startNextActivity(add);
        time.findViewById(R.id.label1_3).performClick();  // the end date: a week on
        DatePickerBinding2 picker = DatePickerBinding2.bind(shownDialogFragmentView(time, "DialogDatePickerFragment"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 7);
        picker.picker.setCalendar(end);
        picker.textSecond.performClick();
        time.findViewById(R.id.label2_3).performClick();  // the dose time: 00:00
        PickerDialogBinding clock = PickerDialogBinding.bind(shownDialogFragmentView(time, "DialogTimePickerFragment"));
        clock.firstPicker.setValue(0);
        clock.secondPicker.setValue(0);
        clock.secondLabel.performClick();
        clickText(time, "保存");
        ScreenSteps.returnResult(add, time);
        add.findViewById(R.id.tv_save).performClick();
        runMainLooperFor(300);

        List<Medicate> planned = DbUtils.queryAllOfCurrentCycle(Module.Medicate);
        assertEquals(1, planned.size());
        assertEquals("尿促性素", planned.get(0).getDrug_name());

        Application app = ApplicationProvider.getApplicationContext();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The drug's reminder, not the main screen's sync alarm.
        Supplier<Optional<ShadowAlarmManager.ScheduledAlarm>> drugAlarm = () -> alarms.getScheduledAlarms().stream()
                .filter(a -> new ComponentName(app, DrugAlarmReceiver.class).equals(shadowOf(a.operation).getSavedIntent().getComponent())).findFirst();
        waitUntil(() -> drugAlarm.get().isPresent());
        ShadowAlarmManager.ScheduledAlarm alarm = drugAlarm.get().get();
        assertEquals("00:00", new SimpleDateFormat("HH:mm").format(alarm.getTriggerAtMs()));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());  // tomorrow's, not today's past one
        alarms.fireAlarm(alarm);
        runMainLooperFor(200);
        Notification notified = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("尿促性素用药时间到啦!", notified.extras.getString(Notification.EXTRA_TITLE));

        Activity shown = openWriteEntry(host, "用药管理");  // the drug link again: today's plan is listed
        waitForText(shown, "尿促性素");
        ((CheckBox) shown.findViewById(R.id.cb_first)).performClick();
        List<DrugRecords> taken = DbUtils.queryAllOfCurrentCycle(Module.DrugRecords);
        assertEquals(1, taken.size());

        Activity again = openWriteEntry(host, "用药管理");
        waitUntil(() -> again.findViewById(R.id.cb_first) != null);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_first)).isChecked());
    }
}
