/*
 * Shows one page-loaded list of wish records in a RecyclerView that has pull-to-refresh turned off
 * and loads the next page when the user scrolls to the end. The view model drives the list through
 * two LiveData streams: one says whether loading is finished or no pages remain, and the other
 * delivers items to add. observeViewModel sets the filter, attaches both observers and only then
 * starts the first refresh, so the first results reach a screen that is ready for them. Tapping a
 * record opens a dialog keyed by the record's id.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListWithTitleBinding
import com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel.BlessListViewModel
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.WishLoadingFooter
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.util.RefreshAction
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * 送子灵庙许愿记录列表
 *
 * isWishAgain (kept in the arguments, so a fragment the system recreates keeps it):
 * true = *再续心愿*模块 | false = *最新许愿* 模块
 */
class ChildTempleWishListFragment : BaseViewBindingFragment<ListWithTitleBinding>() {

    companion object {
        /**
         * Passing the flag through arguments, not a constructor, lets the system recreate the
         * fragment with the same value.
         */
        fun create(isWishAgain: Boolean) = ChildTempleWishListFragment().apply {
            arguments = bundleOf("isWishAgain" to isWishAgain)
        }
    }

    /**
     * requireArguments throws if the fragment was built without create, so every lazy value that
     * depends on this flag needs that factory.
     */
    private val isWishAgain: Boolean by lazy { requireArguments().getBoolean("isWishAgain") }

    private val dataAdapter: BlessListAdapter by lazy { BlessListAdapter(requireContext(), isWishAgain) }
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[BlessListViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeViewModel()
    }

    /**
     * Public so a parent screen can reload the list from the first page.
     */
    fun refresh() {
        viewModel.refresh()
    }

    private fun initRecyclerView() {
        binding.rvData.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The loading footer comes from the wrapper adapter; dataAdapter holds only the
            // records.
            adapter = LRecyclerViewAdapter(dataAdapter)
            dataAdapter.setOnWishClickListener { bean ->
                ChildTempleWishDialogFragment.show(childFragmentManager, bean.id)
            }

            // 刷新设置
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(true)
            setOnLoadMoreListener { loadMore() }
            setLoadMoreFooter(WishLoadingFooter(requireContext()), true)
        }
    }

    private fun loadMore() = viewModel.loadNextPage()

    private fun observeViewModel() {
        // Set before the first refresh: the wish-again list shows the user's own wishes.
        viewModel.setIsMine(isWishAgain)
        // RefreshCompleteAction ends the current loading state using the page size, and Idle stops
        // further load-more calls.
        viewModel.actionLive.observe(viewLifecycleOwner) { action ->
            when (action) {
                is RefreshAction.RefreshCompleteAction -> binding.rvData.refreshComplete(action.pageSize)
                is RefreshAction.Idle -> binding.rvData.setNoMore(true)
            }
        }
        viewModel.list.observe(viewLifecycleOwner) { list ->
            dataAdapter.addAll(list, true)
            updateEmptyState()
        }
        viewModel.refresh()
    }

    private fun updateEmptyState() {
        // Counts dataAdapter, not the wrapper, so the footer never makes an empty list look
        // filled.
        if (dataAdapter.itemCount == 0) {
            binding.rvData.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.rvData.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
        }
    }
}
