// Stand-in for flexiblecalendar's BaseCellView (com.p_v.flexiblecalendar, not served): a day or weekday cell; a selected day gets a disc behind its number.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.List;

public abstract class BaseCellView extends AppCompatTextView {

    /** Cell types passed to FlexibleCalendarView.CalendarView.getCellView. */
    public static final int TODAY = 1;
    public static final int SELECTED = 2;
    public static final int REGULAR = 3;
    public static final int SELECTED_TODAY = 4;
    public static final int OUTSIDE_MONTH = 5;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseCellView(Context context) {
        super(context);
        init();
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        selectedPaint.setColor(0x335E7EFF);
    }

    public abstract void setEvents(List<? extends Event> events);

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 2, selectedPaint);
        }
        super.onDraw(canvas);
    }
}
