/*
 * Loads a hospital's profile and its service record together and turns them into observable state
 * for the hospital introduction screen. loadData runs both requests on an IO thread and zips them.
 * On the main thread it then hands the hospital info to setupHospitalInfoData and the first
 * service entry to setupOrderBar. setupHospitalInfoData flattens the info's modules into one
 * ordered list of adapter states, parsing each module's JSON payload by its type. Four private
 * MutableLiveData fields hold the state and are exposed read-only through asLiveData; the loading
 * flag is raised before the request and cleared in the observer's onFinal.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.hospital.domain.HospitalIntroInfoEntity
import com.evnotra.ivfassist.module.hospital.domain.HospitalServiceEntity
import com.evnotra.ivfassist.module.hospital.presentation.HospitalIntroAdapter.HospitalIntroState
import com.evnotra.ivfassist.module.hospital.presentation.HospitalOrderBottomBar.HospitalOrderState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.util.asLiveData

class HospitalIntroVModel(
    application: Application
) : AndroidViewModel(application) {

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingData = loadingState.asLiveData()

    private val introItemsState: MutableLiveData<List<HospitalIntroState>> = MutableLiveData()
    val introItemsData = introItemsState.asLiveData()

    private val hospitalInfoState: MutableLiveData<HospitalInfoBean> = MutableLiveData()
    val hospitalInfoData = hospitalInfoState.asLiveData()

    private val orderBarState: MutableLiveData<HospitalOrderState> = MutableLiveData()
    val orderBarData = orderBarState.asLiveData()

    /**
     * Publishes the raw info first, then builds the list: each module adds a TitleState followed
     * by entries chosen by its type, and a module of an unrecognised type adds only its title. For
     * example, an about_us module whose data holds three items yields four entries, the title plus
     * three IconText4State items.
     */
    private fun setupHospitalInfoData(data: HospitalInfoBean) {
        hospitalInfoState.value = data
        val list = mutableListOf<HospitalIntroState>()
        data.intor_module.forEach { module ->
            list.add(HospitalIntroState.TitleState(module.title))
            when (module.type) {
                "first_visit", "intor", "recommend_intor" -> {
                    val textData: HospitalIntroInfoEntity.TextData =
                        Gson().fromJson(module.data, object : TypeToken<HospitalIntroInfoEntity.TextData>() {}.type)
                    // Only first_visit passes false for the second flag; intor and recommend_intor
                    // pass true.
                    list.add(HospitalIntroState.TypedContentState(textData.content, module.type != "first_visit"))
                }
                "about_us" -> {
                    val introItems: List<HospitalIntroInfoEntity.IntroData> = Gson().fromJson(
                        module.data,
                        object : TypeToken<List<HospitalIntroInfoEntity.IntroData>>() {}.type
                    )
                    list.addAll(introItems.map { HospitalIntroState.IconText4State(it.title, it.icon) })
                }
                "doctor_list" -> {
                    val introItems: List<HospitalIntroInfoEntity.IntroData> = Gson().fromJson(
                        module.data,
                        object : TypeToken<List<HospitalIntroInfoEntity.IntroData>>() {}.type
                    )
                    list.addAll(introItems.map { HospitalIntroState.ImgHalfState(it.icon) })
                }
                "expert_doctor" -> {
                    val introItems: List<HospitalIntroInfoEntity.IntroData> = Gson().fromJson(
                        module.data,
                        object : TypeToken<List<HospitalIntroInfoEntity.IntroData>>() {}.type
                    )
                    // A missing intor field becomes an empty string.
                    list.addAll(introItems.map { HospitalIntroState.IntroProfessorState(it.title, it.icon, it.intor ?: "") })
                }
            }
        }
        // The list is published once, after every module is parsed, so if fromJson throws on a
        // malformed payload no partial list is emitted, though hospitalInfoState has already been
        // set by then.
        introItemsState.value = list
    }

    private fun setupOrderBar(data: HospitalServiceEntity?) {
        // With no service entry nothing is emitted and the order bar keeps whatever state it had.
        data ?: return
        orderBarState.value = HospitalOrderState(
            data.service_id,
            data.support_phone,
            data.support_wechat,
            data.appoint_button_type,
            data.appoint_button_text,
            data.appoint_button_url,
        )
    }

    fun loadData(hospitalId: Int) {
        // Set before subscribing so observers see loading start; onFinal sets it back to false.
        loadingState.value = true
        // zipWith emits only after both requests have produced a value. firstOrNull turns an empty
        // service list into a null second element, and any services after the first are ignored.
        TServerImpl.getHospitalInfo2(getApplication(), hospitalId)
            .zipWith(TServerImpl.getHospitalService2(hospitalId)) { hi, hs -> Pair(hi, hs.firstOrNull()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Pair<HospitalInfoBean, HospitalServiceEntity?>>() {
                override fun onNext(t: Pair<HospitalInfoBean, HospitalServiceEntity?>) {
                    super.onNext(t)
                    setupHospitalInfoData(t.first)
                    setupOrderBar(t.second)
                }

                override fun onFinal() {
                    super.onFinal()
                    loadingState.value = false
                }

            })

    }

}
