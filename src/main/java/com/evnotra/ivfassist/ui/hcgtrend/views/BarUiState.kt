/*
 * Display values for one bar; only isSelected can change after construction.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

data class BarUiState(
    val result: String,
    val dateTxt: String,
    val timestamp: Long,
    val percent: Float,
    val isFake: Boolean,
    var isSelected: Boolean = false
)
