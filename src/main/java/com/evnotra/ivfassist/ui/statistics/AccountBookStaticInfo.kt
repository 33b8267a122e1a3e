/*
 * Holds one period's cost per category and derives their sum and each category's share as
 * whole-number percentage text, keyed 1 check, 2 drug, 3 embryo and 0 other, the same numbers the
 * view model groups cost records by.
 */
package com.evnotra.ivfassist.ui.statistics

import kotlin.math.round

data class AccountBookStaticInfo(
    val periodIndex: Int,
    val checkCost: Float,
    val drugCost: Float,
    val embryoCost: Float,
    val otherCost: Float,
) {

    val totalCost: Float
        get() = checkCost + drugCost + embryoCost + otherCost

    val categoryPercentMap: Map<Int, String> by lazy {
        val totalCost = totalCost
        mapOf(
            1 to checkCost.formatPercent(totalCost),
            2 to drugCost.formatPercent(totalCost),
            3 to embryoCost.formatPercent(totalCost),
            0 to otherCost.formatPercent(totalCost)
        )
    }

    /**
     * Percentage of [total] as rounded text; "<1" when it rounds down to zero.
     */
    private fun Float.formatPercent(total: Float): String {
        return if (this == 0f) {
            "0"
        } else {
            val percent = this * 1L * 100 / total
            // kotlin.math.round rounds halves to even, so 0.5 gives 0 and shows "<1", while 30 of
            // a 120 total gives 25.
            val percentRounding = round(percent).toInt()
            if (percentRounding > 0) percentRounding.toString() else "<1"
        }
    }
}
