/*
 * Shows one hospital's detail page, with the hospital id taken from the launch intent. onCreate
 * wires the scroll, tab, pager and drawer listeners, then a single request fills every section.
 * The collapsing app bar fades the toolbar title and decides whether the vertical drawer is shown.
 * Shared listeners keep two tab groups and two view pagers on the same page index. Once the
 * response arrives, it decides whether to show a guide agreement dialog or to submit a reservation
 * directly.
 */
package com.evnotra.ivfassist.ui.hospital

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.media.GlideApp
import app.util.DensityUtil
import app.util.StatusBarUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.VerticalDrawerLayout
import com.evnotra.lib.bznettools.BaseObserver
import com.google.android.material.appbar.AppBarLayout
import app.binding.HospitalDetailBinding

class NewHospitalDetailActivity : BaseViewBindingActivity<HospitalDetailBinding>() {

    /**
     * Read on first access and then cached; a missing extra gives 0.
     */
    private val hospitalIdLazy = lazy { intent.getIntExtra(KEY_HOSPITAL_ID, 0) }
    /**
     * Both heights are read the first time the offset listener runs and are then kept, so later
     * layout changes are not seen.
     */
    private val toolbarHeightLazy = lazy { binding.footerBinding.toolbar.height }
    private val screenHeightLazy = lazy { binding.contentRoot.height }
    private val hospitalId: Int get() = hospitalIdLazy.value
    private val toolbarHeight: Int get() = toolbarHeightLazy.value
    private val screenHeight: Int get() = screenHeightLazy.value
    /**
     * Converted once at construction; a larger value keeps the drawer visible further into the
     * collapse.
     */
    private val offsetThreshold: Int = DensityUtil.dip2px(100f)

