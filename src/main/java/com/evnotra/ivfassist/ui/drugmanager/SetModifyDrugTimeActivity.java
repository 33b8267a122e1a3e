/*
 * Lets the user edit a medication record's schedule: start and end dates, a daily or
 * every-other-day interval, one to three doses a day with a time for each, and whether to send
 * reminders. The record arrives as a Serializable extra under eatTimeHolder, or a new one is made.
 * Each picker callback writes both to its label and to the matching field. Saving requires an end
 * date and returns the record under the same key with RESULT_OK.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.binding.SettingsRowsBinding;
import app.util.DateUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.TipDialogUtil;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment;
import com.evnotra.ivfassist.widget.dialog.DialogTimePickerFragment;

import hirondelle.date4j.DateTime;

import java.util.Arrays;

public class SetModifyDrugTimeActivity extends ViewBindingToolBarActivity<SettingsRowsBinding> {
    /**
     * Working copy that all callbacks edit; it is also the object returned on save.
     */
    private Medicate medicate;

    /**
     * A start date is kept only if no end is set yet (end == -1) or the end is the same day or
     * later; otherwise the label goes back to the stored start and a toast is shown. An end date
     * must be on or after the start, or the end is left unchanged and the label shows the prompt
     * again. E.g. with the start on the 10th, picking the 8th as the end is refused.
     */
    private void onDateSelected(TextView textView, boolean isStart, DialogFragment fragment, int year, int month, int day) {
        DateTime dt = DateTime.forDateOnly(year, month, day);
        // The label is updated first and set back below if the date is rejected.
        textView.setText(DateUtil.formatDate(dt));

        // The chosen date converted to the day value stored as start or end.
        int dtInt = DateUtil.toTimestamp(dt, true);
        if (isStart) {
            if (medicate.getEnd() != -1) {
                DateTime endTime = DateUtil.toDateTime(medicate.getEnd(), true);
                if (endTime.gteq(dt)) {
                    medicate.setStart(dtInt);
                } else {
                    textView.setText(DateUtil.formatTimestamp(medicate.getStart()));
                    ToastUtils.postShort("开始时间不能比结束时间晚!");
                }
            } else {
                medicate.setStart(dtInt);
            }
        } else {
            DateTime startTime = DateUtil.fromDayOffset(medicate.getStart());
            if (dt.gteq(startTime)) {
                medicate.setEnd(dtInt);
            } else {
                ToastUtils.postShort("结束时间不能比开始时间早!");
                textView.setText("请选择");
            }
        }
    }
    private void onTimeSelected(TextView textView, int timeTypePosition, DialogTimePickerFragment fragment, int hour, int minute) {
        // Zero-pads to HH:mm, e.g. hour 8 and minute 5 become 08:05, which is the text
        // AlarmScheduler parses per slot.
        String h = hour > 9 ? hour + "" : "0" + hour;
        String m = minute > 9 ? minute + "" : "0" + minute;
        String timeStr = h + ":" + m;
        textView.setText(timeStr);
        setDrugTime(timeTypePosition, timeStr);
    }

    public static void start(Activity activity, Medicate medicate, int requestCode) {
        Intent intent = new Intent(activity, SetModifyDrugTimeActivity.class);
        // The caller reads the edited record back from the same key in onActivityResult, matched
        // by this request code.
        intent.putExtra("eatTimeHolder", medicate);
        activity.startActivityForResult(intent, requestCode);
    }
    private void onSaveClicked(View view) {
        saveAndFinish();
    }

    public void setRemind(boolean isRemind) {
        medicate.setIsRemind(isRemind);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTopBar();

        binding.label3.setOnClickListener(this::onTvFrequencyClicked);
        binding.label4.setOnClickListener(this::onTvIntervalClicked);
        binding.label1.setOnClickListener(this::onTvEndClicked);
        binding.label6.setOnClickListener(this::onTvStartClicked);
        binding.label7.setOnClickListener(this::onTvThirdTimeClicked);
        binding.label5.setOnClickListener(this::onTvSecTimeClicked);
        binding.label2.setOnClickListener(this::onTvFirstTimeClicked);
        // Registered before showMedicate, so setting the switch there also passes the stored
        // remind value back through setRemind.
        binding.toggleSwitch.setOnCheckedChangeListener(this::onRemindChanged);

        Medicate holder = (Medicate) getIntent().getSerializableExtra("eatTimeHolder");
        // A missing extra gives a fresh record.
        medicate = holder != null ? holder : new Medicate();
        // New or untimed records default to daily, once a day, starting today, with reminders on.
        if (!medicate.hasTimeSeted()) {
            medicate.setInterval(1);
            medicate.setFrequency(1);
            DateTime today = DateUtil.today();
            medicate.setStart(DateUtil.toTimestamp(today, true));
            medicate.setIsRemind(true);
        }
        showMedicate();

        // Shown only until the preference flag has been set.
        if (!PrefsUtil.isDrugRemindTipShown()) {
            TipDialogUtil.showTip(this, "用药提醒");
            PrefsUtil.setDrugRemindTipShown(true);
        }
    }

    private void setupTopBar() {
        setTopBarTitle("用药时间");
        // Without this toolbar view, no save action is wired.
        if (tvRight != null) {
            tvRight.setText("保存");
            tvRight.setOnClickListener(this::onSaveClicked);
        }
    }

    private void showDatePicker(TextView tv, boolean isStart) {
        int storedDate = isStart ? medicate.getStart() : medicate.getEnd();
        // Unset values (0 or -1) pass null, so the picker opens at its own default.
        DateTime dateTime = storedDate > 0 ? DateUtil.toDateTime(storedDate, true) : null;
        DialogDatePickerFragment.showDatePicker(getSupportFragmentManager(),
                "选择日期", true, dateTime, (f, y, m, d) -> onDateSelected(tv, isStart, f, y, m, d));
    }
    private void showTimePicker(TextView textView, int timeTypePosition) {
        // Preselects the slot's saved time, or the current time if none is saved.
        int[] hourMin = getDrugTime(timeTypePosition);
        int hour = hourMin[0];
        int min = hourMin[1];

        DialogTimePickerFragment.showDialog(getSupportFragmentManager(), hour, min,
                (f, h, m) -> this.onTimeSelected(textView, timeTypePosition, f, h, m));
    }



    public void onTvEndClicked(View v) {
        TextView endTv = (TextView) v;
        showDatePicker(endTv, false);
    }

    public void onTvFirstTimeClicked(View v) {
        showTimePicker(((TextView) v), 1);
    }

    @SuppressLint("SetTextI18n")
    public void onTvFrequencyClicked(View view) {
        // The choices 1 to 3 set how many dose time rows are shown.
        String[] eatTime = {"1", "2", "3"};
        BottomListDialogFragment.showList(getSupportFragmentManager(),
                "选择间隔天数", Arrays.asList(eatTime),
                (f, itemView, item, pos) -> this.onFrequencySelected(view, f, itemView, item, pos));
    }
    public void onTvIntervalClicked(View view) {
        // The chosen text is matched later, in onIntervalSelected.
        String[] eatTime = {"每天", "隔天"};
        BottomListDialogFragment.showList(getSupportFragmentManager(),
                "选择间隔天数", Arrays.asList(eatTime),
                (f, itemView, item, pos) -> this.onIntervalSelected(view, f, itemView, item, pos));
    }

    public void onTvSecTimeClicked(View v) {
        showTimePicker(((TextView) v), 2);
    }

    public void onTvStartClicked(View v) {
        TextView startTv = (TextView) v;
        showDatePicker(startTv, true);

    }

    public void onTvThirdTimeClicked(View v) {
        showTimePicker(((TextView) v), 3);
    }

    private void saveAndFinish() {
        // Only the end date is checked, so a record whose end is unset (0 or -1) can't be saved.
        if (medicate.getEnd() > 0) {
            Intent data = new Intent();
            data.putExtra("eatTimeHolder", medicate);
            setResult(RESULT_OK, data);
            finish();
        } else {
            ToastUtils.postShort("请选择结束时间!");
        }
    }
    private void setDrugTime(int timeTypePosition, String timeStr) {
        // Positions outside 1 to 3 are ignored.
        switch (timeTypePosition) {
            case 1:
                medicate.setDrug_first(timeStr);
                break;
            case 2:
                medicate.setDrug_second(timeStr);
                break;
            case 3:
                medicate.setDrug_third(timeStr);
                break;
        }
    }
    private void updateDrugViews(int frequency) {
        // Hiding rows keeps the stored times, and AlarmScheduler skips slots above the frequency
        // anyway.
        switch (frequency) {
            case 1:
                binding.secondRow.setVisibility(View.GONE);
                binding.thirdRow.setVisibility(View.GONE);
                break;
            case 2:
                binding.secondRow.setVisibility(View.VISIBLE);
                binding.thirdRow.setVisibility(View.GONE);
                break;
            case 3:
                binding.secondRow.setVisibility(View.VISIBLE);
                binding.thirdRow.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void showMedicate() {
        // Labels are overwritten only for values that are set; otherwise the layout's text stays.
        if (medicate.getStart() > 0) binding.label6.setText(DateUtil.formatTimestamp(medicate.getStart()));
        if (medicate.getEnd() > 0) binding.label1.setText(DateUtil.formatTimestamp(medicate.getEnd()));
        binding.label4.setText(medicate.getIntervalStr());
        binding.label3.setText(medicate.getFrequency() + "次");
        updateDrugViews(medicate.getFrequency());
        if (!TextUtils.isEmpty(medicate.getDrug_first())) binding.label2.setText(medicate.getDrug_first());
        if (!TextUtils.isEmpty(medicate.getDrug_second())) binding.label5.setText(medicate.getDrug_second());
        if (!TextUtils.isEmpty(medicate.getDrug_third())) binding.label7.setText(medicate.getDrug_third());
        binding.toggleSwitch.setChecked(medicate.isRemind());

    }

    private void onFrequencySelected(View view, DialogFragment f, View itemView, String item, int pos) {
        // Falls back to 1 if the item is not a number.
        int frequency = StringUtils.parseIntOrDefault(item, 1);
        ((TextView) view).setText(frequency + "次");
        medicate.setFrequency(frequency);
        updateDrugViews(frequency);
    }
    private void onIntervalSelected(View view, DialogFragment f, View itemView, String item, int pos) {
        ((TextView) view).setText(item);
        // 2 is the value AlarmScheduler treats as every other day; anything else means daily.
        int interval = "隔天".equals(item) ? 2 : 1;
        medicate.setInterval(interval);
    }

    private void onRemindChanged(CompoundButton compoundButton, boolean isChecked) {
        setRemind(isChecked);
    }
    /**
     * Returns {hour, minute} from the stored "HH:mm" text for slot 1..3, e.g. "08:30" gives {8,
     * 30}. Null, empty, or text without exactly one ':' falls back to the current clock.
     */
    private int[] getDrugTime(int timeTypePosition) {
        String timeStr;
        switch (timeTypePosition) {
            case 1:
                timeStr = medicate.getDrug_first();
                break;
            case 2:
                timeStr = medicate.getDrug_second();
                break;
            case 3:
                timeStr = medicate.getDrug_third();
                break;
            default:
                timeStr = "";
                break;
        }
        int hour = -1, min = -1;
        String[] hourMin;
        if (timeStr != null && (hourMin = timeStr.split(":")).length == 2) {
            hour = StringUtils.parseIntOrDefault(hourMin[0], -1);
            min = StringUtils.parseIntOrDefault(hourMin[1], -1);
        }
        if (hour == -1) {
            DateTime today = DateUtil.now();
            hour = today.getHour();
            min = today.getMinute();
        }
        return new int[]{hour, min};
    }

}
