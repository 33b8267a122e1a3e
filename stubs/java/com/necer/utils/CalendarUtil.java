// Stand-in for NCalendar's CalendarUtil (com.necer, not served): the dates of a month page.
package com.necer.utils;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public final class CalendarUtil {

    /** Week starting on Sunday. */
    public static final int SUNDAY = 300;
    /** Week starting on Monday. */
    public static final int MONDAY = 301;

    private CalendarUtil() {
    }

    /** Whole weeks covering the month of localDate (six weeks when isAllMonthSixLine). */
    public static List<LocalDate> getMonthCalendar(LocalDate localDate, int type, boolean isAllMonthSixLine) {
        LocalDate first = localDate.withDayOfMonth(1);
        int firstDay = type == MONDAY ? DateTimeConstants.MONDAY : DateTimeConstants.SUNDAY;
        int lead = (first.getDayOfWeek() - firstDay + 7) % 7;
        int days = first.dayOfMonth().getMaximumValue();
        int count = isAllMonthSixLine ? 42 : (lead + days + 6) / 7 * 7;
        List<LocalDate> dates = new ArrayList<>(count);
        LocalDate date = first.minusDays(lead);
        for (int i = 0; i < count; i++) {
            dates.add(date);
            date = date.plusDays(1);
        }
        return dates;
    }

    public static boolean isEqualsMonth(LocalDate date1, LocalDate date2) {
        return date1.getYear() == date2.getYear() && date1.getMonthOfYear() == date2.getMonthOfYear();
    }
}
