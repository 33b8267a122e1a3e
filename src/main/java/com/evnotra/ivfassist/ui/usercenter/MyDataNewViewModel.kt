/*
 * Holds the signed-in user's profile for the profile-editing screen, backed by the copy stored
 * through PrefsUtil. Each update method raises loadingLiveData, sends one request through
 * TServerImpl, and on success writes the changed profile back to PrefsUtil before pushing it into
 * userInfoLiveData, while onFinal clears the loading flag. Updates that get a JsonElement back
 * patch fields on the current cached UserInfo. The due-date and stage updates instead replace it
 * with the UserInfo the server returns.
 */
package com.evnotra.ivfassist.ui.usercenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.util.ToastUtils
import com.evnotra.ivfassist.entity.HospitalInfo
import com.evnotra.ivfassist.entity.PersonalInformation
import com.evnotra.ivfassist.entity.UserInfo
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.PrefsUtil
import com.google.gson.JsonElement

class MyDataNewViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * Reloads from PrefsUtil every time this LiveData goes from no active observers to at least
     * one, so returning to the screen picks up a profile saved elsewhere.
     */
    val userInfoLiveData: MutableLiveData<UserInfo> =
        object : MutableLiveData<UserInfo>() {
            override fun onActive() {
                super.onActive()
                loadUserInfo()
            }
        }

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Null until loadUserInfo has run or a server UserInfo has been posted; the patching updates
     * read it and change nothing locally while it is null.
     */
    val userInfo: UserInfo?
        get() = userInfoLiveData.value

    fun loadUserInfo() {
        val userInfo = PrefsUtil.getUserInfo()
        userInfoLiveData.value = userInfo
    }

    /**
     * Only province and city are copied into the cached profile on success; the other fields of
     * personalInfo go to the server but are not written locally here.
     */
    fun updatePersonalInfo(personalInfo: PersonalInformation) {
        loadingLiveData.value = true
        TServerImpl.putPersonInfo2(
            application,
            2,
            personalInfo.toJsonString()
        ).subscribe(object : ResponseObserver<JsonElement>() {
            override fun onFinal() {
                super.onFinal()
                loadingLiveData.value = false
            }

            override fun onNext(jsonElement: JsonElement) {
                // apply returns the same cached instance, so let re-posts that object and
                // observers are notified even though its identity is unchanged; if userInfo is
                // null, neither the prefs nor the LiveData change.
                userInfo?.apply {
                    province = personalInfo.province
                    this.city = personalInfo.city
                    PrefsUtil.saveUserInfo(this)
                }?.let {
                    userInfoLiveData.value = it
                }
                super.onNext(jsonElement)
            }
        })
    }

    /**
     * 更新预产期
     */
    fun updateDueDate(dueDate: Long) {
        loadingLiveData.value = true
        // The server answers with a full UserInfo, which replaces the cached profile wholesale
        // instead of patching one field.
        TServerImpl.getSysUserInfoByTimeRange(application, dueDate, 0)
                .subscribe(object : ResponseObserver<UserInfo>() {
                    override fun onFinal() {
                        super.onFinal()
                        // Clears the loading flag raised at the start of updateDueDate.
                        loadingLiveData.value = false
                    }

                    override fun onNext(newUserInfo: UserInfo) {
                        PrefsUtil.saveUserInfo(newUserInfo)
                        userInfoLiveData.value = newUserInfo
                        super.onNext(newUserInfo)
                    }
                })
    }

    fun updateHospital(newHospital: HospitalInfo.Content) {
        loadingLiveData.value = true
        TServerImpl.postExtInfo2(application, 2, 0, newHospital.id)
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onFinal() {
                    super.onFinal()
                    loadingLiveData.value = false
                }

                override fun onNext(t: JsonElement) {
                    // Both the id and the display name of the chosen hospital are stored, so the
                    // profile can show the name without another lookup.
                    userInfo?.apply {
                        hospital_id = newHospital.id
                        hospital_name = newHospital.name
                        PrefsUtil.saveUserInfo(this)
                    }?.let {
                        userInfoLiveData.value = it
                    }
                    super.onNext(t)
                }
            })
    }

    fun updateStage(stage: Int) {
        loadingLiveData.value = true
        // As with the due date, the returned UserInfo replaces the cached profile rather than
        // being merged into it.
        TServerImpl.getSysUserInfoById(application, stage)
            .subscribe(object : ResponseObserver<UserInfo>() {
                override fun onFinal() {
                    super.onFinal()
                    loadingLiveData.value = false
                }

                override fun onNext(newUserInfo: UserInfo) {
                    PrefsUtil.saveUserInfo(newUserInfo)
                    userInfoLiveData.value = newUserInfo
                    super.onNext(newUserInfo)
                }
            })
    }


    fun updateUsername(newName: String) {
        loadingLiveData.value = true
        TServerImpl.updateUserName2(application, newName)
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onFinal() {
                    super.onFinal()
                    loadingLiveData.value = false
                }

                override fun onNext(jsonElement: JsonElement) {
                    // The toast is posted on each successful response, before the cached name is
                    // changed.
                    ToastUtils.postShort("新用户名将在24小时内生效")
                    userInfo?.apply {
                        username = newName
                        // is_rename is reset to 0 together with the new name in the cached
                        // profile.
                        is_rename = 0
                        PrefsUtil.saveUserInfo(this)
                    }?.let {
                        userInfoLiveData.value = it
                    }
                    super.onNext(jsonElement)
                }
            })
    }
}
