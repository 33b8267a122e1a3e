package com.evnotra.ivfassist.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * One calendar page: the dates of getDateList laid out seven to a row, each row rowHeight pixels
 * tall, each cell drawn by the painter. A tap on a cell calls onClick with the tapped date and
 * the page's initial date.
 */
public abstract class CalendarView extends View {

    private final LocalDate mInitialDate;
    private final int mRowHeight;
    private final CalendarPainter mCalendarPainter;
    private final List<LocalDate> mDateList;
    private final List<LocalDate> mCheckedDateList = new ArrayList<>();
    private final GestureDetector mGestureDetector;

    /**
     * @param type      first day of the week, CalendarUtil.SUNDAY or CalendarUtil.MONDAY; handed
     *                  to getDateList
     * @param rowHeight height of one week row in pixels
     */
    public CalendarView(Context context, LocalDate initialDate, int type, int rowHeight, CalendarPainter calendarPainter) {
        super(context);
        mInitialDate = initialDate;
        mRowHeight = rowHeight;
        mCalendarPainter = calendarPainter;
        mDateList = getDateList(initialDate, type);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = getDateAt(e.getX(), e.getY());
                if (date != null) {
                    onClick(date, mInitialDate);
                }
                return true;
            }
        });
    }

    /** The dates the page shows, a whole number of weeks. */
    protected abstract List<LocalDate> getDateList(LocalDate initialDate, int type);

    protected abstract void onClick(LocalDate clickDate, LocalDate initialDate);

    /** Makes localDate the one selected date; redraws when isDraw. */
    public void setSelectDate(LocalDate localDate, boolean isDraw) {
        mCheckedDateList.clear();
        mCheckedDateList.add(localDate);
        if (isDraw) {
            invalidate();
        }
    }

    public LocalDate getInitialDate() {
        return mInitialDate;
    }

    private int getRowCount() {
        return (mDateList.size() + 6) / 7;
    }

    private LocalDate getDateAt(float x, float y) {
        if (getWidth() == 0 || mRowHeight <= 0) {
            return null;
        }
        int column = (int) (x * 7 / getWidth());
        int row = (int) (y / mRowHeight);
        int index = row * 7 + column;
        if (column < 0 || column > 6 || row < 0 || index >= mDateList.size()) {
            return null;
        }
        return mDateList.get(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, getRowCount() * mRowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCalendarPainter == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        LocalDate today = LocalDate.now();
        for (int i = 0; i < mDateList.size(); i++) {
            LocalDate date = mDateList.get(i);
            float left = (i % 7) * cellWidth;
            float top = (i / 7) * mRowHeight;
            RectF rectF = new RectF(left, top, left + cellWidth, top + mRowHeight);
            if (!CalendarUtil.isEqualsMonth(date, mInitialDate)) {
                mCalendarPainter.onDrawLastOrNextMonth(canvas, rectF, date, mCheckedDateList);
            } else if (date.equals(today)) {
                mCalendarPainter.onDrawToday(canvas, rectF, date, mCheckedDateList);
            } else {
                mCalendarPainter.onDrawCurrentMonthOrWeek(canvas, rectF, date, mCheckedDateList);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
