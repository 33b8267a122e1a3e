// Stand-in for FlexibleCalendarView (com.p_v.flexiblecalendar, not served): a weekday row over a month grid of app-made cells; a horizontal fling changes the month.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.util.Calendar;
import java.util.List;

/** Months are counted from 0 (January) everywhere, as in java.util.Calendar; weeks start on Sunday. */
public class FlexibleCalendarView extends LinearLayout {

    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** day: 1 (Sunday) to 7 (Saturday). */
        String getDayOfWeekDisplayValue(int day, String defaultValue);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        int RIGHT = 0;
        int LEFT = 1;

        /** direction: RIGHT when moving to a later month, LEFT to an earlier one. */
        void onMonthChange(int year, int month, int direction);
    }

    public interface EventDataProvider {
        List<? extends Event> getEventsForTheDay(int year, int month, int day);
    }

    private static final String[] WEEKDAYS = {"", "S", "M", "T", "W", "T", "F", "S"};

    private final Grid weekdayRow;
    private final Grid monthGrid;
    private CalendarView calendarView;
    private OnDateClickListener dateClickListener;
    private OnMonthChangeListener monthChangeListener;
    private EventDataProvider eventDataProvider;
    private boolean showDatesOutsideMonth;
    private boolean decorateDatesOutsideMonth;
    private boolean disableAutoDateSelection;
    private int displayYear;
    private int displayMonth;
    private SelectedDateItem selected;
    private final GestureDetector flingDetector;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekdayRow = new Grid(context);
        monthGrid = new Grid(context);
        addView(weekdayRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(monthGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Calendar today = Calendar.getInstance();
        displayYear = today.get(Calendar.YEAR);
        displayMonth = today.get(Calendar.MONTH);
        selected = new SelectedDateItem(displayYear, displayMonth, today.get(Calendar.DAY_OF_MONTH));
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy) * 2) return false;
                moveMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        refresh();
    }

    public void setShowDatesOutsideMonth(boolean show) {
        showDatesOutsideMonth = show;
        refresh();
    }

    public void setDecorateDatesOutsideMonth(boolean decorate) {
        decorateDatesOutsideMonth = decorate;
        refresh();
    }

    public void setMonthViewHorizontalSpacing(int spacing) {
        monthGrid.hSpacing = spacing;
        monthGrid.requestLayout();
    }

    public void setMonthViewVerticalSpacing(int spacing) {
        monthGrid.vSpacing = spacing;
        monthGrid.requestLayout();
    }

    public void setMonthViewBackgroundResource(int resId) {
        monthGrid.setBackgroundResource(resId);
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

    /** When false (the default), a month change also selects the same day in the new month. */
    public boolean isDisableAutoDateSelection() {
        return disableAutoDateSelection;
    }

    public SelectedDateItem getSelectedDateItem() {
        return selected;
    }

    /** Selects the day and shows its month. */
    public void selectDate(int year, int month, int day) {
        int direction = Integer.compare(year * 12 + month, displayYear * 12 + displayMonth);
        selected = new SelectedDateItem(year, month, day);
        displayYear = year;
        displayMonth = month;
        refresh();
        if (direction != 0 && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month, direction > 0 ? OnMonthChangeListener.RIGHT : OnMonthChangeListener.LEFT);
        }
    }

    private void moveMonth(int step) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(displayYear, displayMonth, 1);
        c.add(Calendar.MONTH, step);
        displayYear = c.get(Calendar.YEAR);
        displayMonth = c.get(Calendar.MONTH);
        if (!disableAutoDateSelection) {
            selected = new SelectedDateItem(displayYear, displayMonth, Math.min(selected.getDay(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(displayYear, displayMonth, step > 0 ? OnMonthChangeListener.RIGHT : OnMonthChangeListener.LEFT);
        }
    }

    /** Rebuilds every cell from the CalendarView and the event provider. */
    public void refresh() {
        if (calendarView == null) return;
        for (int i = 0; i < 7; i++) {
            View old = weekdayRow.getChildAt(i);
            BaseCellView cell = calendarView.getWeekdayCellView(i, old, weekdayRow);
            cell.setText(calendarView.getDayOfWeekDisplayValue(i + 1, WEEKDAYS[i + 1]));
            weekdayRow.put(i, old, cell);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(displayYear, displayMonth, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
        int count = (lead + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < count; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            final int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
            boolean inMonth = year == displayYear && month == displayMonth;
            boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) && day == today.get(Calendar.DAY_OF_MONTH);
            boolean isSelected = inMonth && year == selected.getYear() && month == selected.getMonth() && day == selected.getDay();
            int type = !inMonth ? (decorateDatesOutsideMonth ? BaseCellView.OUTSIDE_MONTH : BaseCellView.REGULAR)
                    : isSelected ? (isToday ? BaseCellView.SELECTED_TODAY : BaseCellView.SELECTED)
                    : isToday ? BaseCellView.TODAY : BaseCellView.REGULAR;
            View old = monthGrid.getChildAt(i);
            BaseCellView cell = calendarView.getCellView(i, old, monthGrid, type);
            boolean shown = inMonth || showDatesOutsideMonth;
            cell.setText(String.valueOf(day));
            cell.setSelected(isSelected);
            cell.setVisibility(shown ? VISIBLE : INVISIBLE);
            cell.setEvents(shown && eventDataProvider != null ? eventDataProvider.getEventsForTheDay(year, month, day) : null);
            cell.setOnClickListener(shown ? v -> onCellClick(year, month, day) : null);
            monthGrid.put(i, old, cell);
        }
        while (monthGrid.getChildCount() > count) monthGrid.removeViewAt(monthGrid.getChildCount() - 1);
    }

    private void onCellClick(int year, int month, int day) {
        if (year != displayYear || month != displayMonth) {
            selectDate(year, month, day);
        } else {
            selected = new SelectedDateItem(year, month, day);
            refresh();
        }
        if (dateClickListener != null) dateClickListener.onDateClick(year, month, day);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flingDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return flingDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Seven equal columns; each row as tall as its tallest cell. */
    private static class Grid extends ViewGroup {
        int hSpacing;
        int vSpacing;

        Grid(Context context) {
            super(context);
        }

        void put(int index, View old, View cell) {
            if (cell == old) return;
            if (old != null) removeViewAt(index);
            if (cell.getParent() instanceof ViewGroup) ((ViewGroup) cell.getParent()).removeView(cell);
            addView(cell, index);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 6 * hSpacing) / 7);
            int height = getPaddingTop() + getPaddingBottom();
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int hSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), hSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                if (i % 7 == 6 || i == getChildCount() - 1) {
                    height += rowHeight + (i >= 7 ? vSpacing : 0);
                    rowHeight = 0;
                }
            }
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int top = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int col = i % 7;
                int left = getPaddingLeft() + col * (child.getMeasuredWidth() + hSpacing);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                if (col == 6) {
                    top += rowHeight + vSpacing;
                    rowHeight = 0;
                }
            }
        }
    }
}
