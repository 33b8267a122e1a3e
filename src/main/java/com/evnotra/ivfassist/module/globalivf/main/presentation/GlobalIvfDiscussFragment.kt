/*
 * Shows a sortable list of discussion threads with pull-to-refresh and load-more. onViewCreated
 * runs initUI, then observeData, then starts a refresh. Refresh gestures call viewModel.loadData,
 * and its results come back through uiStateLiveData and refreshEvents. A tap on a sort radio calls
 * setSortByHot, and the sortEvents that follow scroll to the top and refresh again.
 */
package com.evnotra.ivfassist.module.globalivf.main.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FilterBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.home.CommonListAdapter
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick

class GlobalIvfDiscussFragment : BaseViewBindingFragment<FilterBinding>() {

    private val viewModel: GlobalIvfDiscussViewModel by lazy {
        // Scoped to this fragment, so the view model lives through view recreation but not past
        // the fragment.
        ViewModelProvider(this).get(GlobalIvfDiscussViewModel::class.java)
    }
    private val listAdapter: CommonListAdapter by lazy {
        // Lazy because requireContext throws before the fragment is attached; initUI first touches
        // it.
        CommonListAdapter(requireContext(), 11)
    }

    private fun observeData() {
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            // Each state rewrites the title count and the hot radio's check, and hands the full
            // thread list to the adapter.
            binding.titleView.text = "(${it.threadCount})"
            binding.firstRadio.isChecked = it.isSortByHot
            listAdapter.addAll(it.threads, true)
            binding.recyclerView.smoothScrollBy(0, 1)
        }
        viewModel.refreshEvents.observe(viewLifecycleOwner) {
            it.applyToLayout(binding.refreshLayout)
        }
        viewModel.sortEvents.observe(viewLifecycleOwner) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                0,
                0
            )
            // Posted so the refresh starts after the queued scroll to the top; autoRefresh reaches
            // loadData through the listener set in initUI.
            binding.recyclerView.post {
                binding.refreshLayout.autoRefresh()
            }
        }
        viewModel.sortBtnEnabledLiveData.observe(viewLifecycleOwner) {
            binding.firstRadio.isEnabled = it
            binding.secondRadio.isEnabled = it
        }
    }

    private fun initUI() {
        binding.root.setOnClick { } // 消费掉点击事件
        binding.firstRadio.setOnClick {
            UmengHelper.trackIvfGlobalList("ReMen")
            viewModel.setSortByHot(true)
        }
        binding.secondRadio.setOnClick {
            UmengHelper.trackIvfGlobalList("ZuiXin")
            viewModel.setSortByHot(false)
        }
        binding.recyclerView.addItemDecoration(Tools.createDividerDecoration(
            context,
            Color.parseColor("#F2F2F2"),
            DensityUtil.dpToPx(0.5f),
            9.dpToPxInt(),
            9.dpToPxInt(),
            1
        ))
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
        binding.refreshLayout.run {
            setEnableRefresh(true)
            setOnRefreshListener {
                viewModel.loadData()
            }
            setEnableAutoLoadMore(true)
            setOnLoadMoreListener {
                viewModel.loadData(isLoadMore = true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before observeData, because the sortEvents handler casts the layout manager
        // that initUI installs and autoRefresh needs its refresh listener.
        initUI()
        observeData()
        binding.refreshLayout.autoRefresh()
    }
}
