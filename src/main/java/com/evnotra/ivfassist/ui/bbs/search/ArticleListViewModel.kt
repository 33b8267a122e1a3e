/*
 * Holds the article search state and fetches pages from TServerImpl. reloadFirstPage resets to
 * page 1 and publishes into firstPageResult, while loadNextPage advances the page and publishes
 * into moreResult. A disposer for each request is kept, so a reload or clearing the view model can
 * drop responses still in flight.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.ArticleBean
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult

class ArticleListViewModel(application: Application) : AndroidViewModel(application) {

    var searchKey: String? = null

    private val firstPageData = MutableLiveData<StatusResult<List<ArticleBean>>>()
    private val moreData = MutableLiveData<StatusResult<List<ArticleBean>>>()

    val firstPageResult: LiveData<StatusResult<List<ArticleBean>>> = firstPageData
    val moreResult: LiveData<StatusResult<List<ArticleBean>>> = moreData

    /**
     * One-based number of the last requested page. It moves forward before a load-more and back
     * when that load fails.
     */
    private var page = 1
    private val pageSize = 10
    private val pendingRequests = mutableListOf<() -> Unit>()

    fun loadNextPage() {
        page++
        loadData(moreData)
    }

    fun reloadFirstPage() {
        // Disposing old requests first keeps a late response for an earlier key or page from
        // landing after the new first page.
        cancelPendingRequests()
        page = 1
        loadData(firstPageData)
    }

    private fun cancelPendingRequests() {
        pendingRequests.forEach { it() }
        pendingRequests.clear()
    }

    override fun onCleared() {
        cancelPendingRequests()
        super.onCleared()
    }

    private fun loadData(liveData: MutableLiveData<StatusResult<List<ArticleBean>>>) {
        val request = TServerImpl.getArticleList2(
            getApplication<Application>(), searchKey?.takeIf { it.isNotBlank() }, page, pageSize
        ).subscribe({
            liveData.value = StatusResult.success(it)
        }, {
            liveData.value = StatusResult.error(it)
            // Undoes loadNextPage's increment. At page 2, a failed load-more of page 3 returns
            // page to 2, and the next attempt asks for page 3 again.
            page--
        })
        pendingRequests.add { request.dispose() }
    }
}
