/*
 * Hosts a single MonthView inside a FrameLayout and forwards date selection to it. setSelectDate
 * does nothing until initData has run, because the view is null before then; each initData call
 * removes the previous view and builds a new one.
 */
package com.evnotra.ivfassist.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.necer.painter.CalendarPainter
import org.joda.time.LocalDate

class MonthCalendar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var monthView: MonthView? = null

    fun initData(
        localDate: LocalDate,
        type: Int,
        rowHeight: Int,
        calendarPainter: CalendarPainter?,
        onClickMonthViewListener: OnClickMonthViewListener
    ) {
        removeAllViews()
        monthView = MonthView(
            context,
            localDate,
            type,
            rowHeight,
            calendarPainter,
            onClickMonthViewListener
        )
        addView(monthView)
    }

    fun setSelectDate(localDate: LocalDate, isDraw: Boolean) {
        monthView?.setSelectDate(localDate, isDraw)
    }

}
