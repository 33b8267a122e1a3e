/*
 * Starts the main-screen requests through TServerImpl and hands results to the observer classes,
 * which turn them into callbacks. getMainData zips the region list with the first thread page and
 * delivers on the main thread, with onLoading bracketing the request. getAdvertise and getThreads
 * subscribe directly with no observeOn here, so their callbacks run on whatever thread those
 * observables emit on.
 */
package com.evnotra.ivfassist.module.globalivf.main.data

import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.globalivf.main.domain.model.GlobalIvfThreadsBean
import com.evnotra.ivfassist.module.globalivf.main.domain.model.IvfAdvertise
import com.evnotra.ivfassist.module.globalivf.main.domain.model.RegionIvfSimpleInfoBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * description: 寰球助孕 数据仓库（Repository）
 */
class GlobalIvfRepository {

    fun getMainData(
        onSuccess: (Pair<List<RegionIvfSimpleInfoBean>, GlobalIvfThreadsBean>) -> Unit,
        onLoading: (Boolean) -> Unit
    ) {
        // Raised before subscribing; MainDataObserver lowers it on both onNext and onError.
        onLoading(true)
        // zip pairs the first item from each source, so if this request errors, the whole zip
        // errors, onSuccess is never called, and only onLoading(false) follows.
        val regionIvfSimpleInfoList = TServerImpl.getAllRegionIvf2()
        // First page, not sorted by hot. If this request fails, it is replaced below by a default
        // GlobalIvfThreadsBean (empty list, count 0); the region request has no such fallback.
        val globalIvfThreads = TServerImpl.getGlobalIvfThreads2(
            1,
            false
        )
        // 拼装子模块数据
        Observable.zip(
            regionIvfSimpleInfoList,
            globalIvfThreads.onErrorReturnItem(GlobalIvfThreadsBean())
        ) { regionInfos, threads ->
            regionInfos to threads
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(MainDataObserver(onSuccess, onLoading))
    }

    /**
     * onFailed comes first here, unlike getThreads, so a trailing lambda binds to onSuccess.
     */
    fun getAdvertise(
        onFailed: (Throwable) -> Unit,
        onSuccess: (IvfAdvertise) -> Unit
    ) {
        TServerImpl.getGlobalIvfMainAd().subscribe(AdvertiseObserver(onSuccess, onFailed))
    }

    fun getThreads(
        page: Int,
        sortByHot: Boolean,
        onSuccess: (GlobalIvfThreadsBean) -> Unit,
        onFailed: (Throwable) -> Unit
    ) {
        // Page and sort flag pass straight through, with no fallback like the one in getMainData.
        TServerImpl.getGlobalIvfThreads2(page, sortByHot).subscribe(ThreadsObserver(onSuccess, onFailed))
    }

}
