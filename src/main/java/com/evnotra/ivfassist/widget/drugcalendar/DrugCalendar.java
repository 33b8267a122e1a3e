/*
 * Wraps a FlexibleCalendarView as a month calendar with Chinese weekday labels. The constructor
 * sets display options, custom cell views and click and month listeners. The wrapper shows callers
 * 1-based months, while the underlying view works with 0-based ones. Clicks and month changes
 * reach private handlers that shift the month and then notify the optional listeners. Per-day
 * events come from an EventDataProvider set through setEventDataProvider, which the view queries
 * for each cell; DateEventMap is a ready-made provider keyed by one integer packed from year,
 * month and day.
 */
package com.evnotra.ivfassist.widget.drugcalendar;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.BaseCellView;

import app.util.DateUtil;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.List;

import com.p_v.flexiblecalendar.entity.SelectedDateItem;

public class DrugCalendar {

    /**
     * Index 0 is a blank filler so a 1-based day-of-week value indexes directly: day 1 gives "日"
     * and day 7 gives "六"; a value outside 0 to 7 throws ArrayIndexOutOfBoundsException in
     * getDayOfWeekDisplayValue.
     */
    private final static String[] dayOfWeekNames = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

    private FlexibleCalendarView calendarView;
    private OnDateClickListener dateClickListener;
    private OnMonthChangeListener monthChangeListener;
    private EventDataProvider eventDataProvider;

    public DrugCalendar(FlexibleCalendarView calendarView) {
        this.calendarView = calendarView;
        initCalendar();
    }

    static String[] getDayOfWeekNames() {
        return dayOfWeekNames;
    }

    /**
     * Receives an already 1-based month and forwards the date to the optional listener; nothing
     * happens when no listener is set.
     */
    private void notifyDateClick(int year, int month, int dayOfMonth, boolean autoSelect) {
        if (dateClickListener != null) {
            dateClickListener.onDateClick(year, month, dayOfMonth);
        }
    }

