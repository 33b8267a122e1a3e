package com.evnotra.ivfassist.ui.hcgtrend

/**
 * 移植日和预产期
 */
data class HcgTransDueDateUiState(
    val transDate: Long,
    val dateStr: String,
    val dueDate: Long
)
