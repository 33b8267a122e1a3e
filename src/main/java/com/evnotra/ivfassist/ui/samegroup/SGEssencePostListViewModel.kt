/*
 * Loads paged essence posts from the server and exposes them as list state plus one-shot refresh
 * actions for a screen to observe. loadPosts requests the current page. On success, buildPostList
 * either replaces the shown list or appends to it, the page counter advances, and a completion
 * action carries the fetched count. An empty page follows that completion with Idle, and an error
 * completes with a count of zero.
 */
package com.evnotra.ivfassist.ui.samegroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.entity.EssencePostListBean
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.RefreshAction
import com.evnotra.ivfassist.util.SingleLiveEvent

class SGEssencePostListViewModel : ViewModel() {

    data class ListItemUiState(
        val posts: List<HomeFeedBean>,
    )

    private val _listState = MutableLiveData<ListItemUiState>()
    val listState: LiveData<ListItemUiState> = _listState
    private val _actions = SingleLiveEvent<RefreshAction>()
    val actions: LiveData<RefreshAction> = _actions

    /**
     * Next page to request; it starts at 1, is reset by a refresh and is incremented only after a
     * successful response.
     */
    private var page = 1

    fun loadPosts(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        TServerImpl.getEssencePostList2(null, page)
            .subscribe(object : ResponseObserver<EssencePostListBean>() {
                override fun onNext(essencePostListBean: EssencePostListBean) {
                    super.onNext(essencePostListBean)
                    _listState.value = ListItemUiState(buildPostList(essencePostListBean, refresh))
                    _actions.value = RefreshAction.RefreshCompleteAction(essencePostListBean.list.size)

                    page++
                    if (essencePostListBean.list.isEmpty()) {
                        _actions.value = RefreshAction.Idle
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    _actions.value = RefreshAction.RefreshCompleteAction(0)
                }
            })
    }

    private fun buildPostList(bean: EssencePostListBean, refresh: Boolean): List<HomeFeedBean> {
        val posts = bean.list
        val list = ArrayList<HomeFeedBean>()
        if (refresh) {
            list.addAll(posts)
        } else {
            // On a load-more the new page goes after what is already shown; with no earlier state
            // the result is just the new page.
            val previousList = _listState.value?.posts.orEmpty()
            list.addAll(previousList)
            list.addAll(posts)
        }
        return list
    }
}
