/*
 * Shows the global IVF screen: a country list, a discussion entry with a count and avatars, and an
 * optional floating ad. All of it is filled from GlobalIvfMainViewModel LiveData. onViewCreated
 * sets up views and then observers, and calls loadAll only while mainState has no value, so a
 * recreated view reuses data already loaded. Tapping the discussion entry slides fcv1 up from
 * below and enables the back callback. The next back press slides it down and disables the
 * callback, so later presses go back to normal handling.
 */
package com.evnotra.ivfassist.module.globalivf.main.presentation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.evnotra.ivfassist.module.globalivf.detail.presentation.GlobalIvfDetailActivity
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.Glide
import app.util.DensityUtil
import app.util.StatusBarUtil
import app.binding.FrameAvatarProfileBinding
import decoration.SpacingItemDecoration

class GlobalIvfMainFragment : BaseViewBindingFragment<FrameAvatarProfileBinding>() {
    private val countryAdapter by lazy { CountryIvfAdapter(requireContext()) }
    private val viewModel by lazy { ViewModelProvider(this)[GlobalIvfMainViewModel::class.java] }
    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(requireActivity(), null)
    }

    /**
     * This starts disabled, so back navigation is untouched until the panel is shown.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                hideFloatingButton()
            }
        }

    private fun initUI() {
        StatusBarUtil.setImmersiveStatusBar(requireActivity(), true)
        binding.tbv1.apply {
            // 适配状态栏高度
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = DensityUtil.getStatusBarHeight()
            }
        }.binding.subtitle.setTextColor(Color.WHITE)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(13.dpToPxInt(), 13.dpToPxInt(), 0))
        binding.recyclerView.adapter = countryAdapter.apply { this.itemClickListener = ::handleCountryState }
        binding.roundLayout.setOnClick {
            UmengHelper.trackIvfGlobalList("TaoLunQuRuKou")
            showFloatingButton()
        }

        // 初始时将 FrameLayout 移出屏幕
        OneShotPreDrawListener.add(binding.fcv1) { // 布局完成后、绘制前执行
            binding.fcv1.translationY = binding.fcv1.height.toFloat()
        }

        // This is registered once per view setup, and its enabled flag is what showFloatingButton
        // and hideFloatingButton toggle.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    /**
     * 点击 item 的封装
     */
    private fun handleCountryState(state: CountryIvfAdapter.CountryIvfState) {
        // Normal items open the detail page by id, and any other state opens a fixed web page.
        // Each click is tracked under a different label.
        if (state is CountryIvfAdapter.CountryIvfState.NormalItemState) {
            GlobalIvfDetailActivity.start(requireContext(), state.id)
            UmengHelper.trackIvfGlobalList(state.name)
        } else {
            CommonActivity.openLink(requireContext(), "https://m.office.example/hospital/?tab=overseas")
            UmengHelper.trackIvfGlobalList("GengDuo")
        }
    }

    private fun expandAppBar() {
        binding.appBarLayout.setExpanded(true, false)
    }

    /**
     * 从底部展开 fcv1
     */
    private fun showFloatingButton() {
        binding.fcv1.animate().translationY(0.0f).start()
        backPressedCallback.isEnabled = true
        // The second argument is false, so the app bar expands at once, without animation.
        expandAppBar()
    }

    /**
     * 将 fcv1 平移到屏幕外
     */
    private fun hideFloatingButton() {
        // The panel slides down by its full height, the same offset set before the first draw.
        binding.fcv1.animate()
            .translationY(binding.fcv1.height.toFloat())
        backPressedCallback.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UmengHelper.trackIvfGlobalList("Enter")

        initUI()

        initObserver()
        if (viewModel.mainState.value == null) viewModel.loadAll()
    }

    private fun initObserver() {
        // true shows the loading dialog and false dismisses it. The helper's show and dismiss
        // calls are used.
        viewModel.loadError.observe(viewLifecycleOwner) { showDialog ->
            if (showDialog) DialogHelper.showSafely(loadingDialog) else DialogHelper.dismissSafely(loadingDialog)
        }

        viewModel.mainState.observe(viewLifecycleOwner) {
            // Each mainState emission adds all of its country states to the adapter.
            countryAdapter.addAll(it.countryStates)
            binding.textView.text = "已有 ${it.discussCount} 条讨论 >>"
            binding.avatarLayout.setAvatars(it.avatars)
        }

        viewModel.adState.observe(viewLifecycleOwner) {
            val imageUrl = it.adPicUrl
            // The image view is hidden when the URL is null or empty, but Glide is called for any
            // non-null URL.
            binding.ivFloatAD.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            imageUrl?.also { url ->
                Glide.with(requireContext()).load(url).into(binding.ivFloatAD)
            }
            // The click listener is replaced on every emission, so it always opens the adLink of
            // the latest state.
            binding.ivFloatAD.setOnClick { v ->
                CommonActivity.openLink(v.context, it.adLink)
            }
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            CommonActivity.launchWithIntent(context, GlobalIvfMainFragment::class.java, Intent())
        }
    }
}
