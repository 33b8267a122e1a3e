/*
 * Shows a list of months, each as a MonthCalendar, with an extra spacer item before the first
 * month and after the last. Binding picks a spacer or a month by view type. A tapped day is stored
 * in selectedDate, reported to monthSelectListener, and every item is rebound so that only the
 * calendar holding that date shows it. calendarPainter and the listener must be set before items
 * bind, because each bind reads them.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.content.Context
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.widget.calendar.MonthCalendar
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.necer.painter.CalendarPainter
import org.joda.time.LocalDate

class CalendarMonthAdapter(
    context: Context,
    list: List<LocalDate>? = null,
    private val cellHeightDp: Int = 47,
) : SimpleRecyclerAdapter<LocalDate>(context, list) {

    interface OnMonthSelectListener {
        fun onMonthSelect(selectedDate: LocalDate)
    }

    var calendarPainter: CalendarPainter? = null
    /**
     * Null until the first selection. While it is null, no calendar is told about a selected date.
     */
    var selectedDate: LocalDate? = null
    /**
     * Passed to each MonthCalendar together with selectedDate. The fragment sets it before
     * selectDate, and a day tap sets it as well.
     */
    var hasSelection: Boolean = false
    var monthSelectListener: OnMonthSelectListener? = null

    override fun getItemViewType(position: Int): Int {
        // 首尾为占位项
        return when (position) {
            0 -> 0
            // With n months, itemCount is n + 2, so type 2 is position n + 1.
            itemCount - 1 -> 2
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        // Adds the two spacer items. Every month's adapter position is therefore its list index
        // plus 1.
        return super.getItemCount() + 2
    }

    override fun getItemResource(position: Int): Int {
        return if (position == 0 || position == 2) {
            R.layout.calendar_cover_item
        } else {
            R.layout.calendar_month_item
        }
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0, 2 -> {
                bindSpacerHolder(holder)
            }

            else -> {
                bindMonthHolder(holder, position)
            }
        }
    }

    fun selectDate(selectedDate: LocalDate) {
        this.selectedDate = selectedDate
        // Rebinds every item, because the previously selected day may sit in a different month.
        notifyDataSetChanged()
    }

    private fun bindSpacerHolder(holder: RecyclerViewHolder) {
        val bottomViewHeight = DensityUtil.dpToPx(329f)
        // Same height as the fragment's covers, so the first or last month can scroll into the
        // visible gap.
        val itemHeight = (DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight() - bottomViewHeight) / 2
        val params = holder.itemView.layoutParams
        params.height = itemHeight
        holder.itemView.layoutParams = params
    }

    private fun bindMonthHolder(holder: RecyclerViewHolder, position: Int) {
        // Subtracts 1 to skip the leading spacer.
        val localDate = data[position - 1]
        holder.getTextView(R.id.tv_title).text = formatMonthTitle(localDate)
        (holder.getView(R.id.calendar) as MonthCalendar).initData(
            localDate, 300, DensityUtil.dpToPx(cellHeightDp.toFloat()), calendarPainter
        ) { date -> onDaySelected(date) }

        selectedDate?.let {
            (holder.getView(R.id.calendar) as MonthCalendar).setSelectDate(it, hasSelection)
        }
    }

    private fun formatMonthTitle(data: LocalDate): String {
        // For example, month 3 gives "三月," followed by the year.
        return "${data.monthOfYear.toChineseMonth()},${data.year}"
    }

    private fun onDaySelected(date: LocalDate) {
        selectedDate = date
        // The listener is notified before hasSelection is set. The rebind that follows uses the
        // new date.
        monthSelectListener?.onMonthSelect(date)
        hasSelection = true
        notifyDataSetChanged()
    }

    private fun Int.toChineseMonth() = when (this) {
        1 -> "一月"
        2 -> "二月"
        3 -> "三月"
        4 -> "四月"
        5 -> "五月"
        6 -> "六月"
        7 -> "七月"
        8 -> "八月"
        9 -> "九月"
        10 -> "十月"
        11 -> "十一月"
        12 -> "十二月"
        else -> ""
    }

    companion object
}
