// Stand-in for NCalendar's CalendarPainter (com.necer, not served): draws one day cell of a CalendarView.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {

    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList);

    /** A date outside the allowed range; CalendarView has no range, so this is not called by it. */
    default void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
    }
}
