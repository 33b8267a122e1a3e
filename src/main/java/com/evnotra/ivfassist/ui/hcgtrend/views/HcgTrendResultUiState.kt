/*
 * Input to HcgTrendResultView.setData, where a null or empty string hides its view.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

data class HcgTrendResultUiState(
    val rateStr: String?,
    val level: Int,
    val adv: String?
)
