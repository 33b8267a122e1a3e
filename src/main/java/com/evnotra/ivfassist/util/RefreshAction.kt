/*
 * Idle means there is nothing to do; RefreshCompleteAction reports a finished load together with
 * its page size.
 */
package com.evnotra.ivfassist.util

/**
 * 刷新动作
 */
sealed class RefreshAction {
    data class RefreshCompleteAction(val pageSize: Int) : RefreshAction()
    object Idle : RefreshAction()
}
