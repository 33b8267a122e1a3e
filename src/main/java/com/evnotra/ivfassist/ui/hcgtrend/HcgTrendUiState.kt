/*
 * Full snapshot of one trend page: selected date and index, date switcher, result panel, chart
 * bars and record rows. The VIP and all-hCG-zero flags are what TrendImageRenderer reads to decide
 * which sections show.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import com.evnotra.ivfassist.ui.hcgtrend.views.BarUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgDateSwitchUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgTrendResultUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.ItemViewUiState
import hirondelle.date4j.DateTime

data class HcgTrendUiState(
    val index: Int,
    val date: DateTime,
    val dateState: HcgDateSwitchUiState,
    val resultState: HcgTrendResultUiState,
    val charBarStates: List<BarUiState>,
    val recordItemStates: List<HcgTrendItemUiState>,
    val isVip: Boolean,
    val isDemoData: Boolean,
    val isAllHcgZero: Boolean
)
