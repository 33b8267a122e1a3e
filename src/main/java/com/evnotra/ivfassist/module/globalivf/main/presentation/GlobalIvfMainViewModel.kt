/*
 * Feeds the global IVF main screen by requesting an advertisement and the main list data from
 * GlobalIvfRepository and publishing the results as LiveData. loadAll starts both requests. Each
 * request has its own callbacks that write to separate LiveData, so ad state and main state update
 * independently of each other. The Boolean that the repository passes to onLoading is forwarded
 * through a SingleLiveEvent as loadError.
 */
package com.evnotra.ivfassist.module.globalivf.main.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnotra.ivfassist.module.globalivf.main.data.GlobalIvfRepository
import com.evnotra.ivfassist.util.SingleLiveEvent

class GlobalIvfMainViewModel : ViewModel() {
    private val repository = GlobalIvfRepository()

    private val mainStateMutable = MutableLiveData<MainUiState>()
    val mainState: LiveData<MainUiState> = mainStateMutable
    private val adStateMutable = MutableLiveData<ADUistate>()
    val adState: LiveData<ADUistate> = adStateMutable

    private val loadErrorEvent = SingleLiveEvent<Boolean>()
    val loadError: LiveData<Boolean> = loadErrorEvent

    /**
     * Only the first ad_data entry is used. A failure and an empty list both publish an ADUistate
     * whose two fields are null, so observers get a value in either case.
     */
    private fun loadAd() {
        repository.getAdvertise(
            onFailed = {
                adStateMutable.value = ADUistate()
            },
            onSuccess = {
                val content = it.ad_data.firstOrNull()
                adStateMutable.value = ADUistate(
                    adPicUrl = content?.content,
                    adLink = content?.link
                )
            },
        )
    }

    /**
     * Each country bean becomes a NormalItemState, with its tags copied into a mutable list. One
     * LoadingItemState is then appended, so 5 countries produce 6 states with the loading item
     * last. At most the first 3 avatars are kept.
     */
    private fun loadMainData() {
        repository.getMainData(
            onSuccess = { (countryBeans, communities) ->
                val countryStates = countryBeans.map {
                    CountryIvfAdapter.CountryIvfState.NormalItemState(
                        id = it.id,
                        flag = it.icon,
                        name = it.title,
                        labels = it.tags.toMutableList()
                    )
                }.toMutableList<CountryIvfAdapter.CountryIvfState>()
                countryStates += CountryIvfAdapter.CountryIvfState.LoadingItemState
                mainStateMutable.value = MainUiState(
                    countryStates = countryStates,
                    discussCount = communities.display_count,
                    avatars = communities.avatar.take(3)
                )
            },
            onLoading = {
                loadErrorEvent.value = it
            }
        )
    }

    /**
     * Issues the ad request first and then the main-data request. Neither call waits for the
     * other's result.
     */
    fun loadAll() {
        loadAd()
        loadMainData()
    }

    /**
     * Snapshot of the main list, the discussion count and the avatar URLs, published only when the
     * main-data request succeeds.
     */
    data class MainUiState(
        val countryStates: List<CountryIvfAdapter.CountryIvfState>,
        val discussCount: Int,
        val avatars: List<String>
    )

    /**
     * Both fields default to null, and that default is what the failure path publishes.
     */
    data class ADUistate(
        val adPicUrl: String? = null,
        val adLink: String? = null
    )
}
