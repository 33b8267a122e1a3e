// Stand-in for com.p_v.flexiblecalendar.FlexibleCalendarView of the FlexibleCalendar library, which no registry serves.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: a row of week-day headers, then the weeks of the shown month, one cell per
 * day, built by the CalendarView. Months are zero-based throughout. Tapping a day selects it; a
 * day of the previous or next month moves the calendar to that month.
 */
public class FlexibleCalendarView extends LinearLayout {

    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** day runs from 1 (Sunday) to 7 (Saturday). */
        String getDayOfWeekDisplayValue(int day, String defaultValue);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        /** direction is 1 for a later month and -1 for an earlier one. */
        void onMonthChange(int year, int month, int direction);
    }

    public interface EventDataProvider {
        List<? extends Event> getEventsForTheDay(int year, int month, int day);
    }

    private static final String[] DEFAULT_DAY_NAMES = {"", "S", "M", "T", "W", "T", "F", "S"};

    private CalendarView calendarView;
    private OnDateClickListener dateClickListener;
    private OnMonthChangeListener monthChangeListener;
    private EventDataProvider eventDataProvider;
    private boolean showDatesOutsideMonth;
    private boolean decorateDatesOutsideMonth;
    private boolean disableAutoDateSelection;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int displayYear;
    private int displayMonth;
    private SelectedDateItem selectedDateItem;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        displayYear = today.get(Calendar.YEAR);
        displayMonth = today.get(Calendar.MONTH);
        selectedDateItem = new SelectedDateItem(displayYear, displayMonth, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        refresh();
    }

    public void setShowDatesOutsideMonth(boolean show) {
        showDatesOutsideMonth = show;
    }

    public void setDecorateDatesOutsideMonth(boolean decorate) {
        decorateDatesOutsideMonth = decorate;
    }

    public void setMonthViewHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
    }

    public void setMonthViewVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
    }

    public void setMonthViewBackgroundResource(int resId) {
        setBackgroundResource(resId);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setEventDataProvider(EventDataProvider provider) {
        eventDataProvider = provider;
    }

    public boolean isDisableAutoDateSelection() {
        return disableAutoDateSelection;
    }

    public void setDisableAutoDateSelection(boolean disable) {
        disableAutoDateSelection = disable;
    }

    public SelectedDateItem getSelectedDateItem() {
        return selectedDateItem;
    }

    /** Selects the day and shows its month. */
    public void selectDate(int year, int month, int day) {
        selectedDateItem = new SelectedDateItem(year, month, day);
        displayYear = year;
        displayMonth = month;
        refresh();
    }

    /** Builds the header and the weeks of the shown month again. */
    public void refresh() {
        removeAllViews();
        if (calendarView == null) {
            return;
        }
        LinearLayout header = newRow();
        for (int i = 0; i < 7; i++) {
            BaseCellView cell = calendarView.getWeekdayCellView(i, null, header);
            cell.setText(calendarView.getDayOfWeekDisplayValue(i + 1, DEFAULT_DAY_NAMES[i + 1]));
            cell.setGravity(Gravity.CENTER);
            header.addView(cell, cellParams());
        }
        addView(header);

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(displayYear, displayMonth, 1);
        Calendar day = (Calendar) first.clone();
        day.add(Calendar.DAY_OF_MONTH, -(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        Calendar today = Calendar.getInstance();
        List<LinearLayout> weeks = new ArrayList<>();
        int position = 0;
        do {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++, position++) {
                final int y = day.get(Calendar.YEAR);
                final int m = day.get(Calendar.MONTH);
                final int d = day.get(Calendar.DAY_OF_MONTH);
                boolean outside = m != displayMonth;
                boolean isToday = y == today.get(Calendar.YEAR) && m == today.get(Calendar.MONTH)
                        && d == today.get(Calendar.DAY_OF_MONTH);
                boolean selected = selectedDateItem != null && y == selectedDateItem.getYear()
                        && m == selectedDateItem.getMonth() && d == selectedDateItem.getDay();
                int cellType = outside && decorateDatesOutsideMonth ? BaseCellView.OUTSIDE_MONTH
                        : selected && isToday ? BaseCellView.SELECTED_TODAY
                        : selected ? BaseCellView.SELECTED
                        : isToday ? BaseCellView.TODAY : BaseCellView.REGULAR;
                BaseCellView cell = calendarView.getCellView(position, null, row, cellType);
                cell.setGravity(Gravity.CENTER);
                if (outside && !showDatesOutsideMonth) {
                    cell.setText("");
                    cell.setEvents(null);
                } else {
                    cell.setText(String.valueOf(d));
                    cell.setSelected(selected);
                    if (selected) {
                        cell.setBackgroundColor(Color.parseColor("#33FF6F8E"));
                    }
                    cell.setEvents(eventDataProvider != null ? eventDataProvider.getEventsForTheDay(y, m, d) : null);
                    cell.setOnClickListener(v -> onCellClick(y, m, d));
                }
                row.addView(cell, cellParams());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.add(row);
        } while (day.get(Calendar.MONTH) == displayMonth);
        for (LinearLayout row : weeks) {
            addView(row);
        }
    }

    private void onCellClick(int year, int month, int day) {
        int direction = Integer.compare(year * 12 + month, displayYear * 12 + displayMonth);
        selectDate(year, month, day);
        if (dateClickListener != null) {
            dateClickListener.onDateClick(year, month, day);
        }
        if (direction != 0 && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month, direction);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setPadding(0, verticalSpacing, 0, 0);
        return row;
    }

    private LayoutParams cellParams() {
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = horizontalSpacing;
        return params;
    }
}
