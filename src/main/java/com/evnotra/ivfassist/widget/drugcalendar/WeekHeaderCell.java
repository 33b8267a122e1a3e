/*
 * Header cell for the calendar's weekday row; it shows only the label the calendar supplies, so
 * any event list passed to it is accepted and ignored.
 */
package com.evnotra.ivfassist.widget.drugcalendar;

import android.content.Context;
import android.util.AttributeSet;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.util.List;

public class WeekHeaderCell extends BaseCellView {
	public WeekHeaderCell(Context context) {
		super(context);
	}

	public WeekHeaderCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeekHeaderCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setEvents(List<? extends Event> events) {
	}
}
