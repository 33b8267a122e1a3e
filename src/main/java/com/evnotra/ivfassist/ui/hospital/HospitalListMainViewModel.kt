/*
 * Loads hospital tags and paged center lists through TServerImpl and exposes each as read-only
 * LiveData. Refresh and load-more results go to separate LiveData, so the observer can tell
 * replacing the list from appending to it. requestCenters changes the page on the caller's params
 * before it sends the request. When a load-more fails, CentersSubscriber steps that page back so a
 * retry asks for the same page.
 */
package com.evnotra.ivfassist.ui.hospital

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.HospitalCenterBean
import com.evnotra.ivfassist.entity.HospitalCenterParams
import com.evnotra.ivfassist.entity.HospitalTagBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult

class HospitalListMainViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableTags = MutableLiveData<StatusResult<List<HospitalTagBean.HospitalTag>>>()
    private val mutableRefreshCenters = MutableLiveData<StatusResult<List<HospitalCenterBean>>>()
    private val mutableLoadMoreCenters = MutableLiveData<StatusResult<List<HospitalCenterBean>>>()
    val tags: LiveData<StatusResult<List<HospitalTagBean.HospitalTag>>>
        get() = mutableTags
    val refreshCenters: LiveData<StatusResult<List<HospitalCenterBean>>>
        get() = mutableRefreshCenters
    val loadMoreCenters: LiveData<StatusResult<List<HospitalCenterBean>>>
        get() = mutableLoadMoreCenters

    /**
     * plus advances the params page, and otherwise the page is reset for a fresh first page. The
     * matching LiveData is chosen here and handed to the subscriber, so each result is posted to
     * the stream that matches its request type.
     */
    fun requestCenters(params: HospitalCenterParams, plus: Boolean) {
        if (plus) params.plusPpage() else params.resetPage()
        val data = if (plus) mutableLoadMoreCenters else mutableRefreshCenters
        TServerImpl.getHospitalCenters2(getApplication<Application>().applicationContext, params).subscribe(
            CentersSubscriber(data, plus, params))
    }

    /**
     * Keeps params so that an error can undo the page step made in requestCenters.
     */
    class CentersSubscriber(
        val data: MutableLiveData<StatusResult<List<HospitalCenterBean>>>,
        val isLoadMore: Boolean, val params: HospitalCenterParams
    ) : ResponseObserver<List<HospitalCenterBean>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            // Roll back the page advanced for this load-more request
            if (isLoadMore) params.reducePpage()
            data.value = StatusResult.error(e)
        }

        override fun onNext(t: List<HospitalCenterBean>) {
            // Publishes the page before handing on to the base observer.
            data.value = StatusResult.success(t)
            super.onNext(t)
        }
    }

    /**
     * A failure is both printed and published as an error result, and the activity ignores
     * anything but success.
     */
    fun loadTags() {
        TServerImpl
            .getHospitalTags(getApplication<Application>().applicationContext)
            .subscribe({
                mutableTags.value = StatusResult.success(it)
            }, {
                it.printStackTrace()
                mutableTags.value = StatusResult.error(it)
            })
    }
}
