// Stand-in for com.p_v.flexiblecalendar.entity.SelectedDateItem of the FlexibleCalendar library, which no registry serves.
package com.p_v.flexiblecalendar.entity;

/** A selected day; month is zero-based (0 is January). */
public class SelectedDateItem {
    private final int year;
    private final int month;
    private final int day;

    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
