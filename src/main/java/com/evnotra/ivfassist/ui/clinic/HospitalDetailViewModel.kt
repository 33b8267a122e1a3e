/*
 * Backs a hospital detail screen: it fetches the hospital detail into hospitalDetailLive, caches a
 * contact record fetched on its own, sends sendSelesleads2 requests and emits one-shot UI events
 * through eventsLive. Only loadHospitalDetail drives loading visibility: it emits a show event
 * before its request and a hide event on success or on error. getTestTubeContact returns null
 * until loadTestTubeContact's request has delivered a value.
 */
package com.evnotra.ivfassist.ui.clinic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.entity.HospitalDetail
import com.evnotra.ivfassist.entity.TestTubeContact
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.lib.bznettools.BaseObserver

class HospitalDetailViewModel : ViewModel() {

    sealed class HospitalDetailEvent {
        data class LoadingEvent(val show: Boolean) : HospitalDetailEvent()
        data class GetKefuEvent(val link: String) : HospitalDetailEvent()
    }

    /**
     * SingleLiveEvent carries the loading toggles and link events, which are meant to reach an
     * observer once rather than be replayed like state.
     */
    private val events = SingleLiveEvent<HospitalDetailEvent>()
    val eventsLive: LiveData<HospitalDetailEvent> = events

    private val hospitalDetailData: MutableLiveData<HospitalDetail> = MutableLiveData()
    val hospitalDetailLive: LiveData<HospitalDetail> = hospitalDetailData
    private var testTubeContact: TestTubeContact? = null

    /**
     * These are per-button guards for requestAction and are only ever set to true, so each button
     * type sends its request at most once per ViewModel instance.
     */
    private var loadingWithoutFlag: Boolean = false
    private var loadingWithFlag: Boolean = false

    fun getTestTubeContact(): TestTubeContact? = testTubeContact

    fun loadTestTubeContact(hospitalId: String) {
        TServerImpl.getTestTubeContact2(null, hospitalId)
            .subscribe(object : BaseObserver<TestTubeContact>() {
                // The contact is cached before the base observer runs, so getTestTubeContact sees
                // it from this point on.
                override fun onNext(data: TestTubeContact) {
                    testTubeContact = data
                    super.onNext(data)
                }
            })
    }

    fun loadHospitalDetail(hospitalId: String) {
        events.value = HospitalDetailEvent.LoadingEvent(true)
        TServerImpl.getHospitalDetail2(null, hospitalId)
            .subscribe(object : ResponseObserver<HospitalDetail>() {
                override fun onNext(data: HospitalDetail) {
                    events.value = HospitalDetailEvent.LoadingEvent(false)
                    hospitalDetailData.value = data
                    super.onNext(data)
                }

                // The loading indicator is hidden after the base error handling, so a failed
                // request does not leave the screen showing progress.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    events.value = HospitalDetailEvent.LoadingEvent(false)
                }
            })
    }

    /**
     * For example, a first call with isTestTubeButton true sets loadingWithFlag and sends the
     * request. A second call with true returns at the first check, while a call with false still
     * goes through once.
     */
    fun requestAction(hospitalId: String, isTestTubeButton: Boolean) {
        if (isTestTubeButton && loadingWithFlag) {
            return
        } else if (!isTestTubeButton && loadingWithoutFlag) {
            return
        }

        if (isTestTubeButton) {
            loadingWithFlag = true
        } else {
            loadingWithoutFlag = true
        }

        TServerImpl.sendSelesleads2(null, hospitalId, isTestTubeButton)
            .subscribe(BaseObserver())
    }

    fun openKefu(link: String) {
        events.value = HospitalDetailEvent.GetKefuEvent(link)
    }
}
