/*
 * Settings screen that wires rows for sync, third-party binding and blocked users, a
 * push-notification switch, a version hint and a licence-record line, plus a list rendered by
 * SettingAdapter. Its state comes from SettingViewModel: onCreate observes the loading,
 * unsynced-count, push-enabled and settings-list LiveData, then calls loadSyncStatus to start
 * loading. The push switch and the view model talk both ways, so switch changes made from code go
 * through setPushSwitch, which suppresses the change listener. Tapping the title three times
 * quickly opens a developer fragment, and the right toolbar button switches account unless
 * unsynced data exists.
 */
package com.evnotra.ivfassist.ui.usercenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.util.DateUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.db.sync.ui.SyncActivity
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.ui.other.DevModKtFragment
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import app.binding.ScrollFormBinding3

class SettingActivity : ViewBindingToolBarActivity<ScrollFormBinding3>() {

    private val settingViewModel by lazy { ViewModelProvider(this).get(SettingViewModel::class.java) }

    private val loadingDialog by lazy { DialogHelper.createDialog(this, null) }

    /**
     * Start of the current tap burst in milliseconds; it moves only when a tap arrives more than
     * 600 ms after it.
     */
    private var lastTapTime = 0L

    private var devTapCount = 0

    /**
     * When checkSync reports a positive count, the account switch is refused and a dialog offers
     * to open SyncActivity on confirm; otherwise the phone-check login screen is started.
     */
    private fun switchAccount() {
        // 如果检测到数据未同步，提示先同步之后再切换。
        if (IvfApplication.getInstance().checkSync() > 0) {
            val commonDialog = CommonDialogFragment()
            commonDialog.setMessage("系统检测到您有未同步的数据，为保障您的数据安全，请完成同步后再切换帐号。是否马上同步？")
                .setTitle("")
                .setCancelText("取消")
                .setConfirmText("同步")
                .setOnButtonClickListener { dialog, isNegative ->
                    if (!isNegative) {
                        SyncActivity.launch(context)
                    }
                }
            Tools.showDialogWithManager(supportFragmentManager, commonDialog, "enterPeriodDialog")
            return
        }
        LoginCheckPhoneActivity.start(this, true)
        PrefsUtil.setUid(PrefsUtil.getUid())
    }

    /**
     * Counts taps inside a 600 ms window measured from the first tap of the burst: taps at 0, 300
     * and 550 ms reach three and open DevModKtFragment, while taps at 0, 400 and 700 ms restart
     * the window on the third tap and leave the count at 1.
     */
    private fun onDevModTap() {
        val now = System.currentTimeMillis()
        if (now - lastTapTime > 600) {
            lastTapTime = now
            devTapCount = 0
        }
        devTapCount++
        if (devTapCount >= 3) {
            DevModKtFragment.start(context)
            devTapCount = 0
        }
    }

    private fun setupIcpRecord() {
        val icpText = "粤ICP备14079844号-15A"
        if (icpText.isEmpty()) {
            binding.tvICP.isGone = true
        } else {
            binding.tvICP.isVisible = true
            val span = SpannableStringBuilder("增值电信业务经营许可证：")
                .append(icpText)
            // The label prefix is 12 characters long, so the bold span covers exactly the label,
            // and the grey and clickable spans cover only the appended record text.
            span.setSpan(StyleSpan(Typeface.BOLD), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#777777")),
                12,
                span.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonActivity.openLink(this@SettingActivity, "https://beian.miit.gov.cn")
                    }

                    // An empty updateDrawState keeps the clickable text from taking the default
                    // link colour and underline, so the grey span stays as drawn.
                    override fun updateDrawState(ds: TextPaint) = Unit
                },
                12,
                span.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvICP.text = span
            // Without a LinkMovementMethod, the TextView would not route touches to the
            // ClickableSpan.
            binding.tvICP.movementMethod = LinkMovementMethod()
        }
    }

    private fun initUI() {
        setTopBarTitle("设置")
        tvTitle?.setOnClickListener {
            onDevModTap()
        }
        tvRight?.text = "切换账号"
        tvRight?.setOnClickListener {
            switchAccount()
        }

        binding.itemSync.setOnClickListener {
            SyncActivity.launch(this)
        }

        binding.itemThirdBind.setOnClickListener {
            ThirdBindActivity.launch(this, null)
        }

        binding.itemBlockUsers.setOnClickListener {
            BlockUsersActivity.launch(this)
        }

        binding.swPusher.setOnCheckedChangeListener { button, isChecked ->
            if (ignoreSwitchEvent) return@setOnCheckedChangeListener
            // Turning push off is not applied at once: the switch shows off until the dialog
            // either confirms the change or turns the switch back on.
            if (!isChecked) {
                // 关闭推送前需要先弹确认框
                showClosePushDialog()
            } else {
                settingViewModel.setSyncEnabled(true)
            }
        }

        binding.tvVersionHint.text = getString(R.string.version_update_hint, DateUtil.getInstance().getDisplayText())
        setupIcpRecord()
    }

    // region ----- 关闭push弹窗 -----
    private fun showClosePushDialog() {
        val cdf = CommonDialogFragment()
        cdf.setTitle("确定关闭推送吗？")
            .setCancelTextColor(Color.BLACK)
            .setMessage("关闭后将不能收到每日精选推文")
            .setOnButtonClickListener { dialog, isNegative ->
                if (isNegative) {
                    setPushSwitch(true)
                } else {
                    settingViewModel.setSyncEnabled(false)
                }
            }
        cdf.setOnBackClickListener {
            setPushSwitch(true)
        }
        Tools.showDialogWithManager(supportFragmentManager, cdf, "cdf")
    }
    // endregion

    private var ignoreSwitchEvent = false
    /**
     * Assigning isChecked fires the change listener synchronously, so the flag only needs to be
     * raised for the duration of that one assignment.
     */
    private fun setPushSwitch(isCheck: Boolean) {
        ignoreSwitchEvent = true
        binding.swPusher.isChecked = isCheck
        ignoreSwitchEvent = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        settingViewModel.loading.observe(this) {
            if (it) {
                DialogHelper.showSafely(loadingDialog)
            } else {
                DialogHelper.dismissSafely(loadingDialog)
            }
        }
        settingViewModel.noSyncCountLiveData.observe(this) {
            binding.tvUnsyncCount.text = getString(R.string.unsync_items_count, it)
        }
        settingViewModel.syncEnabled.observe(this) {
            // Each value from the view model is mirrored onto the switch through setPushSwitch, so
            // loading the stored setting does not trigger the close-push dialog.
            setPushSwitch(it!!)
        }

        settingViewModel.settingList.observe(this) {
            // A new adapter is built for every list the view model emits.
            binding.llSettings.setAdapter(SettingAdapter(this, it))
        }

        // Called only after all observers are attached, so the first values it produces reach the
        // views.
        settingViewModel.loadSyncStatus()
    }
companion object SettingLauncher {
    fun launch(context: Context) {
        val intent = Intent(context, SettingActivity::class.java)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, because there is no existing task for it to join.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

}
