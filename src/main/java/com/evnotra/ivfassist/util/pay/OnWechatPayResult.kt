/*
 * Callback for the three outcomes of a WeChat payment, and payFailed may receive a null error.
 */
package com.evnotra.ivfassist.util.pay

interface OnWechatPayResult {
    fun paySuccess()
    fun payFailed(error: String?)
    fun payCanceled()
}
