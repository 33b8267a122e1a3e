/*
 * Loads one module's posts from the server page by page and exposes them as LiveData: the
 * accumulated post list, a one-shot completion event, and, on refresh only, the header items
 * tagged with the module id. loadPosts resets the page counter on refresh and requests that page.
 * Its onNext prefetches author info, rebuilds the header items, then either replaces the posts or
 * merges the page onto them. It then emits the completion event and advances the page. The page
 * counter and the current uiState value carry over between calls.
 */
package com.evnotra.ivfassist.ui.samegroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.DiscoverModulePostList
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.RefreshAction
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.ivfassist.util.UserTagCache
import com.evnotra.lib.utilandview.extension.dpToPxInt

class SGPostListViewModel : ViewModel() {

    data class SameGroupListUiState(
        val posts: List<HomeFeedBean>
    )

    private val mutableUiState = MutableLiveData<SameGroupListUiState>()
    val uiState: LiveData<SameGroupListUiState> = mutableUiState

    private val mutableActionEvent = SingleLiveEvent<RefreshAction>()
    val action: LiveData<RefreshAction> = mutableActionEvent

    // Top items: <module_id, items>.
    private val mutableTopItems = MutableLiveData<Pair<Long, List<TopAdapter.TopUiState>>>()
    val topItems: LiveData<Pair<Long, List<TopAdapter.TopUiState>>> = mutableTopItems

    private val pageSize = 10
    /**
     * 1-based; reset only by a refresh and advanced after each successful response, even an empty
     * one, so a refresh loads page 1 and the next load-more asks for page 2.
     */
    private var page = 1

    fun loadPosts(module: String, moduleId: Long, refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        TServerImpl.getDiscoverPosts2(
            null,
            module,
            moduleId,
            page,
            pageSize,
            0
        )
            .subscribe(object : ResponseObserver<DiscoverModulePostList>() {

                override fun onNext(list: DiscoverModulePostList) {
                    val posts = list.optList()
                    // Author ids are converted to strings so the user-tag cache can fetch info for
                    // every post on this page.
                    UserTagCache.getInstance().loadUserInfos(posts) {
                        authorIdOf(it)
                    }
                    publishTopItems(moduleId, list, refresh)

                    // Merging reads the current uiState, so it must run before the new state is
                    // set below.
                    val newPosts = buildMergedPosts(list, refresh)
                    mutableUiState.setValue(SameGroupListUiState(posts = newPosts))
                    // The count is this page's size, not the merged total: 20 shown posts plus a
                    // page of 10 reports 10.
                    mutableActionEvent.setValue(RefreshAction.RefreshCompleteAction(posts.size))
                    // Incremented before the empty check, so an empty last page still moves the
                    // counter on; Idle then follows the completion event.
                    page++
                    if (posts.isEmpty()) {
                        // 最后一页
                        mutableActionEvent.setValue(RefreshAction.Idle)
                    }
                    super.onNext(list)
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // The page counter is left unchanged on error, so the next call asks for the
                    // same page again.
                    mutableActionEvent.setValue(RefreshAction.RefreshCompleteAction(0))
                }


                private fun authorIdOf(entity: HomeFeedBean): String {
                    return entity.authorid.toString()
                }
            })
    }

    /**
     * A refresh returns only the new page; otherwise the new page is appended after the posts
     * already in uiState, with null state treated as empty, e.g. 10 existing plus 10 new gives 20.
     */
    private fun buildMergedPosts(
        list: DiscoverModulePostList,
        refresh: Boolean
    ): List<HomeFeedBean> {
        val posts = list.optList()
        val merged = ArrayList<HomeFeedBean>()
        if (refresh) {
            merged.addAll(posts)
        } else {
            merged.addAll(mutableUiState.value?.posts ?: emptyList())
            merged.addAll(posts)
        }
        return merged
    }

    /**
     * Works only on refresh, so a load-more keeps the previous header items. Order: the group chat
     * if its id is positive, then the essence entry every time, then the success entry if top's id
     * is positive, then ads in server order.
     */
    private fun publishTopItems(
        moduleId: Long,
        list: DiscoverModulePostList,
        refresh: Boolean
    ) {
        if (refresh) {
            val topItems =
                ArrayList<TopAdapter.TopUiState>()

            // 微信群
            val groupChat = list.group_chat
            if (groupChat != null && groupChat.id > 0) {
                topItems.add(
                    TopAdapter.TopUiState(
                        groupChat.head_img,
                        "加微信群",
                        groupChat,
                        0,
                        R.drawable.ic_home_join_wechat,
                        9.dpToPxInt(),
                    )
                )
            }

            // 精华帖
            topItems.add(
                TopAdapter.TopUiState(
                    "",
                    "精华帖",
                    "null",
                    R.drawable.ic_same_group_essence_post
                )
            )

            // 成功经验
            list.top?.let {
                if (it.id > 0) {
                    topItems.add(
                        TopAdapter.TopUiState(
                            "",
                            "成功经验",
                            it,
                            R.drawable.ic_same_group_essence_post
                        )
                    )
                }
            }

            // 广告
            topItems.addAll(
                list.ad.orEmpty().map {
                    TopAdapter.TopUiState(
                        it.ad_content,
                        it.ad_name,
                        it
                    )
                }
            )

            // The module id is sent with the list so observers can tell which module the items
            // belong to.
            mutableTopItems.setValue(moduleId to topItems)
        }
    }

}
