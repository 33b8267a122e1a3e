/*
 * Shows the saved results of a test, picked by the "key_type" extra. If there are none, it opens
 * the test screen instead. The view model's result state drives the screen: LOADING and COMPLETE
 * show and hide a loading dialog, and SUCCESS fills the adapter. The adapter picks a layout per
 * item from its stateType. It rebuilds the rows of each message item inside a reused container.
 * Re-entry through startClearTop lands in onNewIntent, which masks the list and loads again.
 */
package com.evnotra.ivfassist.module.questionair.presentation

import com.evnotra.ivfassist.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ButtonsListBinding
import app.binding.ItemTestResultBinding
import app.binding.RoundConstraintBinding
import app.binding.SpacerTextBinding
import app.picker.DetailState
import app.util.DensityUtil
import app.util.StatusBarUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.ivfassist.util.Tools
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.observeFresh
import com.evnotra.lib.utilandview.extension.setOnClick

class IvfTestResultActivity : BaseViewBindingActivity<ButtonsListBinding>() {
    private val dataAdapter by lazy { IvfTestResultAdapter() }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            IvfTestResultVModel::class.java
        )
    }
    private val loadingDialog by lazy { DialogHelper.createDialog(this, "") }
    /**
     * Falls back to an empty string when the extra is missing. The value is only forwarded
     * unchanged to IvfTestActivity.start.
     */
    private val type by lazy { intent.getStringExtra("key_type") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made translucent first, so content draws beneath it. The title is then
        // pushed down by the status bar height so the bar does not cover it.
        StatusBarUtil.setTranslucent(this)
        (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).run {
            setMargins(0, DensityUtil.getStatusBarHeight(), 0, 0)
            binding.tvTitle.layoutParams = this
        }
        initView()
        observeData()
    }

    /**
     * Reached when startClearTop finds this activity already in the task, so onCreate does not run
     * again. The mask hides the stale list until the next SUCCESS hides it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        binding.viewMask.visibility = View.VISIBLE
        viewModel.loadResults()
    }

    private fun observeData() {
        viewModel.result.observeFresh(this) { state ->
            when (state!!.status) {
                StatusResult.Status.LOADING -> loadingDialog.show()
                StatusResult.Status.COMPLETE -> loadingDialog.dismiss()
                StatusResult.Status.SUCCESS -> {
                    // An empty result sends the user straight to the test and closes this screen,
                    // so no empty list is ever shown.
                    val list = state.data as List<*>
                    // No results yet: open the test itself instead
                    if (list.isEmpty()) {
                        IvfTestActivity.start(this, type)
                        return@observeFresh finish()
                    }
                    binding.viewMask.visibility = View.GONE
                    dataAdapter.addAll(list as List<DetailState>, true)
                    // Scrolls to the top after a reload, so a list refreshed through onNewIntent
                    // starts from its first item.
                    binding.recyclerView.scrollToPosition(0)
                }
                else -> {}
            }
        }
        // Called after the observer is registered, so the LOADING and SUCCESS states of this first
        // load reach the handler above.
        viewModel.loadResults()
    }

    private fun initView() {
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(
                Tools.createDivider(this@IvfTestResultActivity, 0, dpToPxInt(10), 1)
            )
            recyclerView.adapter = dataAdapter
            firstImage.setOnClick { onBackPressed() }
            firstButton.setOnClick { IvfTestActivity.start(this@IvfTestResultActivity, type) }
            secondButton.setOnClick {
                CommonActivity.openLink(this@IvfTestResultActivity, "https://m.app.example/qr/shiguanqian")
            }
        }
    }

    inner class IvfTestResultAdapter : SimpleRecyclerAdapter<DetailState>(this@IvfTestResultActivity, null) {
        override fun getItemResource(viewType: Int): Int {
            // The view type is each item's stateType, so only 0 and 1 get a layout.
            return when (viewType) {
                0 -> R.layout.ivf_test_result_type_item
                1 -> R.layout.ivf_test_result_content_item
                else -> -1
            }
        }

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val state = data[position]
            if (state is DetailState.MsgState) {
                bindMessageView(holder, state, position)
            } else if (state is DetailState.TypeState) {
                bindCardView(holder, state)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return data[position].stateType
        }

        private fun bindMessageView(
            holder: SimpleRecyclerAdapter.RecyclerViewHolder,
            msg: DetailState.MsgState,
            position: Int
        ) {
            val binding = ItemTestResultBinding.bind(holder.itemView)
            binding.titleText.text = msg.title
            val container = binding.container
            // Keeps the first child and removes every row added by an earlier bind of this
            // recycled holder. For example, 4 children gives childCount 3, and children 1 to 3 are
            // removed.
            val childCount = container.childCount - 1
            container.removeViews(1, childCount)
            msg.list.forEachIndexed { index, subContent ->
                val binding =
                    SpacerTextBinding.inflate(LayoutInflater.from(context), null, false)
                // Only the first row gets 16dp of top padding. Its other paddings stay as
                // inflated.
                if (index == 0) {
                    binding.root.run {
                        setPadding(paddingLeft, dpToPxInt(16), paddingRight, paddingBottom)
                    }
                }
                binding.tvSubTitle.visibility =
                    if (subContent.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvSubTitle.text = subContent.subTitle
                binding.firstText.text = subContent.content
                binding.tvLink.visibility =
                    if (subContent.linkTxt.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvLink.text = subContent.linkTxt
                binding.tvLink.setOnClick {
                    CommonActivity.openLink(context, subContent.link)
                }
                // The spacer separates rows, so it is hidden on the last one. For a 3-row list,
                // rows 0 and 1 show it and row 2 does not.
                binding.spaceBottom.visibility =
                    if (index < msg.list.size - 1) View.VISIBLE else View.GONE
                container.addView(binding.root)
            }
            binding.root.run {
                val params =
                    layoutParams as ViewGroup.MarginLayoutParams
                // Only the last item of the whole list gets a 124dp bottom margin. Every other
                // item is reset to 0, because a recycled holder may carry the margin from an
                // earlier bind.
                params.bottomMargin =
                    if (position == data.size - 1) dpToPxInt(124) else 0
                layoutParams = params
            }
        }

        private fun bindCardView(holder: SimpleRecyclerAdapter.RecyclerViewHolder, card: DetailState.TypeState) {
            val binding = RoundConstraintBinding.bind(holder.itemView)
            binding.secondText.text = card.title1
            binding.thirdText.text = card.title2
            binding.firstText.text = card.tip
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: String) {
            val intent = Intent(context, IvfTestResultActivity::class.java)
            intent.putExtra("key_type", type)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun startClearTop(context: Context, type: String) {
            val intent = Intent(context, IvfTestResultActivity::class.java)
            intent.putExtra("key_type", type)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is kept. Activities
            // above it are finished, and it gets the intent in onNewIntent rather than being
            // recreated.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            context.startActivity(intent)
        }
    }
}