    /**
     * Adapter of the drawer pager; it stays null until the hospital info arrives, so calls made
     * through it pass null before then.
     */
    private var pagerAdapter: HospitalPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, com.mobile.auth.R.color.colorPrimaryDark), true)

        binding.footerBinding.toolbar.setNavigationOnClickListener { finish() }

        // 顶部固定悬浮导航栏
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.footerBinding.tvTitle.alpha = (-verticalOffset - DensityUtil.dip2px(15f)) * 1.0f / toolbarHeight
            // verticalOffset runs from 0 down to -totalScrollRange. Title alpha is (-offset -
            // 15dp) / toolbarHeight: with 15dp = 45px and a 150px toolbar, an offset of -120 gives
            // 0.5. For diffY, take range 2400, screen 1800 and threshold 300. An offset of 0 gives
            // 900, so the drawer shows; an offset of -1000 gives -100, so it hides.
            val diffY = appBarLayout.totalScrollRange - screenHeight + offsetThreshold + verticalOffset
            // 控制抽屉布局是否显示
            binding.drawerLayout.visibility = if (diffY > 0) View.VISIBLE else View.GONE
            // 完全折叠时隐藏
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                binding.anchorView.visibility = GONE
            } else {
                binding.anchorView.visibility = VISIBLE
            }
        })

        // Both tab groups share one listener, so a check in either group moves both pagers.
        binding.secondaryTabGroup.setOnCheckedChangeListener(tabCheckListener)
        binding.tabGroup.setOnCheckedChangeListener(tabCheckListener)
        bindSortClickListeners()
        // Both pagers share one listener that checks the matching button in each group. Together
        // with the tab listener, this keeps all four views on one index.
        binding.infoPager.addOnPageChangeListener(pageChangeListener)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)

        // 控制内容折叠
        binding.contentLayout.setOnClickListener {
            // Tapping the content toggles the drawer; the status listener below then switches the
            // overlay.
            if (binding.drawerLayout.isOpenDrawer) {
                binding.drawerLayout.closeDrawer()
            } else {
                binding.drawerLayout.openDrawer()
            }
        }
        // The overlay covers the content only while the drawer is closed.
        binding.drawerLayout.setOnStatusChangeListener(object : VerticalDrawerLayout.OnStatusChangeListener {
            override fun onClose() {
                binding.overlayView.visibility = View.VISIBLE
            }

            override fun onOpen() {
                binding.overlayView.visibility = View.GONE
            }
        })

        // The listeners above are registered before any data exists; the pager adapters are set
        // only in the response callback.
        loadHospitalInfo(this, hospitalId)
    }

    private fun loadHospitalInfo(context: Context, hospitalId: Int) {
        TServerImpl.getHospitalInfo2(context, hospitalId)
            .subscribe(object : ResponseObserver<HospitalInfoBean>() {
                override fun onNext(it: HospitalInfoBean) {
                    super.onNext(it)
                    binding.footerBinding.tvTitle.text = it.hospital_name

                    // 设置导航按钮
                    if (it.navigate_btn == null) {
                        binding.footerBinding.llNavigate.visibility = GONE
                    } else {
                        binding.footerBinding.llNavigate.visibility = VISIBLE
                        GlideApp.with(binding.footerBinding.ivNavigateIcon).load(it.navigate_btn.icon).into(binding.footerBinding.ivNavigateIcon)
                        binding.footerBinding.tvNavigateWord.text = it.navigate_btn.btn_word
                        // Inside this lambda the view parameter is named _, so it still refers to
                        // the response bean.
                        binding.footerBinding.llNavigate.setOnClickListener { _ -> CommonActivity.openLink(context, it.navigate_btn.link) }
                    }

                    // 设置基础信息
                    binding.baseInfo.setData(it)

                    // 设置一键预约
                    if (it.isQuickReserve) {
                        binding.appointment.visibility = VISIBLE
                        binding.appointment.setData(it.reserve_phone, it.quick_reserve_link)
                        // Posted so the animation starts only after the view, just made visible,
                        // has been laid out.
                        binding.appointment.post {
                            binding.appointment.playAnim()
                        }
                    } else {
                        binding.appointment.visibility = GONE
                    }

                    // 设置微信群
                    binding.weChatGroup.setData(it.wechat_config)

                    // 设置门诊时间
                    binding.registeredOutpatient.setData(it.business_hours, it.business_link, it.skill)

                    // 设置简介
                    if (TextUtils.isEmpty(it.intro)) {
                        binding.story.visibility = GONE
                    } else {
                        binding.story.visibility = VISIBLE
                        binding.story.setData(it.hospital_logo, it.hospital_name, it.intro)
                    }

                    // 设置团队
                    if (it.medical_team.isNullOrEmpty()) {
                        binding.team.visibility = GONE
                    } else {
                        binding.team.visibility = VISIBLE
                        binding.team.setData(it.medical_team)
                    }

                    // 设置攻略
                    if (it.strategy.isNullOrEmpty()) {
                        binding.strategy.visibility = GONE
                    } else {
                        binding.strategy.visibility = VISIBLE
                        // The non-null assertion relies on the isNullOrEmpty check just above.
                        binding.strategy.setData(it.strategy!!, hospitalId, it.hospital_name)
                    }

                    // 设置实拍图
                    binding.hospitalPicture.setData(this@NewHospitalDetailActivity, hospitalId, it.hospital_logo, it.hospital_name, it.real_shot)

                    // 设置 ViewPager
                    binding.infoPager.adapter = HospitalPagerAdapter(supportFragmentManager, hospitalId, it.tag_id)
                    binding.titleText4.text = "(" + it.thread_count + ")"
                    binding.titleText3.text = "(" + it.thread_count + ")"
                    // This is a second, separate adapter for the drawer pager, so the two pagers
                    // hold different fragment instances. The drawer starts on the first page.
                    pagerAdapter = HospitalPagerAdapter(supportFragmentManager, hospitalId, it.tag_id)
                    binding.viewPager.adapter = pagerAdapter
                    binding.drawerLayout.setCurrentFragment(pagerAdapter?.getItem(0))

                    // 尚未同意且弹窗可用时显示引导弹窗
                    if (it.hasAgreePoupWindow().not() && it.isPopupWindowAvailable()) {
                        GuideAgreementDialog.show(supportFragmentManager, it.popup_window, GuideAgreementListener())
                    }

                    // 已同意但尚未预约时提交预约
                    if (it.hasAgreePoupWindow() && it.hasReserved().not()) {
                        requestAppointment()
                    }

                }
            })
    }

    /**
     * Buttons 1 and 2, and buttons 3 and 4, select the same page index in the two tab groups, so
     * each pair reports the same event name.
     */
    private fun bindSortClickListeners() {
        binding.tabButton2.setOnClickListener { UmengHelper.trackHospitalWikiDetail("SortHot") }
        binding.tabButton1.setOnClickListener { UmengHelper.trackHospitalWikiDetail("SortHot") }
        binding.tabButton4.setOnClickListener { UmengHelper.trackHospitalWikiDetail("SortNew") }
        binding.tabButton3.setOnClickListener { UmengHelper.trackHospitalWikiDetail("SortNew") }
    }

    /**
     * Buttons 1 and 2 map to page 0. Any other id, including -1 when a group is cleared, maps to
     * page 1. Both pagers get the same index.
     */
    private val tabCheckListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val pagerIndex = when (checkedId) {
            R.id.tab_button1, R.id.tab_button2 -> 0
            else -> 1
        }
        binding.infoPager.setCurrentItem(pagerIndex)

        val drawerPagerIndex = when (checkedId) {
            R.id.tab_button1, R.id.tab_button2 -> 0
            else -> 1
        }
        binding.viewPager.setCurrentItem(drawerPagerIndex)
    }

    /**
     * Property initializers run during construction, before onCreate, so both listeners exist when
     * onCreate registers them. binding is touched only when they fire.
     */
    private val pageChangeListener = PageChangeListener()

    companion object {

        private const val KEY_HOSPITAL_ID = "KEY_HOSPITAL_ID"

        // Stores the id under KEY_HOSPITAL_ID, which hospitalIdLazy reads back.
        @JvmStatic
        fun launch(context: Context, hospitalId: Int) {
            val starter = Intent(context, NewHospitalDetailActivity::class.java)
            starter.putExtra(KEY_HOSPITAL_ID, hospitalId)
            context.startActivity(starter)
        }


    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Checks the button for this page in both groups. The drawer fragment always comes from
         * the drawer pager's adapter, whichever pager fired.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                binding.tabButton2.isChecked = true
                binding.tabButton1.isChecked = true
            } else {
                binding.tabButton4.isChecked = true
                binding.tabButton3.isChecked = true
            }
            binding.drawerLayout.setCurrentFragment(pagerAdapter?.getItem(position))
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    private fun requestAppointment() {
        // The second argument is null, and the response goes to a plain BaseObserver that nothing
        // here reads.
        TServerImpl.putReserve2(this, null, hospitalId).subscribe(BaseObserver())
    }

    /**
     * Agreeing submits the reservation; dismissing replays the appointment animation.
     */
    private inner class GuideAgreementListener : GuideAgreementDialog.GuideAgreementCallback {

        override fun onAgree() {
            this@NewHospitalDetailActivity.requestAppointment()
        }

        override fun onDismiss() {
            binding.appointment.playAnim()
        }
    }

}
