/*
 * Collects the user's stage, problem ids and birth year on three pager pages and stores each
 * answer in InitialVModel; the third answer makes the view model post them. The view model then
 * reports loading through stageGuideStatusLiveData and where to go next through jumpPageLiveData,
 * and onJumpPage turns each JumpPageAction into navigation. The guide dialog's choice and the
 * due-date screen's result both go back into the view model, which decides the next action. Back,
 * from the system or the top image, returns to the previous page until the first.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.binding.ImagePagerBinding
import com.evnotra.ivfassist.entity.HospitalGuideRegister
import com.evnotra.ivfassist.entity.StageGuideBean
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity
import com.evnotra.ivfassist.ui.login.GuideConfigFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.lib.utilandview.extension.setOnClick
import ivf.stage.BirthdaySelectStage
import ivf.stage.InitialPageStage
import ivf.stage.ProblemSelectStage

/**
 * 首次进入的阶段问卷：当前阶段、遇到的问题、出生年份，提交后按阶段给出指南或进入周期页面。
 */
class InitialPageActivity : BaseViewBindingActivity<ImagePagerBinding>() {

    /**
     * ViewModelProvider keeps this view model across configuration changes, so answers already
     * given stay in it.
     */
    private val vm: InitialVModel by lazy { ViewModelProvider(this)[InitialVModel::class.java] }
    private val adapter by lazy { InitialPageAdapter(this) }
    /**
     * Created once with an empty message and reused for every loading cycle.
     */
    private val loadingDialog by lazy { DialogHelper.createDialog(this, "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages change only through the answers, never by swiping.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter
        // The list order is the page order: nextPage moves forward by exactly one index.
        adapter.addAll(
            listOf(
                InitialPageStage { stage ->
                    vm.stage = stage
                    // The answer is stored before the page moves, so the view model holds it by
                    // the time the next page shows.
                    nextPage()
                },
                ProblemSelectStage { problems ->
                    vm.stageIds = problems.toIntArray()
                    nextPage()
                },
                BirthdaySelectStage { year ->
                    vm.year = year
                    // The last page does not advance; the post starts the status updates handled
                    // in observeViewModel.
                    vm.postInitialData()
                }
            ), true
        )
        binding.imageView.setOnClick { onBackPressed() }
        observeViewModel()
    }

    private fun observeViewModel() {
        vm.stageGuideStatusLiveData.observe(this) {
            when (it.status) {
                // SUCCESS does not dismiss the dialog; only COMPLETE and the other statuses do.
                StatusResult.Status.LOADING -> DialogHelper.showSafely(loadingDialog)
                StatusResult.Status.COMPLETE -> DialogHelper.dismissSafely(loadingDialog)
                // A null payload passes the nullable cast, but a payload of another type would
                // throw here.
                StatusResult.Status.SUCCESS -> vm.onStageGuideLoaded(it.data as StageGuideBean?)
                else -> DialogHelper.dismissSafely(loadingDialog)
            }
        }
        vm.jumpPageLiveData.observe(this) { onJumpPage(it) }
    }

    private fun onJumpPage(action: JumpPageAction) {
        when (action) {
            is JumpPageAction.FinishEvent -> finish()
            is JumpPageAction.EnterPeriodEvent -> {
                // Finishing right after the start keeps the questionnaire out of the back stack.
                EnterPeriodActivity.start(this, action.showCycle, action.stage, false, true)
                finish()
            }
            is JumpPageAction.WebLinkEvent -> CommonActivity.openLink(this, action.link)
            is JumpPageAction.GuideConfigEvent -> showGuideConfig(action.bean, action.province, action.stage)
            is JumpPageAction.ExpectedBirthDateEvent ->
                ExpectedBirthDateActivity.start(this, REQUEST_DUE_DATE)
        }
    }

    /**
     * Skip and agree pass the same bean and province and differ only in the agree flag.
     */
    private fun showGuideConfig(bean: HospitalGuideRegister, province: String?, stage: Int) {
        GuideConfigFragment.newInstance(supportFragmentManager, bean, stage,
            object : GuideConfigFragment.GuideConfigCallback {
                override fun onSkip() {
                    vm.onAgreeChecked(false, bean, province)
                }

                override fun onAgree() {
                    vm.onAgreeChecked(true, bean, province)
                }
            })
    }

    /**
     * Only the first two pages call this, so it moves from page 0 to 1 or from 1 to 2.
     */
    private fun nextPage() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    override fun onBackPressed() {
        // Back steps through the answered pages before leaving the questionnaire.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DUE_DATE) {
            // Without a chosen date the due date stays unset and the guide still loads.
            if (resultCode == RESULT_OK && data != null) {
                // A result that lacks the extra gives 0L.
                vm.dueDate = data.getLongExtra("extra_due_date", 0L)
            }
            vm.sysDueDate()
        }
    }

    /**
     * 页面跳转事件
     */
    sealed class JumpPageAction {
        object FinishEvent : JumpPageAction()
        data class EnterPeriodEvent(val showCycle: Int, val stage: Int, val dueDate: Long) : JumpPageAction()
        data class WebLinkEvent(val link: String?) : JumpPageAction()
        data class GuideConfigEvent(val bean: HospitalGuideRegister, val province: String?, val stage: Int) :
            JumpPageAction()

        object ExpectedBirthDateEvent : JumpPageAction()
    }

    companion object {
        /**
         * Identifies the due-date screen's result in onActivityResult.
         */
        private const val REQUEST_DUE_DATE = 1001

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, InitialPageActivity::class.java)
            // Starting an activity from a context that is not an Activity requires a new task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
