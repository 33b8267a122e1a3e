/*
 * Keeps a paged list of discussion threads in DiscussUiState, fetched from the repository with the
 * current page and sort flag. Results arrive as one-shot refresh events. setSortByHot only records
 * the new order and emits SortChangeAction, so an observer must call loadData() to fetch with it.
 * The sort button is disabled for each request and re-enabled 300 ms after it succeeds or fails.
 */
package com.evnotra.ivfassist.module.globalivf.main.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.module.globalivf.main.data.GlobalIvfRepository
import com.evnotra.ivfassist.util.RefreshState
import com.evnotra.ivfassist.util.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GlobalIvfDiscussViewModel : ViewModel() {

    private val repository = GlobalIvfRepository()

    data class DiscussUiState(
        val threadCount: Int,
        val isSortByHot: Boolean,
        val threads: List<HomeFeedBean>
    )

    private val _uiState = MutableLiveData<DiscussUiState>()
    val uiStateLiveData: LiveData<DiscussUiState> = _uiState

    private val _refreshEvents = SingleLiveEvent<RefreshState>()
    val refreshEvents: LiveData<RefreshState> = _refreshEvents

    object SortChangeAction

    private val _sortEvents = SingleLiveEvent<SortChangeAction>()
    val sortEvents = _sortEvents as LiveData<SortChangeAction>

    private val _sortBtnEnabledLiveData = MutableLiveData<Boolean>()
    val sortBtnEnabledLiveData = _sortBtnEnabledLiveData as LiveData<Boolean>

    // 页码，从 1 开始
    private var page = 1
    private var sortByHot = true

    /**
     * The 300 ms wait runs in viewModelScope, so it is cancelled if the ViewModel is cleared
     * first.
     */
    private fun enableSortBtnByDelay() {
        viewModelScope.launch {
            delay(300)
            _sortBtnEnabledLiveData.value = true
        }
    }

    /**
     * A refresh resets page to 1 and replaces the list, while a load-more appends. For example,
     * after two successful loads page is 3, so the next load-more requests page 3.
     */
    fun loadData(isLoadMore: Boolean = false) {
        if (!isLoadMore) {
            page = 1
        }

        // 加载期间禁用排序按钮
        _sortBtnEnabledLiveData.value = false

        repository.getThreads(page, sortByHot, { bean ->
            val list = bean.list
            val threads = mutableListOf<HomeFeedBean>().also { threads ->
                if (isLoadMore) threads.addAll(_uiState.value?.threads ?: emptyList())
                threads.addAll(list)
            }
            _uiState.value = DiscussUiState(bean.display_count, sortByHot, threads)
            _refreshEvents.value = if (isLoadMore) RefreshState.LoadMore else RefreshState.Refresh

            // page only advances on success, so a failed load-more asks for the same page again.
            page++
            if (list.isEmpty()) _refreshEvents.value = RefreshState.NoMoreData(true)
            enableSortBtnByDelay()
        }, {
            // On failure the same Refresh or LoadMore event is sent, but the state is left
            // unchanged.
            _refreshEvents.value = if (isLoadMore) RefreshState.LoadMore else RefreshState.Refresh
            enableSortBtnByDelay()
        })
    }

    fun setSortByHot(sortByHot: Boolean) {
        // An unchanged value sends no event, so observers do not reload for nothing.
        if (this.sortByHot != sortByHot) {
            this.sortByHot = sortByHot
            _sortEvents.value = SortChangeAction
        }
    }
}
