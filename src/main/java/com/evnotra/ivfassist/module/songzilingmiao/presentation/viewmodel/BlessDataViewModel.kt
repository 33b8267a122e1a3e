/*
 * Loads two separate server results, the bless data and the lighting result, and exposes each as
 * read-only LiveData backed by a private mutable field. Each load runs its request on the io
 * scheduler and delivers it on the main thread. It sets the loading flag to true before
 * subscribing and back to false in the observer's onFinal.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessDataEntity
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessLightingEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class BlessDataViewModel : ViewModel() {
    /**
     * Both loads share this flag. If loadData and loadLighting overlap, whichever reaches onFinal
     * first sets it to false while the other request is still running.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading as LiveData<Boolean>

    private val _data = MutableLiveData<BlessDataEntity>()
    val data = _data as LiveData<BlessDataEntity>

    private val _lighting = MutableLiveData<BlessLightingEntity>()
    val lighting = _lighting as LiveData<BlessLightingEntity>

    fun loadLighting() {
        // Assigning value (not postValue) means this method must be called on the main thread.
        _loading.value = true
        TServerImpl.postBlessLighting2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BlessLightingEntity>() {
                override fun onNext(t: BlessLightingEntity) {
                    super.onNext(t)
                    // The observeOn above delivers this on the main thread, so assigning value
                    // directly is allowed here.
                    _lighting.value = t
                }

                override fun onFinal() {
                    super.onFinal()
                    _loading.value = false
                }
            })
    }

    fun loadData() {
        _loading.value = true
        TServerImpl.getBlessData2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BlessDataEntity>() {
                override fun onNext(t: BlessDataEntity) {
                    super.onNext(t)
                    _data.value = t
                }

                override fun onFinal() {
                    super.onFinal()
                    _loading.value = false
                }
            })
    }
}
