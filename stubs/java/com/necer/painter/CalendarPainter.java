// Stand-in for com.necer.painter.CalendarPainter of the ncalendar library, which no registry serves.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Draws one day cell of a calendar page into rectF. checkedDateList holds the selected dates.
 */
public interface CalendarPainter {

    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /** A date outside the selectable range; nothing is drawn unless a painter draws it. */
    default void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
    }
}
