/*
 * Builds a year and month picker that reports the chosen month as a timestamp string. setData must
 * run first: it loads both wheels with labels that put a scroll prompt at the start position. Each
 * wheel's listener combines its own label with the label under the other wheel and reports only
 * when both are numbers. After that first move, the wheel drops its prompt.
 */
package com.evnotra.ivfassist.module.questionair.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.lib.utilandview.extension.isNumeric
import app.binding.NumberPickerDialogBinding2
import hirondelle.date4j.DateTime
import app.util.DateUtil

@SuppressLint("SetTextI18n")
class IvfTestDatePickerView : ConstraintLayout {

    private val binding: NumberPickerDialogBinding2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = NumberPickerDialogBinding2.inflate(LayoutInflater.from(context), this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setData(title: String) {
        binding.tvTitle.text = title

        //年份滑动列表
        binding.npYear.apply {
            minValue = 1959
            val time: DateTime = DateUtil.getLocalTodayDate()
            maxValue = time.year
            value = maxValue - 1 //校正一下初始位置
            // Labels below value are shifted up by one so the prompt can sit at value. For
            // example, in 2024, positions 1959..2022 show 1960..2023, 2023 shows the prompt and
            // 2024 shows 2024.
            displayedValues = (minValue..maxValue).map { year: Int ->
                when {
                    year < value -> (year + 1).toString()
                    year == value -> "请滚动选择"
                    else -> year.toString()
                }
            }.toTypedArray()
            wrapSelectorWheel = false
            // Keeps focus off the picker's inner text field, so the wheel can only be scrolled,
            // not typed into.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            setOnValueChangedListener { _, _, newVal ->
                val month: String = binding.npMonth.displayedValues[binding.npMonth.value - binding.npMonth.minValue]
                val year: String = displayedValues[newVal - minValue]
                // The prompt label fails isNumeric, so nothing is reported while either wheel
                // still shows it; the day is always 1.
                if (year.isNumeric() && month.isNumeric()) {
                    onResultChanged?.invoke(DateUtil.toTimestamp(DateTime.forDateOnly(year.toInt(), month.toInt(), 1)).toString())
                }
                // Runs only on the first change: removes the prompt so that each position then
                // shows its own year.
                if (minValue == 1959) {
                    minValue = 1960
                    displayedValues = (minValue..maxValue).map { it.toString() }.toTypedArray()
                }
                // When the current year is selected, the month wheel stops at the current month.
                binding.npMonth.maxValue = if (value == time.year) time.month else 12
            }
        }

        //月份滑动列表
        binding.npMonth.apply {
            minValue = 0
            maxValue = 12
            value = DateUtil.getLocalTodayDate().month - 1 //校正一下当前位置
            // This uses the same shift as the year wheel. In May, value is 4, so positions 0..3
            // show 1..4, position 4 shows the prompt and positions 5..12 show 5..12.
            displayedValues = (minValue..maxValue).map { month: Int ->
                when {
                    month < value -> (month + 1).toString()
                    month == value -> "请滚动选择"
                    else -> month.toString()
                }
            }.toTypedArray()
            wrapSelectorWheel = false
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

            setOnValueChangedListener { _, _, newVal ->
                val year: String = binding.npYear.displayedValues[binding.npYear.value - binding.npYear.minValue]
                val month: String = displayedValues[newVal - minValue]
                if (year.isNumeric() && month.isNumeric()) {
                    onResultChanged?.invoke(DateUtil.toTimestamp(DateTime.forDateOnly(year.toInt(), month.toInt(), 1)).toString())
                }
                if (minValue == 0) {
                    minValue = 1
                    displayedValues = (1..12).map { it.toString() }.toTypedArray()
                }
            }
        }
    }

    /**
     * Receives the string from DateUtil.toTimestamp; while it is null, changes are not reported.
     */
    var onResultChanged: ((String) -> Unit)? = null

}
