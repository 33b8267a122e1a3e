/*
 * Shows one hospital's detail screen. The id from the launching intent drives two view-model
 * loads, and each detail value emitted by the view model fills the title, texts, banner, tags,
 * detail images, bottom order bar and share button. The call, WeChat and main-button clicks read
 * the loaded contact or detail back from the view model and open a dialer, a dialog, a link or the
 * customer-service flow. A separate event stream toggles the loading dialog and opens
 * customer-service links, and hospitalId must be read in onCreate before the loads start.
 */
package com.evnotra.ivfassist.ui.clinic

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.HospitalDetail
import com.evnotra.ivfassist.entity.TestTubeContact
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.module.hospital.presentation.HospitalOrderBottomBar
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.clinic.HospitalDetailViewModel.HospitalDetailEvent
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.BottomActionMenus
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.ShareCrazy
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.bumptech.glide.Glide

import app.binding.HospitalOrderBinding

import app.util.ToastUtils

class HospitalDetailActivity : ViewBindingToolBarActivity<HospitalOrderBinding>() {

    companion object {
        @JvmStatic
        fun launch(context: Context, hospitalId: String?) {
            // A null or empty id returns without starting anything, so the screen never opens
            // without an id.
            if (TextUtils.isEmpty(hospitalId)) return
            val starter = Intent(context, HospitalDetailActivity::class.java)
            starter.putExtra("hospitalId", hospitalId)
            // A context that is not an Activity, such as the application, has no task to join, so
            // the intent needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)
        }

    }

    /**
     * Taken from the "hospitalId" extra in onCreate; every use passes "" in its place when it is
     * null.
     */
    private var hospitalId: String? = null

    /**
     * Lazy, so the provider is created on first use after the activity exists; the model is scoped
     * to this activity and is kept across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[HospitalDetailViewModel::class.java] }

    private val loadingDialog by lazy { DialogHelper.createDialog(this, null) }

    private fun showWechatDialog(v: View, contact: TestTubeContact?) {
        // The first non-null source wins: the contact's wechat, titled by isPublicContact; then
        // the app config's wechat (null becomes ""); then "" with the official title. For example,
        // a null contact and a config whose wechat is null give Pair("", "示例网官方微信号").
        val (wechat, wechatTitle) = contact?.run {
            Pair(wechat, if (isPublicContact) "官方微信公众号" else "医疗顾问微信号")
        } ?: IvfApplication.getInstance().config?.run {
            Pair(wechat ?: "", "示例网官方微信号")
        } ?: Pair("", "示例网官方微信号")
        CommonDialogFragment().apply {
            setTitle(wechatTitle).setMessage(wechat)
                .setConfirmButton("复制微信号并跳转微信") { _, _ ->
                    val clipboard = this@HospitalDetailActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        ?: return@setConfirmButton
                    // The WeChat id serves as both the clip label and the copied text.
                    clipboard.setPrimaryClip(ClipData.newPlainText(wechat, wechat))
                    ToastUtils.postShort("已复制官方微信号，即将进入微信")
                    // Waits 2000 ms so the toast can be read before WeChat opens; posting on v
                    // runs the block on the view's thread.
                    v.postDelayed({
                        // The trailing lambda posts the "WeChat not installed" toast.
                        Tools.openUrl(this@HospitalDetailActivity.context, "weixin://") {
                            ToastUtils.postShort("没有安装微信")
                        }
                    }, 2000)
                }
        }.also { Tools.showDialogFragment(this, it, "CommonDialogFragment") }
    }

    private fun showShareDialog(hospitalDetail: HospitalDetail) {
        // The tapped item's title is mapped to a ShareSDK platform name; an unknown title gives
        // "", which skips sharing and only closes the menu.
        BottomActionMenus.showShareMenu(supportFragmentManager) { dialog, _, item ->
            val platform = when (item.title) {
                "微信好友" -> Wechat.NAME
                "朋友圈" -> WechatMoments.NAME
                "新浪微博" -> SinaWeibo.NAME
                "QQ好友" -> QQ.NAME
                "QQ空间" -> QZone.NAME
                else -> ""
            }
            if (platform.isNotEmpty()) {
                val title = hospitalDetail.name
                val content = hospitalDetail.desc
                // The shared link is the web base URL plus the path and the detail's own id.
                val targetUrl = "${ApiConfig.webBaseUrl}ivf/service/detail/${hospitalDetail.id}"
                // Uses the first banner picture, or a fixed image URL when the detail has no
                // pictures.
                val image = hospitalDetail.optPics().firstOrNull() ?: "https://cdn.example/2020032316261253830.png"
                ShareCrazy.shareWeibo(context, title, content, image, targetUrl, listOf(platform))
            }
            // Runs for every tapped item, whether or not anything was shared.
            dialog.dismiss()
        }
    }

    /**
     * Runs each time hospitalDetailLive emits a value, and replaces the share listener with one
     * bound to the new detail.
     */
    private fun bindDetail(hospitalDetail: HospitalDetail) {
        // 绑定到视图
        setTopBarTitle(hospitalDetail.name)
        setupShareButton(hospitalDetail)
        binding.run {
            textView3.text = hospitalDetail.name
            textView2.text = hospitalDetail.desc
            Glide.with(context).load(hospitalDetail.country_pic).into(roundImage)
            textView6.text = hospitalDetail.currency_symbol
            textView4.text = hospitalDetail.displayPrice
            // A district "X" with 120 views is shown as "X | 120人关注".
            textView1.text = "${hospitalDetail.district} | ${hospitalDetail.views}人关注"
            textView5.isVisible = hospitalDetail.isRecommondHospital
            // The same flag picks the URL in openHospitalWeb, so the label and the opened page
            // stay matched.
            button.text = if (hospitalDetail.isRecommondHospital) "担保签约" else "预约服务"
        }

        setupBanner(binding.vp1, hospitalDetail.optPics())
        fillFeatureTags(binding.llTags, hospitalDetail.optFeature())
        fillDetailImages(binding.llImgs, hospitalDetail.optDetail())
        // 底部按钮区域
        binding.barOrder.setData(
            HospitalOrderBottomBar.HospitalOrderState(
                this.hospitalId ?: "",
                hospitalDetail.support_phone ?: "",
                hospitalDetail.support_wechat ?: "",
                hospitalDetail.appoint_button_type,
                hospitalDetail.appoint_button_text ?: "",
                hospitalDetail.appoint_button_url ?: ""
            )
        )
    }

