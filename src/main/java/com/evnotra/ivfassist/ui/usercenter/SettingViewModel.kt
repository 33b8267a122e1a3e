/*
 * Backs a settings screen: it builds the settings entry list, reports how many records are
 * unsynced, and reads and writes the server-side sync flag. The two server calls share `loading`,
 * which each raises before the request and clears in `onFinal`. `syncEnabled` holds the last known
 * flag and stays null until a load or submit sets it.
 */
package com.evnotra.ivfassist.ui.usercenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.lib.bznettools.BaseObserver
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val syncEnabled = MutableLiveData<Boolean?>()
    val settingList: LiveData<List<Config.SettingEntity>> = object : LiveData<List<Config.SettingEntity>>() {
        override fun onActive() {
            super.onActive()
            // The list is built only on the first activation; later observers get the cached list,
            // so config changes after that are not picked up.
            if (value == null) {
                val list: MutableList<Config.SettingEntity> = ArrayList()
                val config: Config? = (getApplication() as IvfApplication).config
                // Config entries come first, followed by the seven fixed entries in this order; a
                // null config yields just those seven.
                list.addAll(config?.setting ?: emptyList())
                list.add(Config.SettingEntity.getFeedback())
                list.add(Config.SettingEntity.getPrivacyAgreementAbstract())
                list.add(Config.SettingEntity.getPrivacyAgreement())
                list.add(Config.SettingEntity.getAgreement())
                list.add(Config.SettingEntity.getPersonalInfoList())
                list.add(Config.SettingEntity.getThirdInfoList())
                list.add(Config.SettingEntity.getVersion())
                value = list
            }
        }
    }

    // Count of records not yet synced, computed off the main thread each time it becomes active
    val noSyncCountLiveData: LiveData<Int?> = object : LiveData<Int?>() {
        override fun onActive() {
            super.onActive()
            // Each activation queries again, and the job is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch {
                val noSyncCount = withContext(Dispatchers.IO) {
                    (getApplication() as IvfApplication).checkSync()
                }
                value = noSyncCount
            }
        }
    }

    fun setSyncEnabled(isEnabled: Boolean) {
        // A request that matches the current value is skipped and `loading` is never raised; a
        // null value always differs, so it submits.
        if (syncEnabled.value != isEnabled) {
            loading.value = true
            TServerImpl.submitPushEnableStatus2(getApplication(), isEnabled)
                .subscribe(object : BaseObserver<JsonElement>() {
                    override fun onNext(t: JsonElement) {
                        super.onNext(t)
                        syncEnabled.value = isEnabled
                    }

                    override fun onError(code: Int, errorMessage: String) {
                        // Failure stores the opposite of the requested value, so a bound switch
                        // flips back.
                        syncEnabled.value = !isEnabled
                        super.onError(code, errorMessage)
                    }

                    override fun onFinal() {
                        super.onFinal()
                        loading.value = false
                    }
                })
        }
    }

    fun loadSyncStatus() {
        loading.value = true
        TServerImpl.getPushEnableStatus2(getApplication())
            .subscribe(object : BaseObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    val jsonObject = t.asJsonObject
                    // A missing "status" counts as enabled; otherwise only 1 enables, so status 0
                    // gives false. Errors leave `syncEnabled` unchanged.
                    syncEnabled.value = !jsonObject.has("status")
                            || jsonObject.getAsJsonPrimitive("status").asInt == 1
                    super.onNext(t)
                }


                // `onFinal` runs after success or failure, so `loading` is cleared either way.
                override fun onFinal() {
                    super.onFinal()
                    loading.value = false
                }
            })
    }
}
