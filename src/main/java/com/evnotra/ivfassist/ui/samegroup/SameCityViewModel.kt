/*
 * Turns the province and city saved in the user profile into address entries and publishes the tab
 * list for the same-city screen. The address lookup runs on an RxJava IO thread, and the result is
 * delivered on the main thread to `setLocation`. The city picker calls `setLocation` directly too.
 */
package com.evnotra.ivfassist.ui.samegroup

import address.AddressDataHelper
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.ui.samegroup.SameGroupPagerAdapter.SGPageItem
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean

class SameCityViewModel(application: Application) : AndroidViewModel(application) {
    private val cityLiveData = MutableLiveData<List<SGPageItem>>()
    val tabs: LiveData<List<SGPageItem>> = cityLiveData

    fun loadInitialLocation() {
        io.reactivex.Observable.create<Pair<AddressBean?, AddressBean?>> { emitter ->
            val addressHelper = AddressDataHelper(getApplication())
            addressHelper.load()
            val userInfo = PrefsUtil.getUserInfo()
            val province = userInfo.province
            val provinces = addressHelper.getProvinces(false, true)
            val firstOrNull =
                province.replace("\u7701", "").let { p -> provinces.firstOrNull { p.isNotEmpty() && it.name.contains(p) } }

            firstOrNull?.apply {
                val city = userInfo.city
                val cities = addressHelper.getCitys(id)
                val cityPair =
                    city.replace("\u5E02", "").let { c -> cities.firstOrNull { c.isNotEmpty() && it.name.contains(c) } }

                cityPair?.apply {
                    emitter.onNext(
                        Pair(firstOrNull, this@apply)
                    )
                    // Leaves the lambda so the fallback pair below is not also emitted.
                    return@create
                }
            }

            // Reached when either the province or the city has no match; this produces the
            // essence-only tab.
            emitter.onNext(Pair(null, null))
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { setLocation(it.first, it.second) }
    }


    fun setLocation(province: AddressBean?, city: AddressBean?) {
        val items = if (province != null && city != null) {
            // 省市同名时只保留城市
            listOf(
                city,
                province
            ).distinctBy { it.name }
        } else {
            listOf()
        }

        // No location gives a single essence tab with id 0. Otherwise tags are numbered by
        // position, such as "city1" for the city and "city2" for the province.
        val sgPageItems = if (items.isEmpty()) listOf(
            SGPageItem(
                0, "精华贴", isEssence = true
            )
        ) else items.mapIndexed { index, address ->
            SGPageItem(
                address.id.toLong(), address.name, "city${index + 1}"
            )
        }
        cityLiveData.value = sgPageItems
    }
}
