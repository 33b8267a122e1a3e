/*
 * Draws each day cell for the com.necer CalendarPainter callbacks, sending current-month, today
 * and adjacent-month cells through one drawDate helper. drawDate picks the text color by case,
 * testing adjacent-month first, then checked, then normal, and paints a filled circle behind the
 * number of a checked day. Both paints are shared fields whose color is reset on every call, so
 * each draw must set its color before drawing.
 */
package com.evnotra.ivfassist.widget.calendar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.util.DensityUtil
import com.necer.painter.CalendarPainter
import org.joda.time.LocalDate

class CalendarDayPainter : CalendarPainter {
    private val circlePaint: Paint = createPaint()
    private val textPaint: Paint = createPaint().apply {
        // 12sp is converted to pixels once, when the painter is built.
        textSize = DensityUtil.sp2px(12f).toFloat()
    }

    private fun drawCircle(canvas: Canvas, rectF: RectF, color: Int, radius: Int) {
        circlePaint.style = Paint.Style.FILL_AND_STROKE
        circlePaint.color = color
        // The radius argument is multiplied by 3, so the checked-day call with 18 draws a circle
        // of 54 px radius centred on the cell.
        canvas.drawCircle(
            rectF.centerX(),
            rectF.centerY(), (radius * 3).toFloat(), circlePaint
        )
    }

    private fun getTextBaseline(rectF: RectF): Int {
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        // Centres the glyphs between font top and bottom: with top -40, bottom 10 and centerY 100
        // the baseline is 100 + 20 - 5 = 115.
        return (rectF.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2).toInt()
    }

    private fun createPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    private fun drawDate(
        date: LocalDate,
        canvas: Canvas,
        rectF: RectF,
        isChecked: Boolean,
        isOtherMonth: Boolean
    ) {
        // Adjacent-month dates are tested first, so they never get the circle; a checked date
        // draws the circle before the text so the number sits on top.
        if (isOtherMonth) {
            textPaint.color = Color.parseColor("#E3E3E3")
        } else if (isChecked) {
            drawCircle(canvas, rectF, Color.parseColor("#5E7EFF"), 18)
            textPaint.color = Color.parseColor("#FFFFFF")
        } else {
            textPaint.color = Color.parseColor("#333333")
        }
        canvas.drawText(
            date.dayOfMonth.toString(),
            rectF.centerX(),
            getTextBaseline(rectF).toFloat(), textPaint
        )
    }

    override fun onDrawCurrentMonthOrWeek(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        drawDate(localDate, canvas, rectF, checkedDateList.contains(localDate), false)
    }

    override fun onDrawDisableDate(canvas: Canvas, rectF: RectF, localDate: LocalDate) {
        super.onDrawDisableDate(canvas, rectF, localDate)
    }

    override fun onDrawLastOrNextMonth(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        // checkedDateList is ignored, so adjacent-month days always draw unchecked in the faded
        // color.
        drawDate(localDate, canvas, rectF, false, true)
    }

    override fun onDrawToday(
        canvas: Canvas,
        rectF: RectF,
        localDate: LocalDate,
        checkedDateList: List<LocalDate>
    ) {
        // Today is drawn exactly like any other current-month day, with no extra marker.
        drawDate(localDate, canvas, rectF, checkedDateList.contains(localDate), false)
    }
}
