/*
 * Shows one forum tab's feed as a paged list with pull-to-refresh and load-more, fetching pages
 * through TServerImpl.getPostList2 into a CommonListAdapter wrapped for LRecyclerView.
 * onViewCreated reads the tab from the arguments and the order and filter from the activity's
 * HomeMainViewModel. It then routes refresh and load-more to loadData and calls restoreState,
 * which either refills the list from a saved first page or starts a refresh. Loads share page,
 * cacheEnabled and the tids in items. A changed order or filter resets them through a refresh, and
 * onSaveInstanceState writes the keys that restoreState reads.
 */
package com.evnotra.ivfassist.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.entity.BBSTabBean
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.more.MoreFragmentHelper
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UserTagCache
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.FloatAppBarListBinding
import io.reactivex.disposables.Disposable
import app.util.DensityUtil
import java.util.concurrent.TimeUnit

class HomeSingleTabFragment : BaseViewBindingFragment<FloatAppBarListBinding>(),
    MoreFragmentHelper.SetToTopAble {
    /**
     * Set in onViewCreated; loadData, applyOrderAndFilter and getPageName dereference it, so they
     * must not run before that.
     */
    private var tabBean: BBSTabBean? = null
    private var order = 0
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
        }
    /**
     * Makes sure the content view is attached as the empty view only once, on the first completed
     * request.
     */
    private var emptyViewShown = false
    /**
     * Raw copy of the latest first page, taken before duplicates are removed, and saved to the
     * bundle together with lastRequestTime.
     */
    private var cachedItems: ArrayList<HomeFeedBean>? = null
    private var lastRequestTime = 0L
    private var disposable: Disposable? = null
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a successful load, so a
     * failed load-more asks for the same page again.
     */
    private var page = 1
    private var filter: String = ""
    private val pageSize = 20
    /**
     * Lets only the first load use cached data; cleared after any successful response or a
     * restored page.
     */
    private var cacheEnabled = true
    /**
     * Post ids of the previous page as received, which filterDuplicateTids uses to drop repeats on
     * load-more.
     */
    private val items: MutableList<Int> = mutableListOf()
    private val tabAdapter: CommonListAdapter by lazy {
        CommonListAdapter(requireContext(), 2)
    }
    private val TAG = "HomeSingleTabFragment"

    /**
     * Reuses the saved first page only when order and filter match the current ones and it is
     * under two minutes old; for example, saved 90000 ms ago passes the 120000 ms limit. A missing
     * cache list leaves let with success still false, so any failed check ends in a refresh.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        var success = false

        savedInstanceState?.let {
            val lastOrder = it.getInt("order", 0)
            val lastFilterValue = it.getString("filter", "")
            val lastRequestTime = it.getLong("last_request_time", 0L)
            val currentTimeMs = System.currentTimeMillis()

            if (lastOrder == order && filter == lastFilterValue && currentTimeMs - lastRequestTime < ONE_MINUTE_MS * 2) {
                val cache = it.getParcelableArrayList<HomeFeedBean>("cache") ?: return@let
                cacheEnabled = false
                // The restored list stands for page 1, so the next load-more asks for page 2.
                page++
                tabAdapter.addAll(cache, true)
                cachedItems = cache
                this.lastRequestTime = lastRequestTime
                success = true
            }
        }

        if (!success) {
            binding.lrv1.refresh()
        }
    }

    /**
     * Requests the current page with the current order, filter and cache flag; a refresh first
     * goes back to page 1 and re-enables load-more.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            binding.lrv1.setNoMore(false)
        }
        disposable = TServerImpl
            .getPostList2(context, tabBean!!.type, tabBean!!.bind_id, page, pageSize, order, filter, cacheEnabled)
            .subscribe({
                val currItems = it.toMutableList()
                // Only page 1 is kept for saving state, before duplicates are removed, and its
                // time starts the two-minute reuse window.
                if (page == 1) {
                    cachedItems = ArrayList(currItems)
                    lastRequestTime = System.currentTimeMillis()
                }
                filterDuplicateTids(currItems, items, isRefresh)

                // 刷新使用缓存之后，再刷新请求网络数据
                cacheEnabled = false
                tabAdapter.addAll(currItems, isRefresh)
                UserTagCache.getInstance()
                    .loadUserInfos(currItems, Tools.Jointor { it.authorid.toString() })
                // Reports the count left after duplicates are removed.
                binding.lrv1.refreshComplete(currItems.size)
                page++
            }, {
                // On failure, ends the refresh or load-more with zero items and leaves page
                // unchanged.
                binding.lrv1.refreshComplete(0)
            }, {
                if (emptyViewShown.not()) {
                    binding.lrv1.setEmptyView(binding.content)
                    emptyViewShown = true
                }
            })
    }

    /**
     * Drops items from a load-more page whose tid was on the previous page, then replaces lastTids
     * with every tid of this page, removed ones included. Example: previous [5,6,7] and new
     * [7,8,9] on load-more; 7 is removed, [8,9] remain and lastTids becomes [7,8,9].
     */
    private fun filterDuplicateTids(
        currItems: MutableList<HomeFeedBean>,
        lastTids: MutableList<Int>,
        isRefresh: Boolean,
    ) {
        val tids = mutableListOf<Int>()
        val iterator = currItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            tids.add(item.tid)
            // 界面刷新时不去重
            if (isRefresh.not() && lastTids.contains(item.tid)) {
                iterator.remove()
            }
        }
        lastTids.clear()
        lastTids.addAll(tids)
    }

    /**
     * Always stores the new values but refreshes only when one of them changed; the scroll is
     * posted so it runs after the refresh call.
     */
    private fun applyOrderAndFilter(order: Int, filter: String) {
        val sameOrder = this.order == order
        this.order = order
        val sameFilter = this.filter == filter
        this.filter = filter
        if (!sameOrder || !sameFilter) {
            // 同一个“同城tab”且不存在城市信息时，不刷新
            if (!tabBean!!.isSameCityTabAndNoCityExists()) {
                binding.lrv1.refresh()
                binding.lrv1.post {
                    binding.lrv1.scrollToPosition(0)
                }
            }
        }
    }

    override fun getPageName(): String {
        // Falls back to the base name when the tab or its name is null or empty.
        return if (tabBean?.name.isNullOrEmpty().not()) {
            tabBean!!.name
        } else {
            super.getPageName()
        }
    }

    override fun onDestroyView() {
        // Clears the adapter from the list being destroyed, since tabAdapter lives as long as the
        // fragment, and disposes the pending request so its callbacks no longer touch binding.
        binding.lrv1.swapAdapter(null, true)
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match those read in restoreState; a null cachedItems is read back there
        // as no cache.
        outState.putParcelableArrayList("cache", cachedItems)
        outState.putInt("order", order)
        outState.putString("filter", filter)
        outState.putLong("last_request_time", lastRequestTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabBean = arguments?.getSerializable("bbs_tab") as BBSTabBean? ?: BBSTabBean()

        // 禁止父布局拦截触摸事件
        binding.lrv1.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false still lets the list handle the touch itself.
            false
        }

        // A pool set before onViewCreated is shared with other lists; null leaves this list its
        // own pool.
        binding.lrv1.setRecycledViewPool(recycledViewPool)
        val decoration = Tools.createDivider(
            binding.lrv1.context,
            SPACE_COLOR,
            DensityUtil.dpToPx(0.5f),
            1
        )
        binding.lrv1.addItemDecoration(decoration)
        binding.lrv1.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.lrv1.adapter = LRecyclerViewAdapter(tabAdapter)
        binding.lrv1.setPullRefreshEnabled(true)
        binding.lrv1.setOnRefreshListener {
            loadData(true)
        }
        binding.lrv1.setLoadMoreEnabled(true)
        binding.lrv1.setOnLoadMoreListener {
            loadData(false)
        }
        binding.content.visibility = View.GONE
        binding.lrv1.visibility = View.VISIBLE
        binding.title.text = "此处暂无数据!"
        // Reading order and filter before observing means a first delivery with the same values
        // triggers no refresh in applyOrderAndFilter, and restoreState compares the saved values
        // against these.
        val viewModel = ViewModelProvider(requireActivity())[HomeMainViewModel::class.java]
        order = viewModel.order
        filter = viewModel.filter
        viewModel.orderAndFilter.observe(viewLifecycleOwner) {
            applyOrderAndFilter(it.order, it.filterValue)
        }
        restoreState(savedInstanceState)
    }

    override fun setToTop() {
        // Scrolls only while resumed, when binding is in place.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding.lrv1.scrollToPosition(0)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes the visibility to the adapter only while resumed, when binding and the list
        // exist.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            tabAdapter.updateVideoPlayer(binding.lrv1, userVisibleHint)
        }
    }

    companion object {
        private const val SPACE_COLOR = 0xfff2f2f2.toInt()
        private val ONE_MINUTE_MS = TimeUnit.MINUTES.toMillis(1)

        /**
         * Stores the tab under the bbs_tab key read in onViewCreated; a null tab becomes a default
         * BBSTabBean there.
         */
        fun newInstance(tabBean: BBSTabBean?): HomeSingleTabFragment {
            val args = Bundle()
            val fragment = HomeSingleTabFragment()
            args.putSerializable("bbs_tab", tabBean)
            fragment.arguments = args
            return fragment
        }
    }
}
