/*
 * Developer screen whose four rows open a QR scanner, show the stored error info, switch the
 * server environment or open a hospital introduction page. The first row's label shows the current
 * environment. Switching clears the prefs and machine config and stores the new environment. After
 * 500 ms it sets an alarm for WelcomeActivity, finishes all activities and kills the process, so
 * the app comes back up with the new setting.
 */
package com.evnotra.ivfassist.ui.other

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import app.binding.XTabBinding
import app.util.ToastUtils
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.module.hospital.presentation.HospitalIntroductionActivity
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarFragment
import com.evnotra.ivfassist.util.ActivityStack
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment
import kotlin.system.exitProcess

/**
 * 描述: 开发者模式
 */
class DevModKtFragment : ViewBindingToolBarFragment<XTabBinding>() {

    companion object {

        /**
         * Shows this fragment inside a host activity rather than starting an activity of its own.
         */
        fun start(context: Context) {
            AliyunVodPlayerBaseActivity.launch(context, DevModKtFragment::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = "开发者模式"
        // The label is built once here, so it is not refreshed while the screen stays open.
        binding.textFirst.text = "切换环境(当前环境: ${Tools.getServerEnv()})"

        binding.textThird.setOnClickListener { onQrScanClick(it) }
        binding.textSecond.setOnClickListener { onErrorInfoClick(it) }
        binding.textFirst.setOnClickListener { onSwitchEnvClick(it) }
        binding.textFourth.setOnClickListener { onIntroClick(it) }
    }

    private fun onQrScanClick(view: View) {
        openQrScanner()
    }

    private fun onErrorInfoClick(view: View) {
        showErrorInfo()
    }

    private fun onSwitchEnvClick(view: View) {
        showEnvSwitchDialog()
    }

    private fun onIntroClick(view: View) {
        openHospitalIntro()
    }

    /**
     * The clearing runs at once. The restart waits 500 ms on the toolbar's handler, which lets the
     * caller store the new environment and post its toast before the process ends.
     */
    private fun scheduleRestart() {
        Tools.clearPrefs(context)
        PrefsUtil.clearMachineConfig()

        // 清除配置后延时重启
        toolbar.postDelayed({ restartWithAlarm() }, 500)
    }

    /**
     * The alarm time 0 is already in the past, so the RTC alarm fires right away and launches
     * WelcomeActivity in a fresh process after this one exits.
     */
    private fun restartWithAlarm() {
        val intent = Intent(IvfApplication.getInstance().applicationContext, WelcomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            IvfApplication.getInstance().applicationContext, 0,
            intent,
            1 or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = IvfApplication.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Kotlin's indexed assignment here calls AlarmManager.set(RTC, 0, pendingIntent).
        alarmManager[AlarmManager.RTC, 0] = pendingIntent

        exitApp()
    }

    private fun showEnvSwitchDialog() {
        val serverEnv = Tools.getServerEnv()
        // The labels map to the stored codes: office gives 1, online gives 2 and product gives 3.
        val environments = listOf("office", "online", "product")
        BottomListDialogFragment.showListChecked(
            childFragmentManager,
            "选择环境",
            environments,
            serverEnv,
            1
        ) { dialog, view, selected, position ->
            val env = selected ?: ""
            // Picking the environment already in use closes the choice without a restart.
            if (serverEnv == env) return@showListChecked
            val envInt = when (env) {
                "office" -> 1
                "online" -> 2
                "product" -> 3
                else -> 0
            }
            // An unknown label gives 0, which skips both the restart and the save.
            if (envInt != 0) {
                // scheduleRestart clears the prefs at once, so setEnvironment has to come after
                // it, or the new value would be wiped. The exit itself happens 500 ms later.
                scheduleRestart()
                PrefsUtil.setEnvironment(envInt)
                ToastUtils.postShort("切换到$env,系统即将重启")
            }
        }
    }

    private fun openQrScanner() {
        QRCodeActivity.start(requireContext())
    }

    private fun showErrorInfo() {
        // The error text comes from prefs, so it lasts until the prefs are cleared, for example by
        // an environment switch.
        ErrorInfoFragment.launch(context, PrefsUtil.getError())
    }

    private fun openHospitalIntro() {
        ToastUtils.postShort("点击测试")
        HospitalIntroductionActivity.launch(requireContext(), 78)
    }

    /**
     * Finishes every activity tracked by ActivityStack before killing the process. exitProcess(1)
     * follows as a second way to end it.
     */
    private fun exitApp() {
        ActivityStack.getInstance().finishAll()
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }
}
