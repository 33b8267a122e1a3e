// Stand-in for NCalendar's CalendarView (com.necer, not served): one month page drawn by a CalendarPainter, seven columns of rowHeight rows.
package com.necer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class CalendarView extends View {

    private final LocalDate initialDate;
    private final int weekType;
    private final int rowHeight;
    private final CalendarPainter painter;
    private final List<LocalDate> checkedDates = new ArrayList<>();
    private List<LocalDate> dates;
    private final GestureDetector tapDetector;
    private final Paint plainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param weekType CalendarUtil.SUNDAY (300) or MONDAY (301): the first day of each row
     * @param painter  draws each cell; day numbers are drawn plainly when null
     */
    public CalendarView(Context context, LocalDate initialDate, int weekType, int rowHeight, CalendarPainter painter) {
        super(context);
        this.initialDate = initialDate;
        this.weekType = weekType;
        this.rowHeight = rowHeight;
        this.painter = painter;
        plainPaint.setTextAlign(Paint.Align.CENTER);
        plainPaint.setTextSize(rowHeight / 3f);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) onClick(CalendarView.this.initialDate, date);
                return true;
            }
        });
    }

    /** The dates shown, in rows of seven. */
    protected abstract List<LocalDate> getDateList(LocalDate currentDate, int weekType);

    /** A tap on localDate; currentDate is the date this page was made for. */
    protected abstract void onClick(LocalDate currentDate, LocalDate localDate);

    private List<LocalDate> dates() {
        if (dates == null) dates = getDateList(initialDate, weekType);
        return dates;
    }

    /** Marks localDate as the checked date; it is drawn as checked only when isDraw. */
    public void setSelectDate(LocalDate localDate, boolean isDraw) {
        checkedDates.clear();
        if (isDraw && localDate != null) checkedDates.add(localDate);
        invalidate();
    }

    private LocalDate dateAt(float x, float y) {
        int col = (int) (x * 7 / Math.max(1, getWidth()));
        int row = (int) (y / Math.max(1, rowHeight));
        int index = row * 7 + col;
        return col >= 0 && col < 7 && index >= 0 && index < dates().size() ? dates().get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (dates().size() + 6) / 7 * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LocalDate today = LocalDate.now();
        float cellWidth = getWidth() / 7f;
        List<LocalDate> list = dates();
        for (int i = 0; i < list.size(); i++) {
            LocalDate date = list.get(i);
            RectF rect = new RectF((i % 7) * cellWidth, (i / 7) * rowHeight, (i % 7 + 1) * cellWidth, (i / 7 + 1) * rowHeight);
            boolean inMonth = CalendarUtil.isEqualsMonth(date, initialDate);
            if (painter == null) {
                plainPaint.setColor(inMonth ? (checkedDates.contains(date) ? Color.BLUE : Color.DKGRAY) : Color.LTGRAY);
                canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(),
                        rect.centerY() - (plainPaint.ascent() + plainPaint.descent()) / 2f, plainPaint);
            } else if (!inMonth) {
                painter.onDrawLastOrNextMonth(canvas, rect, date, checkedDates);
            } else if (date.equals(today)) {
                painter.onDrawToday(canvas, rect, date, checkedDates);
            } else {
                painter.onDrawCurrentMonthOrWeek(canvas, rect, date, checkedDates);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return tapDetector.onTouchEvent(event);
    }
}
