/*
 * Fetches a hospital's photo URLs a page of 24 at a time and keeps only each item's img_url. page
 * is shared: refresh resets it to 1, loadMore advances it before requesting, and a failed
 * load-more steps it back. Results go to refreshData or moreData, depending on which call started
 * the request.
 */
package com.evnotra.ivfassist.ui.hospital

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult

/**
 * 医院实拍图列表
 */
class HospitalGalleryViewModel(application: Application) : AndroidViewModel(application) {

    private var page: Int = 1
    private val pageSize = 24
    private val refreshLive = MutableLiveData<StatusResult<List<String>>>()
    val refreshData = refreshLive as LiveData<StatusResult<List<String>>>
    private val moreLive = MutableLiveData<StatusResult<List<String>>>()
    val moreData = moreLive as LiveData<StatusResult<List<String>>>

    private fun loadGalleryPhotos(hospitalId: Int, isLoadMore: Boolean) {
        // The stream is chosen before subscribing, so the later callback writes to the one
        // matching this request.
        val data = if (isLoadMore) moreLive else refreshLive
        TServerImpl
            .getHospitalRealShots2(getApplication<Application>().applicationContext, hospitalId, page, pageSize)
            .map { it.map { bean -> bean.img_url } }
            .subscribe(object : ResponseObserver<List<String>>() {
                override fun onError(e: Throwable) {
                    data.value = StatusResult.error(e)
                    // The next loadMore then retries the same page: page 3 becomes 4 for the
                    // request and returns to 3 on failure.
                    if (isLoadMore) page--
                    super.onError(e)
                }

                override fun onNext(t: List<String>) {
                    data.value = StatusResult.success(t)
                    super.onNext(t)
                }
            })
    }

    fun loadMore(hospitalId: Int) {
        page += 1
        loadGalleryPhotos(hospitalId, true)
    }

    fun refresh(hospitalId: Int) {
        page = 1
        loadGalleryPhotos(hospitalId, false)
    }
}
