// Stand-in for com.p_v.flexiblecalendar.view.BaseCellView of the FlexibleCalendar library, which no registry serves.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.List;

/**
 * A calendar cell: a text view showing the day number. The calendar passes the cell type to the
 * CalendarView that builds the cell, and the day's events to setEvents.
 */
public abstract class BaseCellView extends AppCompatTextView {
    public static final int REGULAR = 0;
    public static final int TODAY = 1;
    public static final int SELECTED = 2;
    public static final int SELECTED_TODAY = 3;
    public static final int OUTSIDE_MONTH = 5;

    public BaseCellView(Context context) {
        super(context);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setEvents(List<? extends Event> events);
}
