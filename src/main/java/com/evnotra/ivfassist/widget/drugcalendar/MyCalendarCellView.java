/*
 * Calendar day cell that draws the library's normal content and then, when an icon resource is
 * set, paints that drawable in its bottom-right corner inside the padding. The icon id comes from
 * the first event passed to setEvents, whose getColor value is read as a drawable resource.
 */
package com.evnotra.ivfassist.widget.drugcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.util.List;

public class MyCalendarCellView extends BaseCellView {
	private int iconRes = 0;

	public MyCalendarCellView(@NonNull Context context) {
		super(context);
	}

	public MyCalendarCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCalendarCellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);
		drawEventMarker(canvas);
	}

	private void drawEventMarker(@NonNull Canvas canvas) {
		// 0 is the no-icon value, used both by IconEvent.noEvent and by the field's default.
		if (iconRes == 0) {
			return;
		}
		// 绘制提醒标记图标
		Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
		drawable.setBounds(0, 0,
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		// Moves the origin so the drawable, bounded at 0,0, ends flush against the right and
		// bottom padding: a width of 100, an icon of 12 and right padding of 4 put it at x 84.
		canvas.translate(getWidth() - drawable.getIntrinsicWidth() - getPaddingRight(),
				getHeight() - drawable.getIntrinsicHeight() - getPaddingBottom());
		drawable.draw(canvas);
	}

	/**
	 * postInvalidate schedules a redraw and may be called off the UI thread.
	 */
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
		postInvalidate();
	}

	/**
	 * Only the first event is used; a null or empty list leaves the current icon unchanged.
	 */
	@Override
	public void setEvents(List<? extends Event> events) {
		if (events != null && !events.isEmpty()) {
			setIconRes(events.get(0).getColor());
		}
	}
}
