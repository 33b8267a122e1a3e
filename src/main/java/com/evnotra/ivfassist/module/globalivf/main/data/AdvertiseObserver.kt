/*
 * Turns a BaseObserver stream of advertise data into two callbacks, letting the base class handle
 * each event before the caller sees it.
 */
package com.evnotra.ivfassist.module.globalivf.main.data

import com.evnotra.ivfassist.module.globalivf.main.domain.model.IvfAdvertise
import com.evnotra.lib.bznettools.BaseObserver

/**
 * description: 寰球助孕 广告数据 Observer
 */
class AdvertiseObserver(
    private val onSuccess: (IvfAdvertise) -> Unit,
    private val onFailed: (Throwable) -> Unit,
) : BaseObserver<IvfAdvertise>() {

    /**
     * Calls super first, so onSuccess runs only after the base handling returns.
     */
    override fun onNext(t: IvfAdvertise) {
        super.onNext(t)
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        onFailed(e)
    }
}
