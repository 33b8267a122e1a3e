/*
 * Builds the channel page as a vertical list of sections taken from one index response. A
 * pull-to-refresh, or the refresh started in onViewCreated, calls ChannelViewModel.loadIndex, and
 * the result comes back through its status LiveData. On success applyIndex gives each non-empty
 * part of the response to ChannelAdapter and records one section-type code per part. On failure
 * only the refresh indicator is stopped, so sections already shown stay in place.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerPageBinding4
import app.util.StatusBarUtil
import com.evnotra.ivfassist.entity.PolymericIndexBean
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class ChannelFragment : BaseViewBindingFragment<RecyclerPageBinding4>() {

    /**
     * Scoped to this fragment, so the refresh listener and the status observer share one ViewModel
     * instance.
     */
    private val viewModel: ChannelViewModel by lazy {
        ViewModelProvider(this).get(ChannelViewModel::class.java)
    }

    private val adapter: ChannelAdapter by lazy {
        ChannelAdapter(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.setStatusBar(requireActivity(), Color.WHITE, Color.WHITE, true)

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Tapping the empty text opens community search with both extra arguments null, then
        // records a "Search" event.
        binding.emptyText.setOnClickListener {
            CommunitySearchActivity.launch(
                context,
                null,
                null
            )
            UmengHelper.trackChannelNavigateBar("Search")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The list takes the section adapter wrapped in LRecyclerViewAdapter rather than the
        // adapter itself.
        binding.recyclerView.adapter  = LRecyclerViewAdapter(adapter)
        // Pull-to-refresh is on and load-more is off, because the whole page comes from one
        // request with no paging.
        binding.recyclerView.setPullRefreshEnabled(true)
        binding.recyclerView.setLoadMoreEnabled(false)

        binding.recyclerView.setOnRefreshListener {
            viewModel.loadIndex()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A recreated
        // view gets the latest status again.
        viewModel.status.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                applyIndex(it.data!!)
            } else {
                // refreshComplete(0) only ends the refresh indicator.
                binding.recyclerView.refreshComplete(0)
            }
        }

        // This starts a refresh through the listener above, so the first load takes the same path
        // as a pull.
        binding.recyclerView.refresh()
    }

    /**
     * The order of the add calls fixes the order of codes in the list, whatever order the response
     * has. Example: a response with a banner and articles only gives [2, 1], and
     * refreshComplete(2).
     */
    private fun applyIndex(bean: PolymericIndexBean) {
        // each entry is the section type shown by the adapter
        val list = ArrayList<Int>()

        val adBanner = bean.ad_banner
        // The banner section needs both ad_banner and its normal part to be non-null. An empty
        // live, article or video list adds no section.
        if (adBanner != null && adBanner.normal != null) {
            list.add(2)
            adapter.setAdBanner(adBanner)
        }

        val liveList = bean.live_list
        if (!liveList.isNullOrEmpty()) {
            list.add(0)
            adapter.setLiveList(liveList)
        }

        val pinnedLiveList = bean.live_list_hw
        if (!pinnedLiveList.isNullOrEmpty()) {
            list.add(4)
            adapter.setPinnedLiveList(pinnedLiveList)
        }

        val articleList = bean.article_list
        if (!articleList.isNullOrEmpty()) {
            list.add(1)
            adapter.setArticleList(articleList)
        }

        val videoList = bean.video_list
        if (!videoList.isNullOrEmpty()) {
            list.add(3)
            adapter.setVideoList(videoList)
        }

        adapter.addAll(list, true)
        // The refresh ends with the number of sections added.
        binding.recyclerView.refreshComplete(list.size)
    }

    /**
     * Hosts this fragment inside CommonActivity with an empty Intent. open is only another name
     * for launch.
     */
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            CommonActivity.launchWithIntent(
                context,
                ChannelFragment::class.java,
                Intent()
            )
        }

        @JvmStatic
        fun open(context: Context) = launch(context)
    }
}
