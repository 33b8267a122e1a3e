/*
 * Loads the channel index from TServerImpl and publishes the result as a StatusResult on LiveData:
 * success with the bean, or error with the exception. Screens observe only the read-only status,
 * and each loadIndex call starts a new request.
 */
package com.evnotra.ivfassist.ui.channel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.PolymericIndexBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult

class ChannelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only this class writes the status. Callers see it through the read-only status property
     * below.
     */
    private val mutableStatus = MutableLiveData<StatusResult<PolymericIndexBean>>()

    val status: LiveData<StatusResult<PolymericIndexBean>> = mutableStatus

    fun loadIndex() {
        TServerImpl.getPolymericIndex2(getApplication<Application>())
            .subscribe(object : ResponseObserver<PolymericIndexBean>() {
                // The base ResponseObserver handling runs before the status is published. Setting
                // value directly is allowed only on the main thread, so these callbacks have to
                // arrive there.
                override fun onNext(t: PolymericIndexBean) {
                    super.onNext(t)
                    mutableStatus.value = StatusResult.success(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mutableStatus.value = StatusResult.error(e)
                }
            })
    }
}
