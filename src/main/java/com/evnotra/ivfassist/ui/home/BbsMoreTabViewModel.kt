/*
 * Exposes a list of more-tab tags through tabs. loadTabs uses the list it is given when that list
 * has items, and otherwise requests the tags from TServerImpl.getBbsMoreTabs. Each list the chosen
 * source emits is then published.
 */
package com.evnotra.ivfassist.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.entity.BBSMoreTabTag
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import io.reactivex.Observable

class BbsMoreTabViewModel : ViewModel() {
    private val mutableTabs = MutableLiveData<List<BBSMoreTabTag>>()
    val tabs: LiveData<List<BBSMoreTabTag>> = mutableTabs

    fun loadTabs(tabs: List<BBSMoreTabTag>?) {
        // A null argument and an empty list are treated the same way, so an empty list is never
        // published directly and always triggers the server request.
        val source = if (tabs.isNullOrEmpty()) {
            TServerImpl.getBbsMoreTabs(null)
        } else {
            Observable.just(tabs)
        }
        source.subscribe(object : ResponseObserver<List<BBSMoreTabTag>>() {
            override fun onNext(bbsMoreTabTags: List<BBSMoreTabTag>) {
                // The value is published before the base observer's onNext runs.
                mutableTabs.setValue(bbsMoreTabTags)
                super.onNext(bbsMoreTabTags)
            }
        })
    }
}
