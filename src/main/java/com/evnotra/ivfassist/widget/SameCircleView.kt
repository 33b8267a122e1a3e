/*
 * Home-screen panel of five text entries, each opening a peer-group screen or a link, and
 * collecting missing profile data first when a screen needs it. Each click reads the cached user
 * info from PrefsUtil: a saved city, hospital id or transplant date opens the matching screen at
 * once, otherwise the user is sent to a picker. A picked city is sent through putPersonInfo2, and
 * a picked hospital comes back through onActivityResult and is sent through postExtInfo2. The
 * cache is updated and the group screen opened only inside the observers' onNext.
 * setFragmentActivity must be called before the city and hospital pickers can be shown, since both
 * need the hosting activity.
 */
package com.evnotra.ivfassist.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.binding.TextStackBinding as ViewSameCircleBinding
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.Config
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
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog
import com.google.gson.JsonElement

class SameCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    LinearLayout(context, attrs), OriginActivity.OnActivityResultListener {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this LinearLayout.
     */
    private val binding = ViewSameCircleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read on first use and then kept; it may be null, which onVGroupClicked handles by falling
     * back to the built-in link.
     */
    private val config: Config? by lazy {
        IvfApplication.getInstance().config
    }

    /**
     * Set by setFragmentActivity; while it is null, the city picker is skipped and the hospital
     * chooser is never started.
     */
    private var activity: FragmentActivity? = null

    fun setFragmentActivity(activity: FragmentActivity) {
        this.activity = activity
        if (activity is OriginActivity) {
            // Registers this view for results of the hospital chooser under the same request code
            // that onVHospitalClicked passes when it starts the chooser.
            activity.addOnActivityResultListener(REQUEST_CODE_CHOOSE_HOSPITAL, this)
        }
    }

    fun setSGQVisible(isVisible: Boolean) {
        binding.secondText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Every entry except the group link records a named tracking event before running its handler.
     */
    init {
        binding.fifthText.setOnClickListener {
            UmengHelper.trackMainSameCircle("SameTransDay")
            onVTranDayClicked()
        }
        binding.thirdText.setOnClickListener {
            UmengHelper.trackMainSameCircle("SameHospital")
            onVHospitalClicked()
        }
        binding.firstText.setOnClickListener {
            UmengHelper.trackMainSameCircle("SameCity")
            onVCityClicked()
        }
        binding.fourthText.setOnClickListener {
            UmengHelper.trackMainSameCircle("SameIllness")
            onVPeopleClicked()
        }

        binding.secondText.setOnClickListener {
            onVGroupClicked()
        }
    }

    private fun onVCityClicked() {
        val userInfo = PrefsUtil.getUserInfo()
        // A non-empty saved city opens the city group at once; null and empty both count as
        // missing.
        if (!TextUtils.isEmpty(userInfo.city)) {
            SameCityFragment.launch(context)
        } else {
            // Without a host activity there is no fragment manager for the picker, so the click is
            // ignored.
            if (activity == null) {
                return
            }
            // No city saved yet: let the user pick one, save it, then open the city group
            AddressPickerDialog.showByNames(
                activity!!.supportFragmentManager,
                "",
                ""
            ) { province, city ->
                val provinceName = province.name
                val cityName = city.name
                // Only the province and city are filled in; the other fields are passed as null or
                // 0.
                val personInfo =
                    PersonalInformation.getJsonStr(null, 0, null, provinceName, cityName, null)
                // The cache is written and the city group opened only in the callback's onNext, so
                // if onNext never runs the cached city stays empty and the next click shows the
                // picker again.
                TServerImpl.putPersonInfo2(activity, 2, personInfo)
                    .subscribe(CityUpdateCallback(this, provinceName, cityName))
            }
        }
    }

    private fun onVGroupClicked() {
        var link = config?.home_sgq?.url
        // A missing or empty configured URL falls back to the built-in link.
        if (link.isNullOrEmpty()) {
            link = "https://m.app.example/qr/sgqq"
        }
        CommonActivity.openLink(context, link)
    }

    private fun onVHospitalClicked() {
        val userInfo = PrefsUtil.getUserInfo()
        val hospitalId = userInfo.hospital_id
        // An id of 0 or below means no hospital has been chosen, so the chooser is started for a
        // result that onActivityResult handles.
        if (hospitalId > 0) {
            NewHospitalDetailActivity.launch(context, hospitalId)
        } else {
            val activity = this.activity
            if (activity is OriginActivity) {
                ChooseHospitalActivity.launchWithOptions(
                    activity, null,
                    false,
                    REQUEST_CODE_CHOOSE_HOSPITAL
                )
            }
        }
    }

    private fun onVPeopleClicked() {
        SameSicknessFragment.start(context)
    }

    private fun onVTranDayClicked() {
        val userInfo = PrefsUtil.getUserInfo()
        val transDate = userInfo.transplant_date
        // A transplant date of 0 or less counts as unset and sends the user to enter it; otherwise
        // it is widened to Long for the fragment.
        if (transDate > 0) {
            SameTransDateFragment.launch(context, transDate.toLong())
        } else {
            PregnancyDueInfoActivity.startWithOptions(context, false, true)
        }
    }

    /**
     * Saves the picked province and city, opens the city group, and then passes the element on to
     * the base observer.
     */
    class CityUpdateCallback(
        private val view: SameCircleView, private val province: String?,
        private val city: String?
    ) :
        ResponseObserver<JsonElement>() {
        override fun onNext(element: JsonElement) {
            view.updateUserInfo(province, city, null)
            SameCityFragment.launch(view.context)
            super.onNext(element)
        }
    }

    /**
     * Reads the cached user info, patches it and writes it back. A null or empty province or city
     * keeps the old value, and a null hospital keeps the hospital fields. Example:
     * updateUserInfo(null, null, h) changes only hospital_id and hospital_name.
     */
    internal fun updateUserInfo(
        province: String?,
        city: String?,
        hospitalInfo: HospitalInfo.Content?
    ) {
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

    /**
     * Only whether data is present is checked, not resultCode. The chosen hospital is sent to the
     * server first, and the detail screen and cache update follow in onNext, so later clicks on
     * the hospital entry go straight to its details.
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (data != null) {
            val hospitalInfo =
                data.getSerializableExtra(EnterPeriodActivity.hospitalInfoKey) as HospitalInfo.Content
            TServerImpl.postExtInfo2(context, 2, 0, hospitalInfo.id)
                .subscribe(object : ResponseObserver<JsonElement>() {
                    override fun onNext(element: JsonElement) {
                        NewHospitalDetailActivity.launch(this@SameCircleView.context, hospitalInfo.id)
                        updateUserInfo(null, null, hospitalInfo)
                        super.onNext(element)
                    }
                })
        }
    }

    companion object {
        private const val REQUEST_CODE_CHOOSE_HOSPITAL = 1234
    }
}
