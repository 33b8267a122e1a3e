/*
 * Wraps four TServerImpl calls in RxJava chains that run the request on the IO scheduler and
 * deliver results on the Android main thread. The two load methods raise the caller's loading flag
 * when the observer subscribes. Their observers pass each response to the success callback and
 * lower the flag in onFinal, so every true is paired with a later false from the same observer.
 * The click report and the technology save just subscribe with observers that add nothing to
 * ResponseObserver, so callers get no result from them.
 */
package com.evnotra.ivfassist.module.globalivf.detail.data

import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.globalivf.detail.domain.model.GlobalIvfDetailEntity
import com.evnotra.ivfassist.module.globalivf.detail.domain.model.GlobalIvfHospitalPageEntity

class IvfDetailRepository {
    fun loadDetail(
        id: Long,
        onLoading: (Boolean) -> Unit,
        onSuccess: (GlobalIvfDetailEntity) -> Unit
    ) {
        // doOnSubscribe sits below subscribeOn and observeOn, so it fires as the DetailObserver
        // subscribes, before any response can arrive and call onFinal.
        TServerImpl.getGlobalIvfDetail2(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoading(true) }
            .subscribe(DetailObserver(onSuccess, onLoading))
    }

    /**
     * The page number goes to the server unchanged, with no range check here.
     */
    fun loadHospital(
        id: Long,
        page: Int,
        onLoading: (Boolean) -> Unit,
        onSuccess: (GlobalIvfHospitalPageEntity) -> Unit
    ) {
        TServerImpl.getGlobalIvfHospitalDetail2(id, page)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoading(true) }
            .subscribe(HospitalObserver(onSuccess, onLoading))
    }

    fun reportQuestionClick(questionId: Int) {
        TServerImpl.postGlobalIvfQuestion2(questionId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(QuestionClickObserver())
    }

    /**
     * Like reportQuestionClick, the caller gets no success or loading callback.
     */
    fun saveTechnology(clickType: Int, technology: String, regionId: Long) {
        TServerImpl.postGlobalIvfUserService2(clickType, technology, regionId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(TechnologyObserver())
    }

    private class DetailObserver(
        private val onSuccess: (GlobalIvfDetailEntity) -> Unit,
        private val onLoading: (Boolean) -> Unit
    ) : ResponseObserver<GlobalIvfDetailEntity>() {
        /**
         * The base onNext runs first, then the caller's callback, on the main thread because of
         * observeOn.
         */
        override fun onNext(t: GlobalIvfDetailEntity) {
            super.onNext(t)
            onSuccess.invoke(t)
        }

        /**
         * This clears the loading state that doOnSubscribe set to true in loadDetail.
         */
        override fun onFinal() {
            super.onFinal()
            onLoading(false)
        }
    }

    private class HospitalObserver(
        private val onSuccess: (GlobalIvfHospitalPageEntity) -> Unit,
        private val onLoading: (Boolean) -> Unit
    ) : ResponseObserver<GlobalIvfHospitalPageEntity>() {
        override fun onNext(t: GlobalIvfHospitalPageEntity) {
            super.onNext(t)
            onSuccess.invoke(t)
        }

        override fun onFinal() {
            super.onFinal()
            onLoading(false)
        }
    }

    /**
     * With no overrides, responses to the fire-and-forget calls get only ResponseObserver's
     * default handling.
     */
    private class QuestionClickObserver : ResponseObserver<Any>()

    private class TechnologyObserver : ResponseObserver<Any>()
}
