// Stand-in for com.p_v.flexiblecalendar.entity.Event of the FlexibleCalendar library, which no registry serves.
package com.p_v.flexiblecalendar.entity;

/** Something shown on a calendar day; the cell decides how to draw its colour value. */
public interface Event {
    int getColor();
}
