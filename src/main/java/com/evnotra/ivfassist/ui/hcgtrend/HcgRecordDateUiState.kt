package com.evnotra.ivfassist.ui.hcgtrend

/**
 * 记录日期
 */
data class HcgRecordDateUiState(
    val timestamp: Long,
    val dateStr: String
)
