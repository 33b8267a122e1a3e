/*
 * Display state for one record row: hCG, P and E2 item views, result texts, the source record and
 * a demo flag.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import com.evnotra.ivfassist.db.sync.Tocolysis
import com.evnotra.ivfassist.ui.hcgtrend.views.ItemViewUiState

data class HcgTrendItemUiState(
    val hcgState: ItemViewUiState,
    val pState: ItemViewUiState,
    val e2State: ItemViewUiState,
    val checkResult: String,
    val advice: String,
    val data: Tocolysis,
    val isDemoData: Boolean
)
