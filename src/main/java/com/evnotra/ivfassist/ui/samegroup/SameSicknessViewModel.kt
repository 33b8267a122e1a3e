/*
 * Supplies the symptom tabs for SameSicknessFragment. It reads them from preferences and falls
 * back to the server when none are stored. Each call to loadSicknessTab runs the chain again and
 * publishes the result to tabs, with the last picked symptom moved to the front so the fragment
 * can select page 0 after a reload.
 */
package com.evnotra.ivfassist.ui.samegroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.entity.BBSMoreTabTag
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.PrefsUtil
import io.reactivex.Observable as RxObservable

class SameSicknessViewModel : ViewModel() {
    private val mutableTabs = MutableLiveData<List<BBSMoreTabTag.ListBean>>()
    val tabs: LiveData<List<BBSMoreTabTag.ListBean>> = mutableTabs

    fun loadSicknessTab() {
        PrefsUtil.observeBbsTabSymptoms()
            .flatMap {
                if (it.isEmpty()) {
                    TServerImpl.getBbsMoreTabs(null)
                        .map {
                            // Only the first group flagged as symptoms is used, and an empty
                            // result is not saved, so the next load asks the server again.
                            val tabs = it.firstOrNull { it.isSymptoms }?.list.orEmpty()
                            if (tabs.isNotEmpty()) {
                                PrefsUtil.saveBbsTabsSymptomsAsync(tabs)
                            }
                            tabs
                        }
                } else {
                    RxObservable.just(it)
                }
            }
            .doOnError(Throwable::printStackTrace)
            .map {
                // 把选中的症状放第一位
                val selectedSym = PrefsUtil.getLastSymptomsId()
                    ?.let { id -> it.find { item -> item.id == id.toInt() } }
                // For example, tabs with ids 3, 5, 7 and a stored id of 7 become 7, 3, 5; with no
                // match the order is kept.
                it.toMutableList().apply {
                    selectedSym?.let { sym ->
                        remove(sym)
                        add(0, sym)
                    }
                }
            }
            .doOnError(Throwable::printStackTrace)
            .subscribe(object : ResponseObserver<List<BBSMoreTabTag.ListBean>>() {
                override fun onNext(t: List<BBSMoreTabTag.ListBean>) {
                    super.onNext(t)
                    mutableTabs.value = t
                }
            })
    }

}
