// Stand-in for com.necer.utils.CalendarUtil of the ncalendar library, which no registry serves.
package com.necer.utils;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtil {

    /** type of a calendar whose weeks start on Sunday. */
    public static final int SUNDAY = 300;
    /** type of a calendar whose weeks start on Monday. */
    public static final int MONDAY = 301;

    /**
     * The dates of the month page holding localDate, in whole weeks: from the first day of the
     * week holding the 1st to the last day of the week holding the month's last day, or 6 weeks
     * when isAllMonthSixLine. type is SUNDAY or MONDAY.
     */
    public static List<LocalDate> getMonthCalendar(LocalDate localDate, int type, boolean isAllMonthSixLine) {
        LocalDate first = localDate.withDayOfMonth(1);
        LocalDate last = localDate.dayOfMonth().withMaximumValue();
        // joda: Monday is 1 ... Sunday is 7
        int lead = type == MONDAY ? first.getDayOfWeek() - 1 : first.getDayOfWeek() % 7;
        int trail = type == MONDAY ? 7 - last.getDayOfWeek() : 6 - last.getDayOfWeek() % 7;
        LocalDate start = first.minusDays(lead);
        int days = lead + last.getDayOfMonth() + trail;
        if (isAllMonthSixLine) {
            days = 42;
        }
        List<LocalDate> dates = new ArrayList<>(days);
        for (int i = 0; i < days; i++) {
            dates.add(start.plusDays(i));
        }
        return dates;
    }

    /** Whether the two dates fall in the same month of the same year. */
    public static boolean isEqualsMonth(LocalDate date1, LocalDate date2) {
        return date1.getYear() == date2.getYear() && date1.getMonthOfYear() == date2.getMonthOfYear();
    }
}
