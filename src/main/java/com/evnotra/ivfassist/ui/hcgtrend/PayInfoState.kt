/*
 * Page state carrying a PayInfo value for the trend screen.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import com.evnotra.ivfassist.entity.PayInfo

class PayInfoState(val payInfo: PayInfo) : HcgTrendPageState()
