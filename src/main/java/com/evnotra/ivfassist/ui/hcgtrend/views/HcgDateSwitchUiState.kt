/*
 * Immutable values for a date switch: a timestamp, period text, three show flags.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

data class HcgDateSwitchUiState(
    val showLeft: Boolean,
    val timestamp: Long,
    val periodInfoTxt: String,
    val showRight: Boolean,
    val showWarning: Boolean
)
