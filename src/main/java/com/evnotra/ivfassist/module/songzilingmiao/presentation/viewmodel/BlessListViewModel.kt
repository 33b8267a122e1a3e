/*
 * Pages through a bless list, appending each page's items to the exposed list and reporting
 * progress through a single-delivery action event. loadNextPage requests the current page and
 * advances the counter. refresh resets paging, bumps a generation counter and empties the list
 * before loading page one. Replies to requests made before that refresh are then dropped.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessListEntity
import com.evnotra.ivfassist.util.RefreshAction
import com.evnotra.ivfassist.util.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.orhanobut.logger.Logger

internal class BlessListViewModel : ViewModel() {

    private var loading: Boolean = false
    private var isMine = true
    private var page = 1
    /**
     * Each request captures this value. A reply whose captured value no longer matches came from
     * before the latest refresh and is ignored.
     */
    private var generation = 0

    private val action = SingleLiveEvent<RefreshAction>()
    val actionLive = action as LiveData<RefreshAction>

    private val _list = MutableLiveData<List<BlessListEntity.BlessItemEntity>>()
    val list = _list as LiveData<List<BlessListEntity.BlessItemEntity>>

    fun loadNextPage() {
        // Drops calls while a request is in flight. The flag is cleared by a current reply, an
        // error, or refresh.
        if (loading) {
            return
        }
        loading = true
        val gen = generation
        // page++ passes the current page and advances it at once: the first call asks for page 1
        // and leaves page at 2.
        TServerImpl.getBlessList2(isMine, page++).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BlessListEntity>() {
                override fun onNext(contentList: BlessListEntity) {
                    super.onNext(contentList)
                    if (gen != generation) {
                        return
                    }
                    loading = false
                    val ref = mutableListOf<BlessListEntity.BlessItemEntity>()
                    // Builds a new list instead of mutating the current one, so observers get a
                    // new instance: the old items followed by the new page.
                    ref.addAll(_list.value ?: mutableListOf())
                    ref.addAll(contentList.list)

                    _list.value = ref
                    action.value = RefreshAction.RefreshCompleteAction(contentList.list.size)
                    // fewer items than the page size: nothing more to load
                    if (contentList.count < contentList.limit) {
                        action.value = RefreshAction.Idle
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.d("${e.message}")
                    if (gen != generation) {
                        return
                    }
                    // Undoes the earlier page++, so the next loadNextPage asks for the same page
                    // again.
                    page--
                    action.value = RefreshAction.RefreshCompleteAction(0)
                    loading = false
                }
            })
    }

    fun refresh() {
        page = 1
        // Invalidates any request in flight. Clearing loading lets page one start without waiting
        // for that request.
        generation++
        loading = false
        _list.value = listOf()
        loadNextPage()
    }

    fun setIsMine(isMine: Boolean) {
        this.isMine = isMine
    }
}
