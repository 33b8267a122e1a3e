/*
 * Three NumberPicker wheels make a year, month and day chooser whose day range is recomputed from
 * the year and month in view. The constructor sets the year range before any value is set, because
 * NumberPicker clamps values to its range, and then shows today. When the user changes the year or
 * month, updateDayRange runs.
 */
package com.evnotra.ivfassist.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels side by side. The month is zero-based (0 is January), as in
 * Calendar; the day wheel follows the length of the chosen month.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addWheel(context);
        monthPicker = addWheel(context);
        dayPicker = addWheel(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // The month value stays 0 to 11 and only its label adds one, so value 4 reads 5月.
        monthPicker.setFormatter(value -> (value + 1) + "月");
        yearPicker.setFormatter(value -> value + "年");
        dayPicker.setFormatter(value -> value + "日");
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // The range runs from 100 years back to 10 ahead, so in 2024 it is 1924 to 2034.
        setYearRange(year - 100, year + 10);
        setCalendar(today);
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, December cannot roll over to January while the year stays the same.
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // Day 1 is given so that today's day of month cannot push the date into the next month, as
        // day 31 would with February.
        month.set(yearPicker.getValue(), monthPicker.getValue(), 1);
        dayPicker.setMinValue(1);
        // Lowering the maximum clamps the shown day, so 31 in March becomes 30 when April is
        // picked, and February 2024 allows 29.
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Shows the date of calendar; a year outside the range is clamped to it. */
    public void setCalendar(Calendar calendar) {
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        // The day range must fit the new month before the day is set, or day 31 could be clamped
        // by the old month's range.
        updateDayRange();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setYearRange(int minYear, int maxYear) {
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        updateDayRange();
    }

    /** View.VISIBLE, View.INVISIBLE or View.GONE for the day wheel. */
    public void setDayPickerVisibility(int visibility) {
        dayPicker.setVisibility(visibility);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }
}
