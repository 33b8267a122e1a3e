/*
 * Ends one getMainData request. For the zipped pair, it calls onSuccess and then clears loading.
 * On error it only clears loading, so the caller sees onLoading(false) with no success call and no
 * error detail.
 */
package com.evnotra.ivfassist.module.globalivf.main.data

import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.module.globalivf.main.domain.model.GlobalIvfThreadsBean
import com.evnotra.ivfassist.module.globalivf.main.domain.model.RegionIvfSimpleInfoBean

/**
 * description: 寰球助孕 首页主数据 Observer
 */
class MainDataObserver(
    private val onSuccess: (Pair<List<RegionIvfSimpleInfoBean>, GlobalIvfThreadsBean>) -> Unit,
    private val onLoading: (Boolean) -> Unit,
) : ResponseObserver<Pair<List<RegionIvfSimpleInfoBean>, GlobalIvfThreadsBean>>() {

    override fun onNext(t: Pair<List<RegionIvfSimpleInfoBean>, GlobalIvfThreadsBean>) {
        super.onNext(t)
        onSuccess.invoke(t)
        // Runs after onSuccess, so the caller's success handling finishes before loading is
        // cleared.
        onLoading(false)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        onLoading(false)
    }
}
