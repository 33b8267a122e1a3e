package com.evnotra.ivfassist.widget.calendar;

import android.content.Context;

import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;
import com.necer.view.CalendarView;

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
        // Only when the two dates are in the same month is the listener told, and the selection
        // then moves to currentDate, not to the tapped date.
        if (CalendarUtil.isEqualsMonth(currentDate, localDate)) {
            mOnClickMonthViewListener.onClickCurrentMonth(currentDate);
            setSelectDate(currentDate, true);
        }
    }
}
