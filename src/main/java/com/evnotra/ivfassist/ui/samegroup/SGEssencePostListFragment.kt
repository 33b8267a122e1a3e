/*
 * Shows a pull-to-refresh list of posts that can also load more, fed by
 * SGEssencePostListViewModel. A swipe calls loadPosts(true) and load-more calls loadPosts(false).
 * The view model's actions LiveData then ends the loading state or turns off load-more, and
 * listState hands the posts to CommonListAdapter, which is wrapped in LRecyclerViewAdapter. Both
 * observers are registered before the final refresh() call starts the first load.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LRecyclerBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.home.CommonListAdapter
import com.evnotra.ivfassist.util.RefreshAction
import com.evnotra.ivfassist.util.Tools
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class SGEssencePostListFragment : BaseViewBindingFragment<LRecyclerBinding>() {
    
    private val listAdapter by lazy { CommonListAdapter(requireContext(), 0) }
    private val viewModel by lazy { ViewModelProvider(this)[SGEssencePostListViewModel::class.java] }
    /**
     * Despite its name, this only marks that the empty view has been set up. It flips to true on
     * the first listState emission and never goes back.
     */
    private var isEmptyList = false
    
    companion object EssenceFactory {        
        fun newInstance() = SGEssencePostListFragment()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.recyclerView.apply {            
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(Tools.createDivider(requireContext(), Color.parseColor("#F2F2F2"), DensityUtil.dpToPx(0.5f), 1))
            adapter = LRecyclerViewAdapter(listAdapter)
            
            setPullRefreshEnabled(true)
            // true asks for a refresh and false asks for the next page. Both go through the same
            // view model method.
            setOnRefreshListener { viewModel.loadPosts(true) }
            
            setLoadMoreEnabled(true)
            setOnLoadMoreListener { viewModel.loadPosts(false) }
        }
        
        viewModel.actions.observe(viewLifecycleOwner){ action ->
            when (action) {
                is RefreshAction.RefreshCompleteAction -> {
                    // Ends the refresh or load-more indicator using the page size reported by the
                    // view model.
                    binding.recyclerView.refreshComplete(action.pageSize)
                }
                is RefreshAction.Idle -> {
                    // Idle turns off further load-more by marking the list as having no more data.
                    binding.recyclerView.setNoMore(true)
                }
            }
        }
        
        viewModel.listState.observe(viewLifecycleOwner) { uiState ->
            // The empty view is configured once, on the first result
            if (!isEmptyList) {
                isEmptyList = true
                binding.emptyText.text = "暂无相关内容"
                binding.recyclerView.setEmptyView(binding.emptyText)
            }
            // Every emission calls addAll with true, however many emissions came before.
            listAdapter.addAll(uiState.posts,true)
        }
        
        // Runs last, so both observers are already attached when the first results arrive.
        binding.recyclerView.refresh()
    }
}
