/*
 * Lets the user pick a past date from a vertical list of 24 month calendars, then sends that date
 * to ExpectedBirthDateActivity as epoch seconds. setupMonthList builds the months and the adapter,
 * scrolls to the month of the default date, and posts restoreSelection to highlight that date. The
 * selectedDate field is shared state: the adapter's month-select listener writes it and updates
 * the title, and onConfirmClick reads it. The view above the list and the view below it cover the
 * screen and swallow touches, so the list scrolls only through the gap between them.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContentListBinding
import app.util.DateUtil
import app.util.DensityUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.calendar.CalendarDayPainter
import org.joda.time.LocalDate
import java.util.TimeZone

/**
 * 预产期选择月份日历
 */
class CalculateExpectedBirthDateFragment : BaseViewBindingFragment<ContentListBinding>() {

    /**
     * Replaced in setupMonthList by today minus 20 days, then by every day the user taps. The
     * confirm check always reads the last value stored here.
     */
    private var selectedDate: LocalDate = LocalDate.now()

    /**
     * 设置顶部遮挡物高度
     * @param topViewHeight 顶部遮挡物的高度
     */
    private fun setTopViewHeight(topViewHeight: Int) {
        val params = binding.emptyView.layoutParams
        params.height = topViewHeight
        binding.emptyView.layoutParams = params
    }

    /**
     * 设置底部遮挡物高度
     * @param bottomViewHeight 底部遮挡物的高度
     */
    private fun setBottomViewHeight(bottomViewHeight: Int) {
        val params = binding.headerView.layoutParams
        params.height = bottomViewHeight
        binding.headerView.layoutParams = params
    }

    private fun setupMonthList() {
        val monthList = ArrayList<LocalDate>()
        val localDate = LocalDate.now()
        // Covers January of last year through December of this year, so month indexes 0 to 11 are
        // last year and 12 to 23 are this year.
        val startOfLastYear = LocalDate(localDate.year - 1, 1, 1)
        for (i in 0 until 24) {
            monthList.add(startOfLastYear.plusMonths(i))
        }
        val adapter = CalendarMonthAdapter(requireContext(), monthList)
        adapter.calendarPainter = CalendarDayPainter()
        adapter.monthSelectListener = object : CalendarMonthAdapter.OnMonthSelectListener {
            override fun onMonthSelect(selectedDate: LocalDate) {
                this@CalculateExpectedBirthDateFragment.selectedDate = selectedDate
                val dateTime = DateUtil.getDateTime(
                    selectedDate.year,
                    selectedDate.monthOfYear,
                    selectedDate.dayOfMonth,
                    0,
                    0
                )
                val title = DateUtil.getPaperListDisplayDateStr(dateTime!!)
                binding.titleView.text = title
            }
        }
        binding.recyclerView.adapter = adapter
        val bottomViewHeight = DensityUtil.dpToPx(329f)
        // Uses the same formula as the adapter's spacer items, so the first and last months can
        // still scroll into the gap between the covers.
        val topViewHeight = (DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight() - bottomViewHeight) / 2
        adjustCoverHeights(topViewHeight)
        // The default date is 20 days back, which passes the more-than-5-days rule in
        // onConfirmClick.
        selectedDate = localDate.minusDays(20)
        var positionForCurrent = selectedDate.monthOfYear
        // Adapter position p shows month index p - 1 because of the leading spacer. If month index
        // m - 1 is not in the selected year, the month is taken from this year instead. For
        // example, a selected month of 2 in this year gives position 14. In early January, 20 days
        // back falls in last year, so the position stays at m.
        if ((adapter.getItem(positionForCurrent - 1) as LocalDate).year != selectedDate.year) {
            positionForCurrent += 12
        }
        // The offset call places the chosen month just below the top cover instead of at the top
        // edge of the list.
        binding.recyclerView.scrollToPosition(positionForCurrent)
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            positionForCurrent, topViewHeight
        )
        // Posted so that the adapter receives the selection on a later pass of the main thread,
        // after the scroll calls have been queued.
        binding.recyclerView.post { restoreSelection(adapter) }
    }

    /**
     * 调整上下遮挡物高度
     */
    private fun adjustCoverHeights(topCoverHeightPx: Int) {
        // Both covers get the same height, and it is set through post.
        binding.emptyView.post { setTopViewHeight(topCoverHeightPx) }
        binding.headerView.post { setBottomViewHeight(topCoverHeightPx) }
    }

    private fun restoreSelection(adapter: CalendarMonthAdapter) {
        adapter.hasSelection = true
        // selectDate rebinds every month, so the calendar that holds selectedDate shows it as
        // selected.
        adapter.selectDate(selectedDate)
        // 初始化头部时间
        val dateTime = DateUtil.getDateTime(
            selectedDate.year, selectedDate.monthOfYear, selectedDate.dayOfMonth, 0, 0
        )
        val title = DateUtil.getPaperListDisplayDateStr(dateTime!!)
        binding.titleView.text = title
    }

    /**
     * Returning true consumes the event, so drags that start on a cover do not scroll the list.
     */
    private fun consumeTopTouch(v: View?, event: MotionEvent?): Boolean {
        // NOOP，拦截滑动事件
        return true
    }

    private fun consumeBottomTouch(v: View?, event: MotionEvent?): Boolean {
        // NOOP，拦截滑动事件
        return true
    }

    private fun setupConfirmButton() {
        binding.actionButton.setOnClickListener { v: View -> this.onConfirmClick(v) }
    }

    private fun onConfirmClick(v: View) {
        val dateTime = DateUtil.getDateTime(
            selectedDate.year,
            selectedDate.monthOfYear,
            selectedDate.dayOfMonth,
            0,
            0
        )
        // If no DateTime can be built, the tap does nothing, with no message.
        if (dateTime == null) {
            return
        }
        val localNow = DateUtil.getLocalNow()
        // Counts the days from the chosen date up to today. Only 6 to 279 days is accepted. For
        // example, 5 days is rejected and 6 is returned as seconds since the epoch.
        val gestationalDays = dateTime.numDaysFrom(localNow)
        if (gestationalDays <= 5) {
            ToastUtils.postShort("末次月经必须是5天以前")
            return
        }
        if (gestationalDays >= 280) {
            ToastUtils.postShort("选择日期距今不能超过280天")
            return
        }
        (requireActivity() as ExpectedBirthDateActivity).returnDueDate(
            dateTime.getMilliseconds(TimeZone.getDefault()) / 1000
        )
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the touch listeners and the button are used, because it creates the
        // adapter that the selection depends on.
        setupMonthList()
        setupConfirmButton()

        // 拦截遮挡物上的触摸事件
        binding.emptyView.setOnTouchListener { v, event ->
            consumeTopTouch(
                v, event
            )
        }
        binding.headerView.setOnTouchListener { v, event ->
            consumeBottomTouch(
                v, event
            )
        }
    }
}
