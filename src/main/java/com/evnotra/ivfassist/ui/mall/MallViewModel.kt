/*
 * Loads the mall home index on each loadIndex call and exposes the outcome as a read-only LiveData
 * of StatusResult. The request from TServerImpl is subscribed with a ResponseObserver. After the
 * base handling runs, its callbacks store either a success carrying the bean or an error carrying
 * the throwable.
 */
package com.evnotra.ivfassist.ui.mall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.MallIndexBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult

/**
 * 商城首页数据加载。
 */
class MallViewModel(application: Application) : AndroidViewModel(application) {
    private val statusLiveData = MutableLiveData<StatusResult<MallIndexBean>>()
    /**
     * Observers only get the read-only LiveData; statusLiveData is assigned only inside this
     * class.
     */
    val liveData:LiveData<StatusResult<MallIndexBean>> = statusLiveData

    fun loadIndex(){
        TServerImpl.getMallIndex2(getApplication<Application>())
            .subscribe(object : ResponseObserver<MallIndexBean>() {
                override fun onNext(t: MallIndexBean) {
                    super.onNext(t)
                    // Assigning value requires the main thread, so the subscription must deliver
                    // its callbacks there.
                    statusLiveData.value = StatusResult.success(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    statusLiveData.value = StatusResult.error(e)
                }
            })
    }
}
