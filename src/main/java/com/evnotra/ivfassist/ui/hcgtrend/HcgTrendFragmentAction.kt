package com.evnotra.ivfassist.ui.hcgtrend

/**
 * One-shot actions HcgTrendFragmentViewModel sends to HcgTrendFragment (the pay prompt).
 */
sealed class HcgTrendFragmentAction
