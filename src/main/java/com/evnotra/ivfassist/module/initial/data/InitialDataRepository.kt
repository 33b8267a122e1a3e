/*
 * Wraps TServerImpl requests for the initial setup flow and reports results through callbacks.
 * getStageGuide and postUserInitialData run on the io scheduler and deliver on the main thread.
 * They signal loading on subscribe and clear it in the observer's onFinal. The two user-info
 * fetches instead store the returned UserInfo in PrefsUtil and mark a stage as selected before
 * calling back. uploadProvince sends the province and does nothing with the result.
 */
package com.evnotra.ivfassist.module.initial.data

import com.evnotra.ivfassist.entity.StageGuideBean
import com.evnotra.ivfassist.entity.UserInfo
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.initial.domain.model.UserInitialData
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.lib.bznettools.BaseObserver

class InitialDataRepository {

    fun getStageGuide(
        stageId: Int,
        onLoading: (Boolean) -> Unit,
        onSuccess: (StageGuideBean) -> Unit,
    ) {
        // doOnSubscribe sits below subscribeOn, so onLoading(true) runs on the calling thread when
        // subscribe is called. The matching onLoading(false) comes from
        // StageGuideObserver.onFinal.
        TServerImpl.getStageGuide2(null, stageId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoading(true) }
            .subscribe(StageGuideObserver(onSuccess, onLoading))
    }

    fun postUserInitialData(
        stageId: Int,
        problems: String,
        birthday: Int,
        onLoading: (Boolean) -> Unit,
        onSuccess: (UserInitialData) -> Unit,
    ) {
        TServerImpl.editUserInitialData2(stageId, problems, birthday)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoading(true) }
            .subscribe(UserInitialDataObserver(onSuccess, onLoading))
    }

    fun uploadProvince(province: String) {
        // No schedulers are set, so the request runs on whatever thread the returned observable
        // uses.
        TServerImpl.putReserve2(null, province, null).subscribe(BaseObserver())
    }

    /**
     * With a null due date no request is made and onSuccess runs at once.
     */
    fun fetchUserInfo(dueDate: Long?, onSuccess: () -> Unit) {
        dueDate?.let {
            // No schedulers are applied here either. SaveUserInfoObserver stores the user info
            // before it calls onSuccess.
            TServerImpl.getSysUserInfoByTimeRange(null, dueDate, 0L)
                .subscribe(SaveUserInfoObserver(onSuccess))
        } ?: onSuccess()
    }

    fun fetchUserInfoOrSkip(dueDate: Long?, onSuccess: () -> Unit) {
        // Unlike fetchUserInfo, this passes the due date to the request even when it is null.
        TServerImpl.getSysUserInfoByIdAndTime(null, 0, dueDate)
            .subscribe(RefreshUserInfoObserver(onSuccess))
    }

    private class StageGuideObserver(
        private val onSuccess: (StageGuideBean) -> Unit,
        private val onLoading: (Boolean) -> Unit,
    ) : ResponseObserver<StageGuideBean>() {

        /**
         * super.onNext runs before onSuccess, so the base ResponseObserver handling always comes
         * first.
         */
        override fun onNext(data: StageGuideBean) {
            super.onNext(data)
            onSuccess.invoke(data)
        }

        /**
         * Runs after the base onFinal and pairs the onLoading(true) set in doOnSubscribe.
         */
        override fun onFinal() {
            super.onFinal()
            onLoading(false)
        }
    }

    private class UserInitialDataObserver(
        private val onSuccess: (UserInitialData) -> Unit,
        private val onLoading: (Boolean) -> Unit,
    ) : ResponseObserver<UserInitialData>() {

        override fun onNext(data: UserInitialData) {
            super.onNext(data)
            onSuccess.invoke(data)
        }

        override fun onFinal() {
            super.onFinal()
            onLoading(false)
        }
    }

    /**
     * onSuccess runs only after the stage flag and user info are stored, so the callback can read
     * both from PrefsUtil.
     */
    private class SaveUserInfoObserver(
        private val onSuccess: () -> Unit,
    ) : BaseObserver<UserInfo>() {

        override fun onNext(userInfo: UserInfo) {
            super.onNext(userInfo)
            PrefsUtil.setSelectStage(true)
            PrefsUtil.saveUserInfo(userInfo)
            onSuccess()
        }
    }

    /**
     * Takes the same steps as SaveUserInfoObserver and serves fetchUserInfoOrSkip.
     */
    private class RefreshUserInfoObserver(
        private val onSuccess: () -> Unit,
    ) : BaseObserver<UserInfo>() {

        override fun onNext(userInfo: UserInfo) {
            super.onNext(userInfo)
            PrefsUtil.setSelectStage(true)
            PrefsUtil.saveUserInfo(userInfo)
            onSuccess()
        }
    }
}
