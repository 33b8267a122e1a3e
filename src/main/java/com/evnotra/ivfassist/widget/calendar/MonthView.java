package com.evnotra.ivfassist.widget.calendar;

import android.content.Context;

import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Calendar page whose taps are reported through an OnClickMonthViewListener, which must be
 * non-null because onClick calls it unchecked.
 */
public class MonthView extends CalendarView {

    private final OnClickMonthViewListener mOnClickMonthViewListener;

    public MonthView(Context context, LocalDate localDate, int width, int height, CalendarPainter calendarPainter, OnClickMonthViewListener onClickMonthViewListener) {
        super(context, localDate, width, height, calendarPainter);
        mOnClickMonthViewListener = onClickMonthViewListener;
    }

    @Override
    protected List<LocalDate> getDateList(LocalDate currentDate, int duration) {
        return CalendarUtil.getMonthCalendar(currentDate, duration, false);
    }

    @Override
    protected void onClick(LocalDate currentDate, LocalDate localDate) {
        // Only a tap on a date of this page's month (currentDate is the tapped date, localDate
        // the page's date) is reported, and the selection then moves to it.
        if (CalendarUtil.isEqualsMonth(currentDate, localDate)) {
            mOnClickMonthViewListener.onClickCurrentMonth(currentDate);
            setSelectDate(currentDate, true);
        }
    }
}
