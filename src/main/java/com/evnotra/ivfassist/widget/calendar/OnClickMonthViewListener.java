/*
 * Declares the callback MonthView uses to report a click within the current month.
 */
package com.evnotra.ivfassist.widget.calendar;

import org.joda.time.LocalDate;

public interface OnClickMonthViewListener {
    void onClickCurrentMonth(LocalDate localDate);
}
