/*
 * Shows a paged home feed. Pull-to-refresh calls loadFeeds(true) and load-more calls
 * loadFeeds(false), and each requests TServerImpl.getFeed3 with the current filter and page. The
 * filter comes from the activity-scoped HomeMainViewModel, and a changed value triggers a refresh.
 * A first-page response is copied into cachedFeeds with its time and written to the saved state. A
 * fragment recreated with the same filter within two minutes then shows that copy instead of
 * refetching. Failed or empty loads fall back to feeds stored by PrefsUtil, and each successful
 * response then tries to insert one fixed ad.
 */
package com.evnotra.ivfassist.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UserTagCache
import com.evnotra.lib.bznettools.BaseObserver
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.FloatAppBarListBinding4

/**
 * 包含转运信息的知识库
 */
class FeedFragment : BaseViewBindingFragment<FloatAppBarListBinding4>() {

    companion object {
        fun newInstance(): FeedFragment {
            return FeedFragment()
        }
    }

    /**
     * Read only in initRecyclerView, so setRecycledViewPool must run before onViewCreated to take
     * effect.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private var filter = ""
    private var page = 1
    private var adapter: CommonListAdapter? = null
    private var loading = false
    private var cachedFeeds: List<HomeFeedBean>? = null
    private var lastRequestTime: Long = 0
    /**
     * 120000 ms, the longest age at which a saved first page is reused.
     */
    private val requestTimeMax = 2 * 60 * 1000

