/*
 * Shows the posts for one module, chosen by a module name and id. The first module comes from the
 * fragment arguments, and later switches come from the activity-scoped TransDateViewModel's date
 * pair. loadModule stores the pair, sets the adapter source type and refreshes, and the refresh
 * and load-more listeners read the stored fields each time they fire. Top items from this
 * fragment's view model are passed up to the activity view model. After the first data arrives, a
 * scroll listener reports the selected value through UmengHelper once per distinct value, and only
 * while the view is resumed.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerWithTitleBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.home.CommonListAdapter
import com.evnotra.ivfassist.util.RefreshAction
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class SGPostListFragment : BaseViewBindingFragment<RecyclerWithTitleBinding>() {
    
    private val listAdapter by lazy { CommonListAdapter(requireContext(), 0) }
    private val viewModel by lazy { ViewModelProvider(this)[SGPostListViewModel::class.java] }
    /**
     * Scoped to the activity rather than the fragment, so it is shared with anything else in the
     * same activity that uses that scope.
     */
    private val activityViewModel by lazy { ViewModelProvider(requireActivity())[TransDateViewModel::class.java] }
    
    /**
     * The listeners read module and moduleId only when they fire. Changing the module therefore
     * has to go through loadModule, which sets both fields before refreshing.
     */
    private var module : String = ""
    private var moduleId : Long = 0L
    
    private var isEmptyList = false
    private var isAddScrollListener = false
    
    private var selectedValue : String? = null
    /**
     * Holds the last value that passed the resumed check, which stops the same value from being
     * reported twice in a row.
     */
    private var lastReportedValue : String? = null
    
    /**
     * Only stores the value. Reporting waits for the next scroll event after the first data has
     * arrived.
     */
    fun setSelectedValue(content: String?) {
        this.selectedValue = content
    }
    
    /**
     * Maps a module name to the adapter's source type. For example, "city" gives 7 and any unknown
     * name gives 0.
     */
    private fun moduleCode(module : String) : Int{        
        return when{ 
            module == "city" -> 7
            module == "transplant" -> 8
            module == "sickness" -> 10
            else -> 0
        }
    }
    
    /**
     * The fields are set before refresh() so that the refresh listener loads the new module and
     * not the previous one.
     */
    private fun loadModule(module : String, moduleId : Long){
        this.module = module
        this.moduleId = moduleId
        listAdapter.setSourceType(moduleCode(module))
        binding.list.refresh()
    }
    
    companion object PostFactory {
        
        fun newInstance(module: String, moduleId: Long): SGPostListFragment {
            return SGPostListFragment().apply {
                arguments = bundleOf(
                    "KEY_MODULE" to module,
                    "KEY_MODULE_ID" to moduleId
                )
            }
        }
    }

    /**
     * If the view is not yet resumed, nothing is recorded, so a later scroll tries again. Modules
     * other than city and sickness record the value but send no event.
     */
    private fun trackSelectedValue(){
        val content = selectedValue ?: return
        if (content == lastReportedValue) return//重复不执行
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            lastReportedValue = selectedValue
            when(module){
                "city" -> {
                    UmengHelper.trackSameCircleCity(selectedValue ?: "")
                }
                "sickness" -> {
                    UmengHelper.trackSameCircleIllness(selectedValue ?: "")
                }
            }
        }
    }
    
    /**
     * uiState emits on every page. The flag ensures only one scroll listener is ever attached.
     */
    private fun addScrollListener(){
        if (!isAddScrollListener){
            isAddScrollListener = true
            binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    trackSelectedValue()
                }
            })
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)        
        
        binding.list.apply {            
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(Tools.createDivider(requireContext(), Color.parseColor("#F2F2F2"), DensityUtil.dpToPx(0.5f), 1))
            adapter = LRecyclerViewAdapter(listAdapter)
            setPullRefreshEnabled(true)
            setOnRefreshListener { viewModel.loadPosts(module, moduleId,true) }
            setLoadMoreEnabled(true)
            setOnLoadMoreListener { viewModel.loadPosts(module, moduleId,false) }
        }
        
        viewModel.action.observe(viewLifecycleOwner){ action ->
            when (action) {
                is RefreshAction.RefreshCompleteAction -> {
                    binding.list.refreshComplete(action.pageSize)
                }
                is RefreshAction.Idle -> {
                    binding.list.setNoMore(true)
                }
            }
        }
        
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            // The empty view is configured once, on the first result
            if (!isEmptyList) {
                isEmptyList = true
                // The transplant module gets its own empty message, and every other module gets
                // the general one.
                binding.titleText.text = if(module == "transplant") "这天暂无姐妹发帖" else "暂无相关内容"
                binding.list.setEmptyView(binding.titleText)
            }
            listAdapter.addAll(uiState.posts, true)
            addScrollListener()
        }
        
        viewModel.topItems.observe(viewLifecycleOwner) {            
            activityViewModel.setItems(it)
        }
        
        // Each new (module, id) pair from the shared view model reloads the list for that module.
        activityViewModel.date.observe(viewLifecycleOwner) {
            loadModule(it.first, it.second)
        }
        
        // Without arguments, module is empty and nothing loads here. The list then waits for the
        // first date emission.
        val module = arguments?.getString("KEY_MODULE") ?: ""
        val moduleId = arguments?.getLong("KEY_MODULE_ID") ?: 0L
        if (module.isNotEmpty()) {
            loadModule(module, moduleId)
        }
    }
}
