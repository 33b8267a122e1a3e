/*
 * Holds two independent LiveData values shared through the activity: the selected date paired with
 * its module name, and a long paired with the top items. Both setters assign the value directly,
 * so they must be called on the main thread.
 */
package com.evnotra.ivfassist.ui.samegroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TransDateViewModel : ViewModel() {
    private val mutableDate = MutableLiveData<Pair<String, Long>>()
    val date: LiveData<Pair<String, Long>>
        get() = mutableDate

    fun selectDate(module: String, date: Long) {
        mutableDate.value = Pair(module, date)
    }

    private val mutableItems = MutableLiveData<Pair<Long, List<TopAdapter.TopUiState>>>()
    val items: LiveData<Pair<Long, List<TopAdapter.TopUiState>>>
        get() = mutableItems

    fun setItems(data: Pair<Long, List<TopAdapter.TopUiState>>) {
        this.mutableItems.value = data
    }
}
