/*
 * Hosts the home screen: a collapsing app bar whose header switches between two header views,
 * above a tab layout bound to a view pager of post-list tabs. HomeMainViewModel drives the screen
 * through three LiveData streams (header state, tab list and one-off events), all observed in
 * onViewCreated. The fragment calls back into the view model to refresh, change stage, save a due
 * date or set sort order. Every refresh goes through refreshIfVisible, which is triggered on
 * resume, on unhide, by a refresh event and after the due-date screen returns.
 */
package com.evnotra.ivfassist.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.TabbedCollapsingBinding
import app.util.DensityUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.entity.UserInfo
import com.evnotra.ivfassist.entity.UserSimpleInfo
import com.evnotra.ivfassist.module.initial.presentation.ExpectedBirthDateActivity
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.login.PregnancyDueInfoActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.ivfassist.widget.dialog.IvfFailedReasonDialogFragment
import com.evnotra.ivfassist.widget.dialog.ServerRequestHelper
import com.evnotra.ivfassist.widget.dialog.TubePeriodFragment
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout
import com.evnotra.lib.utilandview.view.xtablayout.XTabSelectedAdapter
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.logger.Logger

/**
 * Body: AppBarLayout + Tab，Header 区域的内容交给 EntryHeaderView / NoEnterEntryHeaderView 处理。
 */
class HomeMainFragment : BaseViewBindingFragment<TabbedCollapsingBinding>() {

    /**
     * Shared by the view pager, the tab layout and doClickSort, which looks up the current tab
     * bean by pager position.
     */
    private val mainAdapter: HomeTabPagerAdapter by lazy { HomeTabPagerAdapter(childFragmentManager) }
    /**
     * Scoped to this fragment, so the same instance serves every observer and callback in this
     * class.
     */
    private val homeMainViewModel: HomeMainViewModel by lazy {
        ViewModelProvider(this).get(HomeMainViewModel::class.java)
    }
    /**
     * Created on the first LoadingEvent and reused for every later show and dismiss.
     */
    private val loadingDialog: LoadingDialog by lazy { DialogHelper.createDialog(requireActivity(), null) }

    /**
     * Built once and reused; each headerState emission re-adds one of the two header views. Their
     * click callbacks stay wired to the stage picker and to requestKefuLink.
     */
    private val entryHeaderView by lazy {
        EntryHeaderView(requireContext()).apply {
            setFragmentActivity(requireActivity())
            onStageClickCallback = { showStagePickerDialog() }
            onGetPlanClickCallback = { homeMainViewModel.requestKefuLink() }
        }
    }
    /**
     * Shown instead of entryHeaderView whenever the header state's currentStage is 0.
     */
    private val noEnterEntryHeaderView by lazy {
        NoEnterEntryHeaderView(requireContext()).apply {
            setFragmentActivity(requireActivity())
            onStageClickCallback = { showStagePickerDialog() }
            onGetPlanClickCallback = { homeMainViewModel.requestKefuLink() }
        }
    }

    /** 孕期信息补全：stage=5 且无移植日期、无预产期时进入 */
    private fun launchPregnancyDueInfoIfNeeded() {
        val userInfo: UserInfo = PrefsUtil.getUserInfo()
        // Reads only the stored user info; it is called from onViewCreated, so the check repeats
        // each time the view is recreated.
        if (userInfo.stage == 5 && userInfo.transplant_date == 0 && userInfo.due_date == 0) {
            PregnancyDueInfoActivity.launch(context)
        }
    }

