/*
 * Immutable bundle of a growth ratio, its numeric level and tip text.
 */
package com.evnotra.ivfassist.ui.hcgtrend

data class HcgRateResult(
    val hcgRate: Double,
    val hcgRateLevel: Int,
    val hcgRateTip: String,
)
