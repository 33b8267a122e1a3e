/*
 * Shows one IVF tip screen inside CommonActivity. start may pack a tip into the launching intent,
 * and onViewCreated reads it back and asks IvfTipViewModel to load it. The observers turn the view
 * model's state into the avatar, count text, content and stage indicator. They turn its events
 * into a loading dialog or an opened link. The badge click is the only user action, and it goes
 * through the view model, which answers with a link event.
 */
package com.evnotra.ivfassist.ui.ivftip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.util.StatusBarUtil
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.Glide
import app.binding.StageTipBinding

class IvfTipFragment : BaseViewBindingFragment<StageTipBinding>() {
    companion object {
        /**
         * The tip extra is added only when data is non-null; without it, the view model fetches
         * today's tip instead.
         */
        fun start(context: Context, data: IvfTipBean?) {
            val intent = Intent()
            if (data != null) {
                intent.putExtra("key_tip", data)
            }
            CommonActivity.launchWithIntent(
                context,
                IvfTipFragment::class.java, intent
            )
        }
    }

    private val viewModel: IvfTipViewModel by lazy { ViewModelProvider(this)[IvfTipViewModel::class.java] }
    /**
     * The dialog is built on its first show or dismiss and then reused for the fragment's
     * lifetime.
     */
    private val loadingDialog: LoadingDialog by lazy {
        (DialogHelper.createDialog(requireActivity(), null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        observeViewModel()
        // The extra is read from the host activity's intent, under the same key that start uses;
        // the observers are attached before loadTip runs so they receive its results.
        val data = requireActivity().intent.getSerializableExtra("key_tip") as IvfTipBean?
        viewModel.loadTip(data)
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            Glide.with(requireContext()).load(it.avatar).into(binding.avatar)
            binding.tvTipCount.text = it.tipCountText
            // An empty count text hides the view instead of leaving a blank line.
            binding.tvTipCount.isVisible = it.tipCountText.isNotEmpty()
            binding.titleText.text = it.content
            binding.stageIndicator.setStage(it.stage)
        }
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is IvfTipViewModel.IvfTipEvent.KeFuClickEvent -> {
                    CommonActivity.openLink(requireContext(), it.link)
                }
                is IvfTipViewModel.IvfTipEvent.LoadingEvent -> {
                    if (it.show) {
                        DialogHelper.showSafely(loadingDialog)
                    } else {
                        DialogHelper.dismissSafely(loadingDialog)
                    }
                }
            }
        }
    }

    private fun initUI() {
        StatusBarUtil.setStatusBar(requireActivity(), Color.WHITE, -1, true)
        binding.titleBar.setTitle("试管贴士")
        binding.badge.setOnClick {
            viewModel.requestKefuTip()
        }
    }

    data class IvfTipUiState(
        val avatar: String,
        val stage: Int,
        val tipCountText: String,
        val content: String
    )
}
