/*
 * Lists posts tied to a hospital, filtered by the tagId and sort held in the fragment arguments,
 * ten per page with load-more. Create it through newInstance, because the lazy argument getters
 * call requireArguments. onViewCreated sets up the list and fires the first load, and each later
 * page comes from the load-more listener. A scroll listener keeps isAtTop current for the host,
 * and the empty view is hidden once any item is loaded.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity
import com.evnotra.ivfassist.ui.home.CommonListAdapter
import com.evnotra.ivfassist.util.UserTagCache
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.DividerItemDecoration2
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.RecyclerButtonBinding

class HospitalDetailPostFragment : BaseViewBindingFragment<RecyclerButtonBinding>() {
    private val hospitalId: Int by lazy { requireArguments().getInt("hospitalId") }
    private val tagId: Int by lazy { requireArguments().getInt("tagId") }
    private val sort: Int by lazy { requireArguments().getInt("sort") }
    private val adapter by lazy {
        CommonListAdapter(context, 9)
    }

    private var scrollView: NestedScrollView? = null
    /**
     * Next page to request, starting at 1 and advanced only after a successful response, so a
     * failed or dropped response does not skip a page.
     */
    private var page = 1
    /**
     * True when the list cannot scroll further up. The host can read it, but only this fragment
     * writes it, through setAtTop.
     */
    var isAtTop = true
        private set

    companion object {
        fun newInstance(hospitalId: Int, tagId: Int, sort: Int) =
            HospitalDetailPostFragment().apply {
                arguments = Bundle().apply {
                    putInt("hospitalId", hospitalId)
                    putInt("tagId", tagId)
                    putInt("sort", sort)
                }
            }
    }

    private fun onLoadMore() {
        loadPosts(false)
    }

    private fun onPostClick(view: View) {
        NewSendPostActivity.startGraduation(context, false)
        UmengHelper.trackHospitalWikiDetail("Post")
    }

    fun setAtTop(top: Boolean) {
        isAtTop = top
    }

    private fun loadPosts(top: Boolean) {
        // Requests the current page with a page size of 10. The same 10 is the threshold below
        // which no further pages are assumed.
        TServerImpl.getDoctorPostList2(context, hospitalId, tagId, page, 10, sort)
            .subscribe(object : ResponseObserver<List<HomeFeedBean>>() {
                override fun onNext(homeFeedBeans: List<HomeFeedBean>) {
                    super.onNext(homeFeedBeans)
                    // Responses that arrive after the activity is gone are dropped before binding
                    // or page is touched.
                    if (Tools.isActivityGone(activity)) {
                        return
                    }
                    // top is true only for the first load from onViewCreated and false for every
                    // load-more page.
                    adapter.addAll(homeFeedBeans, top)
                    UserTagCache.getInstance()
                        .loadUserInfos(homeFeedBeans) { it.authorid.toString() }
                    page++
                    binding.recyclerView.refreshComplete(homeFeedBeans.size)
                    // A short page ends paging. With 7 results the list stops asking for more,
                    // while exactly 10 allows one more request, which may come back empty.
                    if (homeFeedBeans.size < 10) {
                        binding.recyclerView.setNoMore(true)
                    }
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    if (!Tools.isActivityGone(activity)) {
                        // On error the footer is closed and load-more is turned off, so one
                        // failure stops paging for this fragment instance.
                        binding.recyclerView.refreshComplete(0)
                        binding.recyclerView.setNoMore(true)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    // The empty view stays visible only while the adapter holds no items. It is
                    // toggled here when the stream completes, and onError does not touch it.
                    scrollView?.isGone = adapter.itemCount > 0
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView = view.findViewById(R.id.scroll_view)
        scrollView?.findViewById<TextView>(R.id.empty_text_view)?.text = "暂无与该医院相关的内容"

        binding.actionButton.setOnClickListener { onPostClick(it) }
        val divider = DividerItemDecoration2.createFromResource(context, R.drawable.divider_item_decoration_1dp, 1).apply {
            setSkipEdges(false, false)
        }
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = LRecyclerViewAdapter(adapter)
        // Only load-more is enabled and there is no pull-to-refresh, so page never resets to 1.
        binding.recyclerView.setPullRefreshEnabled(false)
        binding.recyclerView.setLoadMoreEnabled(true)
        binding.recyclerView.setOnLoadMoreListener { onLoadMore() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false at the top, so the flag is true exactly when no
                // upward scroll is possible. It starts as true and changes only on scroll events.
                setAtTop(!binding.recyclerView.canScrollVertically(-1))
            }
        })
        loadPosts(true)
    }
}
