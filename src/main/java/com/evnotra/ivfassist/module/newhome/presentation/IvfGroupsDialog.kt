/*
 * Shows a fixed-width, non-cancelable dialog of patient-group entry points: same transplant day,
 * same hospital, same city, same illness, and several links to more groups. Each click logs an
 * analytics event and reads the cached user info from PrefsUtil. If the needed field is present,
 * the group screen opens directly. Otherwise the user is sent to supply it first: a hospital via
 * ChooseHospitalActivity, returned through onActivityResult under request code 1234, or a city via
 * AddressPickerDialog. After the server accepts the new value, applyLocation writes it back into
 * the cached user info and the matching group screen opens.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.RoundCardBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.HospitalInfo
import com.evnotra.ivfassist.entity.PersonalInformation
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.OriginActivity
import com.evnotra.ivfassist.ui.enterperiod.ChooseHospitalActivity
import com.evnotra.ivfassist.ui.enterperiod.EnterPeriodActivity
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity
import com.evnotra.ivfassist.ui.login.PregnancyDueInfoActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.ui.samegroup.SameCityFragment
import com.evnotra.ivfassist.ui.samegroup.SameSicknessFragment
import com.evnotra.ivfassist.ui.samegroup.SameTransDateFragment
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.BaseDialogFragment
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import com.google.gson.JsonElement

class IvfGroupsDialog : BaseDialogFragment(), OriginActivity.OnActivityResultListener {

    /**
     * Looked up on first use, in onMoreGroupsClick; the result may be null, so it is read with
     * safe calls there.
     */
    private val config by lazy {
        val application = IvfApplication.getInstance()
        application.config
    }

    companion object {
        fun show(fm: FragmentManager) {
            Tools.showDialogWithManager(fm, IvfGroupsDialog(), "IvfGroupsDialog")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.ivf_groups_dialog_v2
    }

    override fun onStart() {
        super.onStart()
        // Width is the screen width minus 64dp and height wraps the content; isCancelable false
        // means back presses and outside touches do not close it, leaving the close icon as the
        // only way out.
        dialog?.window?.setLayout(DensityUtil.getScreenWidth() - dpToPxInt(64), ViewGroup.LayoutParams.WRAP_CONTENT)
        isCancelable = false
    }

    /**
     * Receives the hospital picked in ChooseHospitalActivity; a null Intent ends here with nothing
     * uploaded or saved.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }
        val info =
            data.getSerializableExtra(EnterPeriodActivity.hospitalInfoKey) as HospitalInfo.Content
        val hospitalId = info.id
        // 执行上传操作，之后执行跳转
        TServerImpl.postExtInfo2(context, 2, 0, hospitalId)
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onNext(jsonElement: JsonElement) {
                    // If the dialog is detached when the response arrives, context is null and the
                    // launch is skipped, but the hospital is still saved on the next line.
                    this@IvfGroupsDialog.context?.let { NewHospitalDetailActivity.launch(it, hospitalId) }
                    // Null province and city are skipped by applyLocation, so only hospital_id and
                    // hospital_name change.
                    applyLocation(null, null, info)
                    super.onNext(jsonElement)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BaseDialogFragment_Greyish)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? OriginActivity)?.addOnActivityResultListener(1234, this)
        RoundCardBinding.bind(view).let {
            it.imageView1.setOnClick { _ -> dismissAllowingStateLoss() }
            it.roundTextView3.setOnClick { onSameTransDayClick() }
            it.roundLinearLayout.setOnClick { onSameHospitalClick() }
            it.roundTextView2.setOnClick { onSameCityClick() }
            it.roundTextView1.setOnClick { onSameIllnessClick() }
            it.roundTextView4.setOnClick { onMoreGroupsClick() }
            it.roundTextView5.setOnClick { onMoreGroupsClick() }
            it.roundTextView6.setOnClick { onMoreGroupsClick() }
        }

    }

    private fun onSameTransDayClick() {
        UmengHelper.trackDataPost("SameTransDay")

        val userInfo = PrefsUtil.getUserInfo()

        // A value above 0 opens the same-transplant-date group for that date, converted to Long; 0
        // or less falls through to the due-date screen.
        val transDate = userInfo.transplant_date
        // 移植日期不为0，说明移植过
        if (transDate > 0) {
            SameTransDateFragment.launch(requireContext(), transDate.toLong())
        } else {
            // 移植日期为0，说明没有移植过，开启预产期
            PregnancyDueInfoActivity.startWithOptions(requireContext(),
                false,
                true)
        }
    }

    private fun onSameHospitalClick() {
        UmengHelper.trackDataPost("SameHospital")

        val userInfo = PrefsUtil.getUserInfo()

        val hospitalId = userInfo.hospital_id
        // An id above 0 counts as a chosen hospital; otherwise one must be picked first.
        if (hospitalId > 0) {
            NewHospitalDetailActivity.launch(requireContext(), hospitalId)
        } else {
            val activity = activity
            // Returns silently without an OriginActivity, because the pick result could not be
            // routed back to onActivityResult.
            if (activity !is OriginActivity) return
            ChooseHospitalActivity.launchWithOptions(activity,
                null,
                false,
                1234)
        }
    }

    private fun onSameCityClick() {
        UmengHelper.trackDataPost("SameCity")

        val info = PrefsUtil.getUserInfo()
        val city = info.city
        // TextUtils.isEmpty treats both null and an empty string as no city, which opens the
        // address picker instead.
        if (!TextUtils.isEmpty(city)) {
            // 进入同城页面
            SameCityFragment.launch(requireContext())
        } else {
            activity?.let {
                // The picked province and city are not saved locally until the server call in
                // saveAddress succeeds.
                AddressPickerDialog.showByNames(it.supportFragmentManager, "", "") { province, city ->
                    saveAddress(province, city)
                }
            }
        }
    }

    private fun onSameIllnessClick() {
        UmengHelper.trackDataPost("SameIllness")

        SameSicknessFragment.start(requireContext())
    }

    /**
     * 更多社群的埋点
     */
    private fun onMoreGroupsClick() {
        UmengHelper.trackMainOther("GengDuoSheQun")

        var url = config?.home_sgq?.url
        // A missing url (no config or home_sgq) or an empty one is swapped for the fallback link.
        if (url.isNullOrEmpty()) {
            url = "https://m.groups.example/qr/sgqq"
        }
        CommonActivity.openLink(requireContext(), url)
    }

    /**
     * Upload callback for a picked city; it keeps the dialog to save the values and open the
     * same-city screen after the server accepts them.
     */
    class CitySaveCallback(
        private val dialog: IvfGroupsDialog,
        private val province: String?,
        private val city: String?
    ) : ResponseObserver<JsonElement>() {
        override fun onNext(jsonElement: JsonElement) {
            // 保存位置信息
            dialog.applyLocation(province, city, null)
            // 执行后续操作
            dialog.context?.let { SameCityFragment.launch(it) }
            super.onNext(jsonElement)
        }
    }

    /**
     * 保存位置信息
     */
    private fun applyLocation(province: String?, city: String?, hospitalInfo: HospitalInfo.Content?) {
        // A read-modify-write of the whole cached object: empty or null arguments keep the stored
        // values. For example, applyLocation("A", null, null) changes only province before saving.
        val userInfo = PrefsUtil.getUserInfo()

        if (!TextUtils.isEmpty(province)) {
            userInfo.province = province
        }

        if (!TextUtils.isEmpty(city)) {
            userInfo.city = city
        }

        if (hospitalInfo != null) {
            userInfo.hospital_id = hospitalInfo.id
            userInfo.hospital_name = hospitalInfo.name
        }

        PrefsUtil.saveUserInfo(userInfo)
    }

    private fun saveAddress(province: AddressBean, city: AddressBean) {
        val provinceName = province.name
        val cityName = city.name

        // Only province and city names are filled; the other arguments are passed as null or 0.
        val json =
            PersonalInformation.getJsonStr(null,
                0,
                null,
                provinceName,
                cityName,
                null)

        TServerImpl.putPersonInfo2(activity, 2, json)
            .subscribe(CitySaveCallback(this, provinceName, cityName))
    }
}
