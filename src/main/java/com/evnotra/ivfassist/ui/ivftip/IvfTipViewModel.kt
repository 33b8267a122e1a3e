/*
 * Holds the tip screen's state and one-off events and runs its two network paths. loadTip shows
 * loading, takes the caller's tip or fetches today's, publishes it as IvfTipUiState and then
 * reports the tip as viewed. requestKefuTip shows loading, asks for a customer service link and
 * emits it as a click event. Both paths clear the loading flag on success and on error.
 */
package com.evnotra.ivfassist.ui.ivftip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.entity.WeChatKefuEntity
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.lib.bznettools.BaseObserver
import io.reactivex.Observable

class IvfTipViewModel : ViewModel() {

    private val _state = MutableLiveData<IvfTipFragment.IvfTipUiState>()
    val state: LiveData<IvfTipFragment.IvfTipUiState> = _state

    /**
     * Events travel through a SingleLiveEvent but are exposed as plain LiveData, so the fragment
     * can only observe them.
     */
    private val _events: SingleLiveEvent<IvfTipEvent> = SingleLiveEvent()
    val events: LiveData<IvfTipEvent> = _events

    sealed class IvfTipEvent {
        data class KeFuClickEvent(val link: String) : IvfTipEvent()
        data class LoadingEvent(val show: Boolean) : IvfTipEvent()
    }

    fun requestKefuTip() {
        _events.value = IvfTipEvent.LoadingEvent(true)
        TServerImpl.getWeiXinWorkKefu2(null, "IVF_tips").subscribe(object : ResponseObserver<WeChatKefuEntity>() {
            override fun onNext(t: WeChatKefuEntity) {
                super.onNext(t)
                // Loading is cleared before the link event, so the dialog is dismissed before the
                // link opens.
                _events.value = IvfTipEvent.LoadingEvent(false)
                _events.value = IvfTipEvent.KeFuClickEvent(t.link)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _events.value = IvfTipEvent.LoadingEvent(false)
            }
        })
    }

    fun loadTip(data: IvfTipBean?) {
        _events.value = IvfTipEvent.LoadingEvent(true)
        // Use the tip handed in by the caller, otherwise fetch today's tip
        val result = if (data == null) TServerImpl.getIvfTipsToday(null)
        else Observable.just(data)

        result.subscribe(object : ResponseObserver<IvfTipBean>() {
            override fun onNext(t: IvfTipBean) {
                super.onNext(t)
                _events.value = IvfTipEvent.LoadingEvent(false)
                _state.value =
                    IvfTipFragment.IvfTipUiState(t.avatar, t.stage, t.content_top_text, t.content)
                // Reporting the view needs the tip's id, so it runs only after a tip arrives; its
                // response is not used.
                loadTipDetail(t.id)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                _events.value = IvfTipEvent.LoadingEvent(false)
            }
        })
    }

    private fun loadTipDetail(id: Long) {
        TServerImpl.postIvfTipsView(id).subscribe(BaseObserver())
    }
}