    /**
     * A recommended hospital opens recommendHospitalUrl, and any other opens hospitalUrl, with the
     * id appended as is. Before the detail has loaded, the value is null and hospitalUrl is used.
     */
    private fun openHospitalWeb() {
        CommonActivity.openLink(
            this,
            if (viewModel.hospitalDetailLive.value?.isRecommondHospital == true) {
                ApiConfig.recommendHospitalUrl + hospitalId
            } else {
                ApiConfig.hospitalUrl + hospitalId
            }
        )
    }

    private fun callHospital() {
        // Reports the action before dialing; true marks a phone action, and onWechatClick passes
        // false.
        viewModel.requestAction(hospitalId ?: "", true)
        Tools.openUrl(
            this,
            "tel://" + (viewModel.getTestTubeContact()?.phone ?: IvfApplication.getInstance().config?.phone ?: "")
        ) {
            ToastUtils.postShort("没有找到打电话app")
        }
    }

    private fun onWechatClick(v: View) {
        viewModel.requestAction(hospitalId ?: "", false)
        viewModel.getTestTubeContact().let {
            // A contact flagged isGoToKefu goes through openKefu, whose link comes back as a
            // GetKefuEvent. Any other contact, including null, gets the WeChat dialog.
            if (it != null && it.isGoToKefu) {
                viewModel.openKefu(it.weixin_button_link)
            } else {
                showWechatDialog(v, it)
            }
        }
    }

    private fun fillDetailImages(llImgs: LinearLayout, details: List<String>) {
        details.forEach {
            ImageView(this@HospitalDetailActivity).apply {
                adjustViewBounds = true
                // adjustViewBounds with full width and wrap-content height makes each image keep
                // its aspect ratio.
                llImgs.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }.also { img ->
                GlideApp.with(img).load(it).error(R.drawable.holder_empty).into(img)
            }
        }
    }

    private fun fillFeatureTags(llTags: LinearLayout, features: List<HospitalDetail.FeatureBean>) {
        // At most three feature tags are shown; any further ones are ignored.
        features.take(3).forEach {
            val tvTag = LayoutInflater.from(this)
                .inflate(R.layout.item_hospital_tag, llTags, false) as TextView
            tvTag.text = it.name
            // Only a non-empty code is passed to Color.parseColor, which accepts forms such as
            // "#RRGGBB"; an empty code keeps the layout's own background.
            if (!TextUtils.isEmpty(it.rgb_color_code)) {
                ViewCompat.setBackgroundTintList(tvTag, ColorStateList.valueOf(Color.parseColor(it.rgb_color_code)))
            }
            llTags.addView(tvTag)
        }
    }

    private fun setupBanner(vp1: ViewPager, pics: List<String>) {
        vp1.adapter = HospitalDetailHeaderAdapter(pics)
        // The indicator is attached after the adapter is set, so it sees the page count.
        binding.pageIndicator.setViewPager(vp1)
        // The pager, and with it the indicator, is moved to the first page only when the adapter
        // has pages.
        if (pics.isNotEmpty()) {
            vp1.setCurrentItem(0)
        }
    }

    private fun setupShareButton(hospitalDetail: HospitalDetail) {
        // When the toolbar has no tvRight, both lines do nothing.
        tvRight?.text = "分享"
        tvRight?.setOnClickListener { showShareDialog(hospitalDetail) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners only fire on later clicks, by which time hospitalId has been read.
        binding.drawableTextView2.setOnClickListener { onWechatClick(it) }
        binding.button.setOnClickListener { openHospitalWeb() }
        binding.drawableTextView1.setOnClickListener { callHospital() }

        setTopBarTitle("医院详情")
        // Must come before the loads below, which send this id.
        hospitalId = intent.getStringExtra("hospitalId")

        val drawable = AppCompatResources.getDrawable(this, R.drawable.icon_weixin_green)
        binding.drawableTextView2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        viewModel.loadTestTubeContact(hospitalId ?: "")
        viewModel.loadHospitalDetail(hospitalId ?: "")
        // Bound to this activity's lifecycle, so the observer runs only while the screen is
        // started and gets the latest detail again after a restart.
        viewModel.hospitalDetailLive.observe(this) { bindDetail(it) }
        viewModel.eventsLive.observe(this) {
            when (it) {
                is HospitalDetailEvent.LoadingEvent -> {
                    // The event's show flag opens or closes the single lazily built loading
                    // dialog.
                    if (it.show) DialogHelper.showSafely(loadingDialog) else DialogHelper.dismissSafely(loadingDialog)
                }
                is HospitalDetailEvent.GetKefuEvent -> {
                    // The link here is the one requested through openKefu in onWechatClick.
                    CommonActivity.openLink(this, it.link)
                }
            }
        }


    }

}