    // fixme 这个方法过于冗长，建议做一定拆分
    private fun loadFeeds(isRefresh: Boolean) {
        // Drops a refresh or load-more that starts while a request is in flight. Every onError and
        // onNext branch clears the flag.
        if (loading) return
        loading = true
        // Captured before subscribing because page is changed at the end of this method, which may
        // happen before the response arrives.
        val requestedPage = page
        TServerImpl.getFeed3(context, filter, page).subscribe(
            object : ResponseObserver<List<HomeFeedBean>>() {
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    binding.list.refreshComplete(0)
                    // 如果加载失败后本地数据为空，便尝试从缓存中读取
                    if (adapter?.itemCount == 0) {
                        PrefsUtil.observeHomeFeed()
                            .subscribe(object : BaseObserver<List<HomeFeedBean>>() {
                                override fun onNext(homeFeedBeans: List<HomeFeedBean>) {
                                    adapter?.appendData(homeFeedBeans)
                                    super.onNext(homeFeedBeans)
                                }
                            })
                    }
                    loading = false
                }

                override fun onNext(homeFeedBeans: List<HomeFeedBean>) {
                    if (homeFeedBeans.isNotEmpty()) {
                        // 页码为1即认为是刷新
                        if (requestedPage == 1) {
                            // Copied into an ArrayList so the cast in onSaveInstanceState holds.
                            cachedFeeds = ArrayList(homeFeedBeans)
                            lastRequestTime = System.currentTimeMillis()
                        }
                        // 尝试缓冲用户信息
                        UserTagCache.getInstance()
                            .loadUserInfos(homeFeedBeans, Tools.Jointor<HomeFeedBean> { t -> t.authorid.toString() })
                        // 刷新时
                        if (isRefresh) {
                            adapter?.replaceData(homeFeedBeans)
                        } else {
                            adapter?.appendData(homeFeedBeans)
                        }
                        binding.list.refreshComplete(homeFeedBeans.size)
                        loading = false
                        // Each non-empty page is persisted so later failed or empty loads have
                        // something to show.
                        PrefsUtil.saveHomeFeedAsync(homeFeedBeans)
                    } else {
                        binding.list.refreshComplete(0)
                        // 从最新开始刷到最后一页
                        if ((binding.list.adapter?.itemCount ?: 0) > 3 && 1 != page) {
                            ToastUtils.postShort("您已刷了很多帖子啦，请休息下稍后再来~")
                        } else {
                            PrefsUtil.observeHomeFeed()
                                .subscribe(object : BaseObserver<List<HomeFeedBean>>() {
                                    override fun onNext(homeFeedBeans: List<HomeFeedBean>) {
                                        adapter?.appendData(homeFeedBeans)
                                        super.onNext(homeFeedBeans)
                                    }
                                })
                        }
                        loading = false
                    }
                    // Runs on every successful response, empty or not. loadAds skips the request
                    // once the adapter already holds an ad.
                    loadAds()
                    super.onNext(homeFeedBeans)
                }
            })
        page = 0
    }

    private fun applyFilter(filter: String) {
        var refresh = false
        // Refreshes only when the filter really changes, so the same value delivered again does
        // nothing.
        if (this.filter != filter) refresh = true
        this.filter = filter
        if (refresh) {
            binding.list.refresh()
            // Posted so the scroll runs after the refresh has been started.
            binding.list.post { binding.list.scrollToPosition(0) }
        }
    }

    private fun initRecyclerView() {
        val itemDecoration = Tools.createDivider(
            binding.list.context,
            Color.parseColor("#FFF2F2F2"),
            DensityUtil.dpToPx(.5f),
            LinearLayoutManager.VERTICAL
        )
        binding.list.addItemDecoration(itemDecoration)
        binding.list.setRecycledViewPool(recycledViewPool)
        binding.list.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = CommonListAdapter(requireContext(), 1)
        // Clicking scrolls to the top and refreshes, which goes through the refresh listener to
        // loadFeeds(true).
        adapter!!.setClickListener { reload() }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.list.adapter = lRecyclerViewAdapter
    }

    private fun reload() {
        binding.list.scrollToPosition(0)
        binding.list.refresh()
    }

    /**
     * 如果超过2分钟，则进行刷新
     * @param savedInstanceState 恢复
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // this.filter was already set from the view model in onViewCreated. The cache is
            // reused only if both the filter and the age check pass. For example, a save 90 s ago
            // with the same filter restores the list, while 130 s triggers a refresh.
            val lastRequestTime = savedInstanceState.getLong("last_request_time", 0)
            val filter = savedInstanceState.getString("filter", "")
            // 任一一个是假时，将会进行刷新
            if (this.filter == filter && System.currentTimeMillis() - lastRequestTime < requestTimeMax) {
                val cache =
                    savedInstanceState.getParcelableArrayList<HomeFeedBean>("cache")
                if (cache != null) {
                    adapter?.addAll(cache, true)
                    cachedFeeds = cache
                    this.lastRequestTime = lastRequestTime
                    return
                }
            }
        }
        // Reached on first creation, a stale or filter-mismatched state, or a missing cache.
        binding.list.refresh()
    }

    private fun loadAds() {
        val config = IvfApplication.getInstance().config
        // Missing config or ad ids give 0, so no ad is requested.
        val feedsHardId = config?.ad_ids?.feeds_hard_id ?: 0
        if (feedsHardId <= 0) return
        // 自营广告位广告
        if (adapter?.advertise == null) {
            TServerImpl.getPicAdv2(context, feedsHardId)
                .subscribe(object : BaseObserver<List<HomeFeedBean>>() {
                    override fun onNext(homeFeedBeans: List<HomeFeedBean>) {
                        val bean = homeFeedBeans.firstOrNull()
                        if (bean != null) {
                            // Only the first returned item is used, marked fixed and inserted at
                            // position 2.
                            bean.isFixedAD = true
                            adapter?.insertAdvertise(2, bean)
                        }
                        super.onNext(homeFeedBeans)
                    }
                })
        }
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    override fun onDestroyView() {
        // 兼容unbind
        binding.list.swapAdapter(null, true)
        super.onDestroyView()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null cachedFeeds is written as null. Restore then sees no cache and refreshes.
        outState.putParcelableArrayList("cache", cachedFeeds as ArrayList<HomeFeedBean>?)
        outState.putLong("last_request_time", lastRequestTime)
        outState.putString("filter", filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        binding.list.setPullRefreshEnabled(true)
        binding.list.setLoadMoreEnabled(true)
        binding.list.setOnRefreshListener { loadFeeds(true) }
        binding.list.setOnLoadMoreListener { loadFeeds(false) }
        binding.list.setFooterViewHint("", " ", "")
        // 监听filter
        val mainViewModel = ViewModelProvider(requireActivity())[HomeMainViewModel::class.java]
        // Set before restoreState so its filter comparison uses the current value.
        filter = mainViewModel.filter ?: ""
        val orderAndFilter = mainViewModel.orderAndFilter
        // Only the second component is used as the filter, and the first is ignored.
        orderAndFilter.observe(viewLifecycleOwner) { (_, newFilter) -> applyFilter(newFilter) }
        restoreState(savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes the value just set to the adapter's video player. Before the view exists the
        // adapter is null and this does nothing.
        adapter?.updateVideoPlayer(binding.list, userVisibleHint)
    }
}