    /** 初始化 AppBar 滚动时 header 区域的 padding 动画 */
    private fun initAppBarOffset() {
        // The collapsed height keeps status bar plus action bar height on screen, so the toolbar
        // never scrolls fully away.
        val minHeight = DensityUtil.getStatusBarHeight() + getActionBarHeight()
        binding.collapsingToolbar.minimumHeight = minHeight

        val statusBarHeight = DensityUtil.getStatusBarHeight()
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Top padding grows linearly from 0 when expanded to statusBarHeight when fully
            // collapsed; e.g. a 60 px status bar, a 300 px scroll range and an offset of -150 give
            // 60*150/300 = 30 px.
            val padding = (statusBarHeight * Math.abs(verticalOffset) / (totalScrollRange * 1.0f)).toInt()
            binding.headerLayout.setPadding(0, padding, 0, 0)
        })
    }

    /** 仅当 fragment 未隐藏时才触发刷新 */
    private fun refreshIfVisible() {
        // Every refresh trigger in this class passes through here, so while the fragment is hidden
        // none of them reaches the view model.
        if (isHidden) {
            Logger.d("is Hidden skip refresh")
        } else {
            homeMainViewModel.refresh()
        }
    }

    /** 阶段变更处理：孕期补全日期 / 失败原因弹窗 / 普通切换 */
    @Suppress("MagicNumber")
    private fun saveTheState(newStage: Int) {
        // Only reached with a stage different from the current one, because showStagePickerDialog
        // filters same-stage picks.
        when (newStage) {
            5 -> {
                // Without a due date, the due-date screen is started for a result, but updateStage
                // still runs at once with hasDate false; the returned date is handled in
                // onActivityResult.
                val hasDate = PrefsUtil.getUserInfo().due_date > 0
                if (!hasDate) {
                    ExpectedBirthDateActivity.startFromFragment(this, REQUEST_FILL_DUE_DATE)
                }
                homeMainViewModel.updateStage(newStage, hasDate)
            }
            6 -> {
                // Here the stage update waits for the dialog callback, which first passes the
                // chosen reason to ServerRequestHelper.fetchById.
                IvfFailedReasonDialogFragment.show(childFragmentManager) { failedReason ->
                    ServerRequestHelper.instance.fetchById(failedReason)
                    homeMainViewModel.updateStage(newStage)
                }
            }
            else -> homeMainViewModel.updateStage(newStage)
        }
    }

    /** 排序提示文本可见性（首次点击后永久隐藏） */
    private fun updateSortTipsVisibility() {
        // Reads the flag that doClickSort sets, so after the first sort tap the tip stays hidden
        // on later view creations.
        binding.titleText.visibility = if (PrefsUtil.isHomePostListOrderBtnClicked()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /** 显示阶段选择弹窗 */
    private fun showStagePickerDialog() {
        val userInfo: UserSimpleInfo = PrefsUtil.getUserInfo()
        val currentStage = userInfo.stage
        // The new stage is compared with the stage read before the dialog opened, so picking the
        // current stage does nothing.
        TubePeriodFragment.showWithCallback(childFragmentManager, currentStage) { _, newStage ->
            if (currentStage != newStage) {
                saveTheState(newStage)
            }
        }
    }

    /** 显示排序弹窗 */
    private fun doClickSort() {
        UmengHelper.trackMainTabbar("Sort")
        // The flag and visibility are set before the more-tab check, so the tip is hidden even
        // when sorting is then refused.
        PrefsUtil.setHomePostListOrderBtnClicked(true)
        binding.titleText.visibility = View.GONE

        val currentTabBean = mainAdapter.getTabBean(binding.viewPager.currentItem)
        // A null tab bean is not treated as the more tab; it falls through with isRecommendTab
        // false.
        if (currentTabBean?.isMoreTab == true) {
            ToastUtils.postShort("当前页面无需排序")
            return
        }

        val isRecommendTab = currentTabBean?.isRecommondTab ?: false
        OrderAndFilterDialogFragment.show(
            childFragmentManager,
            homeMainViewModel.order,
            homeMainViewModel.filter,
            isRecommendTab
        ) { order, filter ->
            when (order) {
                // Order codes 0, 1 and 2 map to their own tracking events; any other value is
                // tracked as SortNewPost but still goes unchanged to setOrderAndFilter.
                0 -> UmengHelper.trackMainTabbar("SortNewPost")
                1 -> UmengHelper.trackMainTabbar("SortNewReply")
                2 -> UmengHelper.trackMainTabbar("SortHotPost")
                else -> UmengHelper.trackMainTabbar("SortNewPost")
            }
            homeMainViewModel.setOrderAndFilter(order, filter)
        }
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : XTabSelectedAdapter() {
            override fun onTabSelected(tab: XTabLayout.Tab) {
                // The tab tag may be null; it is converted by textToPinYin before tracking.
                UmengHelper.trackMainTabbar(UmengHelper.textToPinYin(tab.tag?.toString()))
            }
        })
    }

    /** 从主题中读取 actionBarSize，读取失败时返回 0 */
    private fun getActionBarHeight(): Int {
        val typedValue = TypedValue()
        // Passing true resolves references to the final value, and complexToDimensionPixelSize
        // converts that dimension to pixels for the current display density.
        return if (requireActivity().theme.resolveAttribute(com.mobile.auth.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes only reach super.
        if (requestCode == REQUEST_FILL_DUE_DATE) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing data, a missing extra or a non-positive value all fall back to a plain
                // refresh instead of updateDueDate.
                val dueDate = data?.getLongExtra("extra_due_date", 0L) ?: 0L
                if (dueDate > 0) {
                    homeMainViewModel.updateDueDate(dueDate)
                } else {
                    refreshIfVisible()
                }
            } else {
                refreshIfVisible()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes the current page's hidden state to the adapter before refreshing; isHidden is
        // already updated, so refreshIfVisible sees the new state.
        mainAdapter.setFragmentVisibility(binding.viewPager.currentItem, hidden)
        refreshIfVisible()
    }

    override fun onResume() {
        super.onResume()
        refreshIfVisible()
    }

    /**
     * Listeners and observers are registered against viewLifecycleOwner, so they are set up again
     * each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAppBarOffset()

        binding.backButton.setOnClickListener { doClickSort() }

        // The tab layout is bound before the adapter is set; tab contents arrive later through the
        // bbsTabs observer.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupTabListener()

        binding.viewPager.adapter = mainAdapter
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1

        updateSortTipsVisibility()

        homeMainViewModel.headerState.observe(viewLifecycleOwner) { uiState ->
            binding.frameContainer.removeAllViews()
            val headerView: ConstraintLayout = if (uiState.currentStage == 0) {
                noEnterEntryHeaderView.apply { setUiState(uiState) }
            } else {
                entryHeaderView.apply { setUiState(uiState) }
            }
            binding.frameContainer.addView(headerView)
        }

        homeMainViewModel.bbsTabs.observe(viewLifecycleOwner) { tabs ->
            mainAdapter.setTabs(tabs, binding.tabLayout)
        }

        homeMainViewModel.homeEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is HomeMainViewModel.HomeMainEvent.LoadingEvent -> {
                    // Both calls go through DialogHelper's safe wrappers rather than calling show
                    // or dismiss directly.
                    if (event.show) DialogHelper.showSafely(loadingDialog) else DialogHelper.dismissSafely(loadingDialog)
                }
                is HomeMainViewModel.HomeMainEvent.GetPlanEvent -> {
                    // GetPlanEvent carries the result of requestKefuLink triggered from either
                    // header.
                    CommonActivity.openLink(requireContext(), event.link)
                }
                is HomeMainViewModel.HomeMainEvent.RefreshEvent -> {
                    refreshIfVisible()
                }
            }
        }

        // Runs after all observers are registered.
        launchPregnancyDueInfoIfNeeded()
    }

    companion object {
        /**
         * Links startFromFragment in saveTheState to the check in onActivityResult.
         */
        private const val REQUEST_FILL_DUE_DATE = 12450
    }
}
