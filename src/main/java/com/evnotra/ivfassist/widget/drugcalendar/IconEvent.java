/*
 * Calendar event that carries a drawable resource id instead of a colour: getColor returns the id,
 * and MyCalendarCellView draws it as the day's marker. An id of 0 means no icon. The factory
 * methods build the empty, yellow-dot and blue-dot variants, and toString maps the id back to a
 * label, with any other id reported as NoEvent.
 */
package com.evnotra.ivfassist.widget.drugcalendar;

import com.evnotra.ivfassist.R;
import com.p_v.flexiblecalendar.entity.Event;

import java.io.Serializable;

public class IconEvent implements Event, Serializable {

    private final int iconRes;

    public IconEvent(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getColor() {
        return iconRes;
    }

    public static IconEvent noEvent() {
        return new IconEvent(0);
    }

    public static IconEvent hasEvent() {
        return new IconEvent(R.drawable.icon_calendar_dot_yellow);
    }

    public static IconEvent finishedEvent() {
        return new IconEvent(R.drawable.icon_calendar_dot_blue);
    }

    @Override
    public String toString() {
        if (iconRes == R.drawable.icon_calendar_dot_yellow) {
            return "HasEvent";
        } else if (iconRes == R.drawable.icon_calendar_dot_blue) {
            return "FinishedEvent";
        } else {
            return "NoEvent";
        }
    }
}
