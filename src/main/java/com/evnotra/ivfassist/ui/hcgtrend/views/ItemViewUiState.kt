/*
 * Describes one measured item: its value, unit and level code, with an optional level result,
 * range bars and normal-range text, plus two show flags.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

import com.evnotra.ivfassist.widget.rangeindicatorview.RangeBarData

data class ItemViewUiState(
    val itemValue: Float,
    val unit: String,

    val showLevelBtn: Boolean = false,
    val level: Int,
    val levelResult: String? = null,
    val barDatas: List<RangeBarData>? = null,

    val isShowNormalRangeTxt: Boolean = false,
    val normalRangeTxt: String? = null,
)
