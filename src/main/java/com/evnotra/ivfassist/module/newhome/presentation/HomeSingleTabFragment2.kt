/*
 * Shows one forum tab's feed as a paged, pull-to-refresh list. Pages are fetched with
 * TServerImpl.getFeed22 and fed into a CommonListAdapter wrapped by LRecyclerViewAdapter. The
 * first load waits until both onViewCreated and onResume have run. It can reuse a saved first page
 * instead of requesting one. Sort order and filter come from the activity-scoped
 * HomeMainViewModel, and a change to either reloads from page 1. Load-more batches drop posts
 * already present in the previous batch, and a fixed ad is inserted at the third position if the
 * adapter has none yet.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.BBSTabBean
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.home.CommonListAdapter
import com.evnotra.ivfassist.ui.home.HomeMainViewModel
import com.evnotra.ivfassist.ui.more.MoreFragmentHelper
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UserTagCache
import com.evnotra.lib.bznettools.BaseObserver
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.FloatAppBarListBinding
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import app.util.DensityUtil

class HomeSingleTabFragment2 : BaseViewBindingFragment<FloatAppBarListBinding>() , MoreFragmentHelper.SetToTopAble {
    companion object {
        /**
         * The bean is stored under "bbs_tab", which onViewCreated reads back; a null bean is
         * replaced there by a default BBSTabBean.
         */
        fun newInstance(bean: BBSTabBean?): HomeSingleTabFragment2 {
            val bundle = Bundle()
            val fragment = HomeSingleTabFragment2()
            bundle.putSerializable("bbs_tab", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var tabBean: BBSTabBean? = null
    /**
     * Compared with the saved order in initRefresh to decide whether the restored cache is still
     * valid.
     */
    private var order = 0
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private var emptyViewShown = false
    /**
     * Holds only the latest first page, copied when pageNum is 1, and written to the saved state
     * under "cache".
     */
    private var cachedFeeds: ArrayList<HomeFeedBean>? = null
    private var lastRequestTime: Long = 0
    private var disposable: Disposable? = null
    /**
     * viewCreated and resumed together gate initRefresh, so loading starts only once both
     * onViewCreated and onResume have happened.
     */
    private var viewCreated = false
    private var resumed = false
    private var savedState: Bundle? = null
    /**
     * The next page to request: reset to 1 on refresh and incremented after each successful load
     * or cache restore.
     */
    private var pageNum = 1
    private var filter: String? = ""
    private val PAGE_SIZE = 20
    private var firstPage = true
    //记录发现定时刷新和手动刷新中的重复的帖子
    private val lastTids: MutableList<Int> = ArrayList()

    /**
     * Lazy, so requireContext() runs on first access, which must happen while the fragment is
     * attached.
     */
    private val tabAdapter by lazy {
        CommonListAdapter(requireContext(), 2)
    }


    /**
     * Must be called before onViewCreated, where the pool is handed to the list.
     */
    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool?) {
        recycledViewPool = viewPool
    }

    override fun getUmengStaticsName(): String {
        // Falls back to the superclass name when there is no tab bean or its name is null or
        // empty.
        return (if (tabBean != null) tabBean!!.getName() else null).takeIf { !it.isNullOrEmpty() } ?: super.getUmengStaticsName()
    }

    override fun onDestroyView() {
        // The adapter is detached and the pending feed request disposed so its callbacks no longer
        // reach the list after the view is gone.
        binding.lrv1.swapAdapter(null, true)
        if (disposable != null) {
            disposable!!.dispose()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Consumes the state kept by onViewCreated; clearing viewCreated afterwards makes later
        // resumes return early in initRefresh until the view is recreated.
        initRefresh(savedState)
        savedState = null
        viewCreated = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back by initRefresh to decide whether the cached page can be reused.
        outState.putParcelableArrayList("cache", cachedFeeds)
        outState.putInt("order", order)
        outState.putString("filter", filter)
        outState.putLong("last_request_time", lastRequestTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = arguments?.getSerializable("bbs_tab") as BBSTabBean?
        tabBean = item ?: BBSTabBean()

        // Asks the parent not to intercept touches on the list; returning false still lets the
        // list handle the event itself.
        binding.lrv1.setOnTouchListener { v: View, event: MotionEvent? ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.lrv1.setRecycledViewPool(recycledViewPool)

        //添加分割线
        val decoration = Tools.createDivider(
            binding.lrv1.context,
            -0xd0d0e,
            DensityUtil.dpToPx(0.5f),
            DividerItemDecoration.VERTICAL
        )
        binding.lrv1.addItemDecoration(decoration)

        binding.lrv1.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val adapter = LRecyclerViewAdapter(tabAdapter)
        binding.lrv1.adapter = adapter
        binding.lrv1.setPullRefreshEnabled(true)
        // Pull-to-refresh loads page 1 with loadData(true), and load-more appends the next page
        // with loadData(false).
        binding.lrv1.setOnRefreshListener { loadData(true) }
        binding.lrv1.setLoadMoreEnabled(true)
        binding.lrv1.setOnLoadMoreListener { loadData(false) }

        binding.content.visibility = View.GONE
        binding.lrv1.visibility = View.VISIBLE
        binding.title.text = "此处暂无数据!"

        // Scoped to the activity, so every tab shares one order and filter; current values are
        // copied first, so an unchanged value from the observer triggers no reload.
        val model = ViewModelProvider(requireActivity())[HomeMainViewModel::class.java]
        order = model.order
        filter = model.filter
        model.orderAndFilter.observe(viewLifecycleOwner) { orderAndFilter ->
            setOrderAndFilter(
                orderAndFilter.order,
                orderAndFilter.filterValue
            )
        }

        viewCreated = true
        savedState = savedInstanceState
        // On first creation resumed is still false, so this returns early and the load happens in
        // onResume.
        initRefresh(savedInstanceState)
    }

    override fun setToTop() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) binding.lrv1.scrollToPosition(0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            tabAdapter.updateVideoPlayer((binding.lrv1), userVisibleHint)
        }
    }

    private val TAG = "HomeSingleTabFragment"
    private fun initRefresh(savedInstanceState: Bundle?) {
        Log.e(TAG, "initRefresh: " + viewCreated + ", " + resumed + ", " + tabBean?.name)
        // Example: order and filter unchanged and saved 90 s ago is under 120000 ms, so the cache
        // is shown and pageNum goes from 1 to 2 without a request; at 150 s it falls through to
        // refresh().
        if (!(viewCreated && resumed)) return
        if (savedInstanceState != null) {
            val saveOrder = savedInstanceState.getInt("order", 0)
            val saveFilter = savedInstanceState.getString("filter", "")
            val saveRequestTime = savedInstanceState.getLong("last_request_time", 0)
            //帖子列表排序和帖子列表过滤都没变，且没过期
            if (saveOrder == order && filter == saveFilter && (System.currentTimeMillis() - saveRequestTime) < 2 * 60 * 1000) {
                val cache =
                    savedInstanceState.getParcelableArrayList<HomeFeedBean>("cache")
                if (cache != null) {
                    firstPage = false
                    pageNum++
                    tabAdapter.addAll(cache, true)
                    cachedFeeds = cache
                    lastRequestTime = saveRequestTime
                    return
                }
                //缓存没有，需要自行刷新
            }
        }
        // Starts the list's refresh, which calls the refresh listener and so loadData(true).
        binding.lrv1.refresh()
        Log.e(TAG, "initRefresh: " + tabBean?.name)
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
            // Re-enables load-more, which may have been switched off by an earlier last page.
            binding.lrv1.setNoMore(false)
        }
        val feedRequest =
            TServerImpl.getFeed22(
                context,
                tabBean!!.type,
                tabBean!!.bind_id,
                pageNum,
                filter
            )
        this.disposable = feedRequest.subscribe(
            Consumer { homeFeedBeans: List<HomeFeedBean> ->
                val currentHomeFeedBeans =
                    ArrayList(homeFeedBeans)

                // Only the first page is cached and timestamped for restoring later.
                if (pageNum == 1) {
                    cachedFeeds = ArrayList(currentHomeFeedBeans)
                    lastRequestTime = System.currentTimeMillis()
                }
                //进行去重保证不会出现刷新时出现相同的
                filterDuplicates(currentHomeFeedBeans, lastTids, isRefresh)
                firstPage = false
                tabAdapter.addAll(currentHomeFeedBeans, isRefresh)
                UserTagCache.getInstance().loadUserInfos(
                    currentHomeFeedBeans, Tools.Jointor<HomeFeedBean> { bean: HomeFeedBean ->
                        bean.authorid.toString()
                    })
                // Reports the count left after duplicate removal.
                binding.lrv1.refreshComplete(currentHomeFeedBeans.size)
                pageNum++

                loadFixedAd()
            } ,
            Consumer { throwable: Throwable? ->
                binding.lrv1.refreshComplete(
                    0
                )
            },
            Action {
                // The empty view is attached only on the first completed request.
                if (!emptyViewShown) {
                    binding.lrv1.setEmptyView(binding.content)
                    emptyViewShown = true
                }
            })
    }

    /**
     * 加载栏目固定广告
     */
    private fun loadFixedAd() {
        val adIds = IvfApplication.getInstance().config?.ad_ids
        // Defaults to 0 when the config or its ad ids are missing, which skips the ad request.
        val feeds_hard_id = adIds?.feeds_hard_id ?: 0
        if (feeds_hard_id > 0 && tabAdapter.advertise == null) {
            TServerImpl.getPicAdv2(context, feeds_hard_id)
                .subscribe(object : BaseObserver<List<HomeFeedBean>>() {
                    override fun onNext(homeFeedBeans: List<HomeFeedBean>) {
                        val advertise = homeFeedBeans.firstOrNull()
                        if (advertise != null) {
                            advertise.setFixedAD(true) //设为固定的广告位
                            // Index 2 puts the ad third in the list.
                            tabAdapter.insertAdvertise(2, advertise) //固定在第三位
                        }
                        super.onNext(homeFeedBeans)
                    }
                })
        }
    }

    // 过滤重复帖子
    private fun filterDuplicates(
        homeFeedBeans: MutableList<HomeFeedBean>,
        lastTids: MutableList<Int>,
        refresh: Boolean
    ) {
        val currentTids: MutableList<Int> = ArrayList()
        val iterator = homeFeedBeans.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            val tid = bean.tid
            currentTids.add(tid)
            // A refresh keeps every post but still records its tids for the next load-more.
            if (!refresh && lastTids.contains(tid)) {
                iterator.remove()
            }
        }
        // 更新缓存
        lastTids.clear()
        lastTids.addAll(currentTids)
    }


    private fun setOrderAndFilter(order: Int, filter: String) {
        // Each comparison is made before the field is overwritten with the new value.
        val sameOrder = this.order == order
        this.order = order
        val sameFilter = this.filter == filter
        this.filter = filter
        if (!sameOrder || !sameFilter) {
            // When isSameCityTabAndNoCityExists() is true, the new values are stored but no reload
            // happens.
            if (!tabBean!!.isSameCityTabAndNoCityExists()) {
                binding.lrv1.refresh()
                // Posted so the scroll to the top runs after the refresh has started.
                binding.lrv1.post { binding.lrv1.scrollToPosition(0) }
            }
        }
    }
}
