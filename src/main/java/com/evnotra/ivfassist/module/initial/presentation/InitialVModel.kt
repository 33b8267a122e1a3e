/*
 * Runs the initial onboarding flow: the screen sets stage, year, dueDate and stageIds, then
 * postInitialData or sysDueDate go through InitialDataRepository and end by loading the stage
 * guide or emitting navigation. Repository loading flags become loading or complete values on the
 * guide-status LiveData, and each navigation choice is posted as a JumpPageAction on the jump
 * LiveData.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.HospitalGuideRegister
import com.evnotra.ivfassist.entity.StageGuideBean
import com.evnotra.ivfassist.module.initial.data.InitialDataRepository
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.StatusResult
import hirondelle.date4j.DateTime
import app.util.DateUtil

class InitialVModel(application: Application) : AndroidViewModel(application) {

    var stageIds: IntArray? = null

    //年份
    var year: Int = 0

    //预产期时间戳
    var dueDate = 0L

    private val repository by lazy { InitialDataRepository() }
    //周期cycle
    private val showCycle: Int by lazy { PrefsUtil.getUserInfo().show_cycle }
    //目前患者阶段
    var stage: Int = -1

    //阶段指南状态，页面跳转
    private val _stageGuideStatusLD by lazy { MutableLiveData<StatusResult<StageGuideBean>>() }
    private val _jumpPageLD by lazy { MutableLiveData<InitialPageActivity.JumpPageAction>() }

    val stageGuideStatusLiveData: LiveData<StatusResult<StageGuideBean>> get() = _stageGuideStatusLD
    val jumpPageLiveData: LiveData<InitialPageActivity.JumpPageAction> get() = _jumpPageLD

    /**
     * 获取当前阶段的指南
     */
    private fun getStageGuide() {
        // The loading flag becomes loading or complete so the observer can show and hide progress;
        // a result is posted as success(bean).
        repository.getStageGuide(stage,
                onLoading = { isLoading ->
                    if (isLoading) {
                        _stageGuideStatusLD.value = StatusResult.loading()
                    } else {
                        _stageGuideStatusLD.value = StatusResult.complete()
                    }
                },
                onSuccess = { bean ->
                    _stageGuideStatusLD.value = StatusResult.success(bean)
                })
    }

    /**
     * 按当前阶段同步用户信息或进入阶段页面
     */
    private fun sysStage() {
        if (stage == 0) {
            // Stage 0 syncs user info, passing the due date only when it is positive, and finishes
            // the flow in the callback.
            repository.fetchUserInfo(dueDate.takeIf { it > 0 }) {
                _jumpPageLD.value = InitialPageActivity.JumpPageAction.FinishEvent
            }
        } else {
            // Other stages open the period screen with the cycle value, which is read once from
            // saved user info on first use.
            _jumpPageLD.value = InitialPageActivity.JumpPageAction.EnterPeriodEvent(showCycle, stage, dueDate)
        }
    }

    fun onAgreeChecked(isAgree: Boolean, bean: HospitalGuideRegister, province: String?) {

        // Runs regardless of the agreement choice, so any web link event below is posted after the
        // stage action.
        sysStage()

        if (isAgree) {
            // Province upload needs an agreement, while the link below needs none, so at most one
            // of the two happens.
            if (bean.hasAgreement()) province?.takeIf { it.isNotEmpty() }?.also { repository.uploadProvince(it) }
            // 目标链接
            bean.jump_link?.takeIf { it.isNotEmpty() && !bean.hasAgreement() }?.also {
                _jumpPageLD.value = InitialPageActivity.JumpPageAction.WebLinkEvent(bean.jump_link)
            }
        }
    }

    fun onStageGuideLoaded(bean: StageGuideBean?) {
        val stageData = bean?.data
        // Missing or unavailable stage data skips the guide and falls back to stage-based
        // navigation.
        if (bean == null || stageData == null || !stageData.isAvailable()) return sysStage()

        val phoneLocale = bean.phone_locale
        _jumpPageLD.value = InitialPageActivity.JumpPageAction.GuideConfigEvent(stageData, phoneLocale?.province, stage)
    }

    fun postInitialData() {
        // Timestamp of January 1 of the chosen year, narrowed to Int.
        val timestamp = DateUtil.toTimestamp(DateTime.forDateOnly(year, 1, 1)).toInt()
        val ids = stageIds?.joinToString(",") ?: ""
        repository.postUserInitialData(stage, ids, timestamp, {
            if (it) {
                _stageGuideStatusLD.value = StatusResult.loading()
            } else {
                _stageGuideStatusLD.value = StatusResult.complete()
            }
        }) {
            // Stage 5 asks for the expected birth date instead of loading a guide.
            when (stage) {
                5 -> _jumpPageLD.value = InitialPageActivity.JumpPageAction.ExpectedBirthDateEvent
                else -> getStageGuide()
            }
        }
    }

    fun sysDueDate() = repository.fetchUserInfoOrSkip(dueDate.takeIf { it > 0 }) { getStageGuide() }

}
