/*
 * Feeds DecimalInputWatcher fixed limits: minLength as the integer-part limit and maxLength as the
 * decimal-digit count, whatever the text.
 */
package com.evnotra.ivfassist.util

import android.text.Editable
import app.input.DecimalInputWatcher

/**
 * 以构造时传入的值作为 [DecimalInputWatcher] 的两个位数限制。
 */
class CharCountWatcher(
    private val minLength: Int,
    private val maxLength: Int
) : DecimalInputWatcher() {

    override fun getIntegerLimit(s: Editable): Int {
        return minLength
    }

    override fun getDecimalDigits(s: Editable): Int {
        return maxLength
    }
}
