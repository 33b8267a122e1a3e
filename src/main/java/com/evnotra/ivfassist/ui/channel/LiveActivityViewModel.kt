/*
 * Holds the state of a live broadcast screen and keeps it current from the server. The live
 * details, shopping list, popularity and like counts are exposed as LiveData for views to observe.
 * Likes the user taps are counted locally by accumulateLike and flushed every five seconds by the
 * like timer. The server reply gives the room total, and the rise over the previous total becomes
 * the new-like count. Popularity is polled once a minute. Both timers are started with a live id
 * and disposed by stopTiming, which onCleared also calls.
 */
package com.evnotra.ivfassist.ui.channel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.entity.LiveLikeEntity
import com.evnotra.ivfassist.entity.LivePopularity
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.lib.bznettools.BaseObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val popularityData = MutableLiveData<LivePopularity>()
    val popularity: LiveData<LivePopularity> = popularityData

    private val liveInfoData = MutableLiveData<LiveInfoBean>()
    val liveInfo: LiveData<LiveInfoBean> = liveInfoData

    private val shoppingListData = MutableLiveData<List<LiveInfoBean.Shopping>>()
    val shoppingList: LiveData<List<LiveInfoBean.Shopping>> = shoppingListData

    private val likeStateData = MutableLiveData<LikeState>()
    val likeState: LiveData<LikeState> = likeStateData

    /**
     * Taps not yet reported. Reads and writes hold this view model's monitor because the interval
     * callback runs on an RxJava scheduler thread, not the thread that records taps.
     */
    private var pendingLikeNum = 0
    /**
     * Last server total plus the user's own taps since then. It is the baseline that keeps the
     * user's own likes out of newLikeNum.
     */
    private var lastAllLikeNum = 0
    private var likeTimer: Disposable? = null
    private var popularityTimer: Disposable? = null

    data class LikeState(
        val allLikeNum: Int,
        val newLikeNum: Int,
        val isFirstLoad: Boolean
    )

    /**
     * Records one tap. The pending count is bumped under the lock because the timer reads and
     * resets it at the same time.
     */
    fun accumulateLike() {
        synchronized(this) {
            pendingLikeNum++
        }
        lastAllLikeNum++
    }

    private fun applyLiveInfo(liveInfo: LiveInfoBean) {
        liveInfoData.value = liveInfo
        // A missing shopping list is published as an empty list, so observers never receive null.
        shoppingListData.value = liveInfo.shopping_list ?: emptyList()
    }

    /**
     * A preloaded bean is shown at once and is replaced when the server response arrives.
     */
    fun loadLiveInfo(liveId: Int, preloadInfo: LiveInfoBean?) {
        preloadInfo?.let { applyLiveInfo(it) }
        TServerImpl.getLiveInfo2(getApplication(), liveId)
            .subscribe(object : ResponseObserver<LiveInfoBean>() {
                override fun onNext(liveInfo: LiveInfoBean) {
                    super.onNext(liveInfo)
                    applyLiveInfo(liveInfo)
                }
            })
    }

    private fun fetchPopularity(liveId: Int) {
        TServerImpl.getLivePopularity2(getApplication(), liveId)
            .subscribe(object : BaseObserver<LivePopularity>() {
                override fun onNext(t: LivePopularity) {
                    super.onNext(t)
                    popularityData.value = t
                }
            })
    }

    /**
     * Posts myLikeNum for the live and publishes the resulting totals. firstLoad marks the reply
     * to the timer's first tick.
     */
    private fun sendLike(liveId: Int, myLikeNum: Int, firstLoad: Boolean) {
        TServerImpl.postLiveLike2(liveId, myLikeNum)
            .subscribe(object : ResponseObserver<LiveLikeEntity>() {
                override fun onNext(t: LiveLikeEntity) {
                    super.onNext(t)
                    // Example: a baseline of 100 plus three taps gives 103; a reply of 110 then
                    // gives allLikeNum 110 and newLikeNum 7.
                    likeStateData.value = LikeState(
                        allLikeNum = t.like,
                        newLikeNum = t.like - lastAllLikeNum,
                        isFirstLoad = firstLoad
                    )
                    // The server total becomes the new baseline for the next reply.
                    lastAllLikeNum = t.like
                }
            })
    }

    // Every 5 seconds, report the likes collected since the last report.
    fun startLiveLikeTiming(liveId: Int) {
        // Taps made before the timer starts are dropped, not sent in the first report.
        pendingLikeNum = 0
        // Disposing any earlier timer keeps a restart from running two timers and
        // double-reporting.
        likeTimer?.dispose()
        likeTimer = Observable.interval(0, 5, TimeUnit.SECONDS)
            .subscribe({
                // The count is read and reset together, so taps made meanwhile go to the next report.
                val myLikeNum = synchronized(this) {
                    val n = pendingLikeNum
                    pendingLikeNum = 0
                    n
                }
                // The first tick fires at once (delay 0) with index 0, so only that report is
                // flagged as the first load.
                sendLike(liveId, myLikeNum, it == 0L)
            }, {}, {})
    }

    fun startLivePopularityTiming(liveId: Int) {
        popularityTimer?.dispose()
        // Fetches once immediately and then every minute until disposed.
        popularityTimer = Observable.interval(0, 1, TimeUnit.MINUTES)
            .subscribe({ fetchPopularity(liveId) }, {}, {})
    }

    fun stopTiming() {
        likeTimer?.dispose()
        popularityTimer?.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        stopTiming()
    }

    fun reportLive(liveId: Int) {
        TServerImpl.postQiNiuShare2(getApplication(), liveId)
            .subscribe(LiveActionObserver())
    }

    /**
     * Adds nothing to BaseObserver, so the report result gets only the base handling.
     */
    class LiveActionObserver : BaseObserver<Any>()
}
