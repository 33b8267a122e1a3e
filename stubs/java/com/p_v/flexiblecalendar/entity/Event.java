// Stand-in for flexiblecalendar's Event (com.p_v.flexiblecalendar, not served): something shown on a day cell.
package com.p_v.flexiblecalendar.entity;

public interface Event {
    int getColor();
}
