/*
 * Shows the user's profile and lets each row edit one field: avatar, name, location, hospital,
 * cycle, stage, due date or transplant date. Edits go to MyDataNewViewModel. Its userInfoLiveData
 * redraws every row, and its loadingLiveData shows or hides one shared loading dialog. The
 * hospital screen and the due-date screen are started with request codes 12451 and 12452, and
 * their results come back through onActivityResult. Several handlers skip the update when the new
 * value equals the current one.
 */
package com.evnotra.ivfassist.ui.usercenter

import com.evnotra.ivfassist.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.evnotra.ivfassist.entity.HospitalInfo
import com.evnotra.ivfassist.entity.PersonalInformation
import com.evnotra.ivfassist.module.initial.presentation.ExpectedBirthDateActivity
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.enterperiod.ChangePeriodActivity
import com.evnotra.ivfassist.ui.enterperiod.ChooseHospitalActivity
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity
import com.evnotra.ivfassist.ui.login.PregnancyDueInfoActivity
import com.evnotra.ivfassist.util.AvatarManager2
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.ImageSelector
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.DialogInputFragment
import com.evnotra.ivfassist.widget.dialog.IvfFailedReasonDialogFragment
import com.evnotra.ivfassist.widget.dialog.ServerRequestHelper
import com.evnotra.ivfassist.widget.dialog.TubePeriodFragment
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog
import app.binding.UserProfileBinding3
import app.util.DateUtil
import app.util.ToastUtils

class MyDataNewActivity : ViewBindingToolBarActivity<UserProfileBinding3>() {

    /**
     * Built on the first avatar tap. It crops, compresses and allows a single image. Only the
     * first extracted path is uploaded, and a null or blank path is ignored.
     */
    private val imageSelector by lazy {
        ImageSelector.create(this)
            .setCropEnabled(true)
            .setSingleSelection(true)
            .setCompressEnabled(true)
            .setCallBack { paths ->
                val localPath = ImageSelector.extractPaths(paths).firstOrNull()
                if (!localPath.isNullOrBlank()) {
                    AvatarManager2.uploadAvatar(this, localPath, true)
                }
            }
    }

    /**
     * ViewModelProvider returns the same ViewModel instance across configuration changes, so state
     * survives rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MyDataNewViewModel::class.java)
    }

    private val loadingDialog by lazy {
        DialogHelper.createDialog(this, null)
    }

    override fun needShowToolbarCycleView(): Boolean {
        return true
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyDataNewActivity::class.java).apply {
                // A non-Activity context has no task of its own to start into, so NEW_TASK is
                // added only in that case.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()

        // The one lazily built loading dialog is shown or dismissed to follow loadingLiveData.
        viewModel.loadingLiveData.observe(this) { isShowDialog ->
            if (isShowDialog) {
                DialogHelper.showSafely(loadingDialog)
            } else {
                DialogHelper.dismissSafely(loadingDialog)
            }
        }

        // Each emission rewrites every row from the full record and refreshes the avatar state. A
        // transplant_date or due_date of 0 means unset and shows placeholder text; any other value
        // is converted to Long for DateUtil.getJsonDate.
        viewModel.userInfoLiveData.observe(this) { userInfo ->
            AvatarManager2.updateAvatarFrom(userInfo)
            // 重命名
            binding.llChangeName.isVisible = userInfo.isRename
            // 所在地
            binding.textFirst.text = userInfo.province + userInfo.city
            // 当前医院
            binding.textFourth.text = userInfo.hospital_name
            // 我的试管周期
            binding.textFifth.text = "周期${userInfo.show_cycle}"
            // 我的阶段
            binding.textSixth.text = Tools.getTypeName(userInfo.stage, "")
            // 移植时间
            binding.textSeventh.text = if (userInfo.transplant_date == 0) "未设置" else DateUtil.getJsonDate(userInfo.transplant_date.toLong())
            // 预产期
            binding.textThird.text = if (userInfo.due_date == 0) "未设置" else DateUtil.getJsonDate(userInfo.due_date.toLong())
        }
    }

    private fun initUI() {
        setTopBarTitle("我的资料")
        AvatarManager2.setupAvatar(this, binding.ivAvatar)
        binding.llAvatar.setOnClickListener { imageSelector.show() }
        binding.llChangeName.setOnClickListener { showRenameDialog() }
        binding.llAddress.setOnClickListener { showAddressPicker() }
        binding.llHospital.setOnClickListener { chooseHospital() }
        binding.llCycle.setOnClickListener { changePeriod() }
        binding.llStage.setOnClickListener { showStagePickerDialog() }
        binding.llDueDate.setOnClickListener { onDueDateClick() }
        binding.llTransplantDate.setOnClickListener { onTransplantDateClick() }
    }

    /**
     * 重命名
     */
    private fun showRenameDialog() {
        // With no user record loaded yet, the old name falls back to an empty string, so the title
        // and the comparison below still work.
        val oldName = viewModel.userInfo?.username ?: ""
        val fragment = DialogInputFragment.newInstance(R.layout.l_dialog_rename)
        fragment.setTitle("现用户名:$oldName")
        // Empty input only shows a toast. A name equal to the old one sends nothing.
        fragment.setValueSetListener { _, newName ->
            if (!TextUtils.isEmpty(newName)) {
                if (newName != oldName) {
                    viewModel.updateUsername(newName)
                }
            } else {
                ToastUtils.postShort("用户名不能为空")
            }
        }
        Tools.showDialogFragment(this, fragment, "reNameDialog")
    }

