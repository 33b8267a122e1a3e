/*
 * Fetches the shared account book for a fixed bookId and the current cycleId from the server.
 * Setting a different cycleId starts a new request. The first activation requests only if no value
 * has arrived yet. loadingLiveData, if attached, is set to true when a request starts and to false
 * in onFinal.
 */
package com.evnotra.ivfassist.ui.statistics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.AccountBookBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl

/**
 * 根据 cycleId 请求账本数据
 */
class NetWorkAccountBookLiveData(
    private val appContext: Context,
    private val bookId: Int
) : MutableLiveData<AccountBookBean>() {

    var cycleId: Int? = null
        set(value) {
            // Setting the same cycle again does nothing, but changing between null and a number
            // reloads.
            if (field == value) return
            field = value
            // 获取新数据
            loadAccountBook()
        }

    /**
     * This must be assigned before cycleId or activation to see the loading state of that request.
     */
    var loadingLiveData: MutableLiveData<Boolean>? = null

    private fun loadAccountBook() {
        loadingLiveData?.value = true
        TServerImpl.getSharedAccountBook2(appContext, bookId, cycleId).subscribe(object :
            ResponseObserver<AccountBookBean>() {
            override fun onNext(t: AccountBookBean) {
                // As in the owner's own book (LocalAccountBookLiveData): deleted costs and examinations
                // saved without a cost (both amount -1) are left out.
                t.record = t.record.filter { it.amount > 0 }
                value = t
                super.onNext(t)
            }

            override fun onFinal() {
                super.onFinal()
                loadingLiveData?.value = false
            }
        })
    }

    override fun onActive() {
        super.onActive()
        // Later activations keep the cached book instead of requesting again.
        if (value == null) loadAccountBook()
    }
}
