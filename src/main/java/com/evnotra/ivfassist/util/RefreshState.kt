/*
 * Each state maps to one SmartRefreshLayout call in applyToLayout. Refresh ends the pull-down
 * refresh, LoadMore ends loading more, and NoMoreData sets the no-more-data flag to its value.
 */
package com.evnotra.ivfassist.util

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 刷新状态
 */
sealed class RefreshState {
    object Refresh : RefreshState()
    object LoadMore : RefreshState()
    data class NoMoreData(val isNoMoreData: Boolean) : RefreshState()

    fun applyToLayout(refreshLayout: SmartRefreshLayout) {
        when (this) {
            is Refresh -> refreshLayout.finishRefresh()
            is LoadMore -> refreshLayout.finishLoadMore()
            is NoMoreData -> refreshLayout.setNoMoreData(isNoMoreData)
        }
    }
}