    private fun showAddressPicker() {
        val oldProvince = viewModel.userInfo?.province
        val oldCity = viewModel.userInfo?.city
        AddressPickerDialog.showByNames(supportFragmentManager, oldProvince, oldCity) { province, city ->
            okAddress(oldProvince, oldCity, province, city)
        }
    }

    /**
     * 所在地
     */
    private fun okAddress(oldProvince: String?, oldCity: String?, province: AddressBean, city: AddressBean) {
        val newProvince = province.name
        val newCity = city.name
        // An update is sent only if the province or the city changed. The PersonalInformation sent
        // carries just those two fields.
        if (newProvince != oldProvince || newCity != oldCity) {
            val changedInfo = PersonalInformation()
            changedInfo.province = newProvince
            changedInfo.city = newCity
            viewModel.updatePersonalInfo(changedInfo)
        }
    }

    /**
     * 当前医院
     */
    private fun chooseHospital() {
        // Passes the hospital name currently on screen. 12451 is the request code that
        // onActivityResult matches.
        ChooseHospitalActivity.launchWithOptions(
            this,
            binding.textFourth.text.toString(),
            false,
            12451
        )
    }

    /**
     * 我的试管
     */
    private fun changePeriod() {
        ChangePeriodActivity.launch(this)
    }

    /**
     * 我的阶段
     */
    private fun showStagePickerDialog() {
        // A missing user record counts as stage 0, both for the picker and for the change check in
        // the callback.
        val stage = viewModel.userInfo?.stage ?: 0
        TubePeriodFragment.showWithCallback(
            supportFragmentManager,
            stage
        ) { _, newStage ->
            if (stage != newStage) {
                saveTheState(newStage)
            }
        }
    }

    private fun saveTheState(newStage: Int) {
        when (newStage) {
            5 -> {
                // For stage 5, the due-date screen opens only when the stored due date is not
                // positive. The stage update on the next line is still sent at once, without
                // waiting for that screen's result.
                if (PrefsUtil.getUserInfo().due_date <= 0) {
                    ExpectedBirthDateActivity.start(
                        this,
                        12452
                    )
                }
                viewModel.updateStage(newStage)
            }
            6 -> {
                // For stage 6, the stage is sent only after the failure-reason dialog returns a
                // value, and that value goes to fetchById first.
                IvfFailedReasonDialogFragment.show(supportFragmentManager) {
                    ServerRequestHelper.instance.fetchById(it)
                    viewModel.updateStage(newStage)
                }
            }
            else -> {
                viewModel.updateStage(newStage)
            }
        }
    }

    /**
     * 预产期
     */
    private fun onDueDateClick() {
        PregnancyDueInfoActivity.launch(this)
    }

    /**
     * The transplant-date row opens the same screen as the due-date row.
     */
    private fun onTransplantDateClick() {
        PregnancyDueInfoActivity.launch(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For a hospital result, the HospitalInfo.Content read from the extra is sent only when
        // its id differs from the stored hospital_id.
        if (resultCode == RESULT_OK && requestCode == 12451) {
            val hospital = data?.getSerializableExtra(EnterPeriodActivity.hospitalInfoKey) as HospitalInfo.Content?
            if (viewModel.userInfo?.hospital_id != hospital?.id) {
                viewModel.updateHospital(hospital!!)
            }
        } else if (resultCode == RESULT_OK && requestCode == 12452) {
            // For a due-date result, missing data ends here. A missing or non-positive
            // extra_due_date reads as 0 or less and is ignored.
            data ?: return
            val dueDate = data.getLongExtra("extra_due_date", 0)
            if (dueDate > 0) {
                viewModel.updateDueDate(dueDate)
            }
        }
    }
}
