/*
 * Draws seven weekday labels evenly across the padded width of a text view, one centred label per
 * column. The label order comes from an NCalendar styleable value read once at construction: 301
 * starts the week on the second label, any other value keeps the list order starting with 日.
 */
package com.evnotra.ivfassist.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evnotra.ivfassist.R

class WeekBar @SuppressLint("CustomViewStyleable") @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val textPaint: TextPaint = paint.apply {
        textAlign = Paint.Align.CENTER
    }
    private var days: List<String>
    private var type = 300
    init {
        context.obtainStyledAttributes(attrs, R.styleable.NCalendar).run {
            // Reads index 23 of the NCalendar styleable array, defaulting to 300 when unset; the
            // array is recycled right after.
            type = getInt(23, 300)
            recycle()
        }
        days = getWeekStrList()
    }

    private fun getWeekStrList(): List<String> {
        return listOf("日", "一", "二", "三", "四", "五", "六")
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = measuredWidth - paddingRight - paddingLeft
        val h = measuredHeight - paddingTop - paddingBottom
        for (i in days.indices) {
            // Multiplying before dividing spreads integer rounding across the columns: with a 700
            // px content width, column 2 spans 200 to 300 px past paddingLeft.
            val rect = Rect(
                paddingLeft + w * i / days.size, paddingTop,
                paddingLeft + w * (i + 1) / days.size, paddingTop + h
            )
            val fontMetrics = textPaint.fontMetrics
            val baseline =
                (rect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2).toInt()
            // type 301 shifts the labels by one so the week starts with "一"
            val text = when (type) {
                301 -> {
                    // Wraps the last column back to index 0, so with 301 column 6 shows 日.
                    val nextIndex = if (i + 1 > days.size - 1) 0 else i + 1
                    days[nextIndex]
                }

                else -> days[i]
            }
            canvas.drawText(text, rect.centerX().toFloat(), baseline.toFloat(), textPaint)
        }
    }
}
