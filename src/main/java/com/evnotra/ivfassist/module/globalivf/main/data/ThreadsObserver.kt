/*
 * Forwards each page of threads to onSuccess and any error to onFailed, always after
 * ResponseObserver's own handling has run.
 */
package com.evnotra.ivfassist.module.globalivf.main.data

import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.module.globalivf.main.domain.model.GlobalIvfThreadsBean

/**
 * description: 寰球助孕 帖子列表 Observer
 */
class ThreadsObserver(
    private val onSuccess: (GlobalIvfThreadsBean) -> Unit,
    private val onFailed: (Throwable) -> Unit,
) : ResponseObserver<GlobalIvfThreadsBean>() {
    override fun onNext(bean: GlobalIvfThreadsBean) {
        super.onNext(bean)
        onSuccess.invoke(bean)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        onFailed(e)
    }
}