    /**
     * Runs once from the constructor, so the view is fully set up before a caller can attach
     * listeners or a data provider.
     */
    private void initCalendar() {
        calendarView.setShowDatesOutsideMonth(true); //显示上月或下月多余日期
        calendarView.setDecorateDatesOutsideMonth(true); // 非当月天字色变灰，同显示上月或下月多余日期
        calendarView.setMonthViewHorizontalSpacing(1);
        calendarView.setMonthViewVerticalSpacing(1);
        calendarView.setMonthViewBackgroundResource(R.color.white_fa);
        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {

            // Reuses the recycled cell when the grid passes one; only a null convertView inflates
            // a new cell, and that layout's root must be a MyCalendarCellView or the cast fails.
            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType) {
                MyCalendarCellView myCalendarView = (MyCalendarCellView) convertView;
                if (myCalendarView == null) {
                    Log.d("test7", "inflate cell");
                    myCalendarView = (MyCalendarCellView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calendar_card_cell, parent, false);

                }
                // Cell type 5 gets the text999999 colour resource and every other type gets
                // text333333; the colour is set on every bind because a recycled cell keeps its
                // previous colour.
                int color = cellType == 5 ? R.color.text999999 : R.color.text333333;
                myCalendarView.setTextColor(parent.getContext().getColor(color));
                return myCalendarView;
            }

            // Weekday header cells are recycled the same way and need no per-position setup,
            // because their labels come from getDayOfWeekDisplayValue.
            @Override
            public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
                WeekHeaderCell weekHeaderCell = (WeekHeaderCell) convertView;
                if (weekHeaderCell == null) {
                    weekHeaderCell = (WeekHeaderCell) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calendar_topbar_cell, parent, false);
                }
                return weekHeaderCell;
            }

            // Ignores the library's default label and looks up the Chinese name by the day value.
            @Override
            public String getDayOfWeekDisplayValue(int day, String defaultValue) {
                return DrugCalendar.getDayOfWeekNames()[day];
            }
        });
        // Both listeners go through private handlers so the 0-based month from the view is shifted
        // before any outside listener sees it.
        calendarView.setOnDateClickListener((year, month, dayOfMonth) -> this.onCellDateClick(year, month, dayOfMonth));
        calendarView.setOnMonthChangeListener((year, month, direction) -> this.onMonthChanged(year, month, direction));
    }

    /**
     * The view reports months 0-based, so a tap on a March cell arrives as month 2 and reaches the
     * listener as 3.
     */
    private void onCellDateClick(int year, int month, int dayOfMonth) {
        notifyDateClick(year, month + 1, dayOfMonth, false);
    }

    /**
     * When automatic date selection is on, a month change also reports the selected day in the new
     * month as a date click, before the month listener runs; both listeners receive the month plus
     * one.
     */
    private void onMonthChanged(int year, int month, int direction) {
        if (!calendarView.isDisableAutoDateSelection()) {
            notifyDateClick(year, month + 1, calendarView.getSelectedDateItem().getDay(), true);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month + 1, direction);
        }
    }

    /**
     * Converts the view's 0-based month to the provider's 1-based month; with no provider it
     * returns null, which the cells treat as no events.
     */
    private List getEventsForDay(int year, int month, int dayOfMonth) {
        if (eventDataProvider != null) {
            return eventDataProvider.getEventsForTheDay(year, month + 1, dayOfMonth);
        }
        return null;
    }

    public EventDataProvider getEventDataProvider() {
        return eventDataProvider;
    }

    /**
     * Converts the view's selection to a date4j date with a 1-based month, or returns null when
     * nothing is selected.
     */
    public DateTime getSelectedDate() {
        SelectedDateItem selectedDateItem = calendarView.getSelectedDateItem();
        if (selectedDateItem != null) {
            return DateTime.forDateOnly(selectedDateItem.getYear(), selectedDateItem.getMonth() + 1, selectedDateItem.getDay());
        } else {
            return null;
        }
    }

    public void refresh() {
        calendarView.refresh();
    }

    /**
     * Takes a 1-based month and subtracts one for the view, the reverse of the listener
     * conversion.
     */
    public void selectDate(final int year, final int month, final int dayOfMonth) {
        calendarView.selectDate(year, month - 1, dayOfMonth);
    }

    /**
     * Registers the month-shifting adapter with the view and refreshes, so cells already on screen
     * are queried again for events.
     */
    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        this.eventDataProvider = eventDataProvider;
        calendarView.setEventDataProvider((year, month, day) -> this.getEventsForDay(year, month, day));
        calendarView.refresh();
    }

    public void setOnDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public interface OnDateClickListener {
        /**
         * Called when a date is clicked.
         *
         * @param year       The year of the date clicked.
         * @param month      The month of the date clicked.
         * @param dayOfMonth The day in the month.
         */
        void onDateClick(int year, int month, int dayOfMonth);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int direction);
    }

    /**
     * Provider of data per day.
     */
    public interface EventDataProvider {
        /**
         * Called to obtain the data for the provided day-month-year.
         *
         * @param year       The year of the date.
         * @param month      The month of the date.
         * @param dayOfMonth The day of month.
         * @return Any data related to that date, or null if no data available.
         */
        @Nullable
        List<? extends Event> getEventsForTheDay(int year, int month, int dayOfMonth);
    }

    /**
     * Holds at most one event per date; putting a second event for the same date replaces the
     * first, and null events are ignored.
     */
    public static class DateEventMap implements EventDataProvider {
        private final SparseArray<Event> events = new SparseArray<>();

        /**
         * Month and day fill the last four decimal digits, so month 12 and day 31 add 1231 to
         * year*10000 and distinct valid dates never share a key; the month must be 1-based,
         * matching what getEventsForTheDay receives.
         */
        public static int makeKey(int year, int month, int dayOfMonth) {
            return year * 10000 + month * 100 + dayOfMonth;
        }

        public static int keyOf(DateTime dateTime) {
            return makeKey(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        }

        public void putEventAt(int offsetDay, Event event) {
            // DateUtil turns the day offset into a date before the null check; the event is then
            // stored under the same key form that putEvent uses.
            DateTime dateTime = DateUtil.toDateTime(offsetDay, true);
            if (event != null) {
                int key = keyOf(dateTime);
                events.put(key, event);
            }
        }

        public void putEvent(DateTime dateTime, Event event) {
            if (event != null) {
                int key = keyOf(dateTime);
                events.put(key, event);
            }
        }

        /**
         * Returns a one-element list or null, never an empty list.
         */
        @Override
        public List getEventsForTheDay(int year, int month, int dayOfMonth) {
            int key = makeKey(year, month, dayOfMonth);
            Event event = events.get(key);
            return event != null ? Collections.singletonList(event) : null;
        }
    }
}
