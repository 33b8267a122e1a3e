/*
 * Shows the diary post feed in a two-column staggered grid, with pull-to-refresh and paged loading
 * of 10 posts per request. Refresh and load-more both go through loadPosts, which resets or
 * advances the shared page counter and passes the results to DiaryPostAdapter.addAll. When a load
 * completes, the background colour, the empty-state text and the send-post button are switched
 * based on whether the adapter holds any items.
 */
package com.evnotra.ivfassist.ui.bbs.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.FloatAppBarBinding2 as FloatAppBarBinding
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.widget.dialog.SendPostDialogFragment
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class IVFDiaryPostListActivity : ViewBindingToolBarActivity<FloatAppBarBinding>() {
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page arrives.
     */
    private var page = 1
    private lateinit var adapter: DiaryPostAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("试管日记")
        val staggered = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the grid does not move items between columns by itself. The
        // scroll listener below asks it to reassign spans when the scroll state changes.
        staggered.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.layoutManager = staggered
        adapter = DiaryPostAdapter(context)
        val lAdapter = LRecyclerViewAdapter(adapter)
        binding.recyclerView.adapter = lAdapter
        binding.recyclerView.setOnRefreshListener { refreshData() }
        binding.recyclerView.setOnLoadMoreListener { loadMoreData() }
        // The first load is started here, after the refresh and load-more listeners have been
        // registered.
        binding.recyclerView.refresh()
        binding.frameLayout.setOnClickListener { openSendPostDialog(it) }
        binding.recyclerView.addOnScrollListener(StaggeredSpanScrollListener(staggered))
    }

    class StaggeredSpanScrollListener(private val manager: StaggeredGridLayoutManager) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            manager.invalidateSpanAssignments()
        }
    }

    private fun refreshData() {
        loadPosts(true)
    }

    private fun loadMoreData() {
        loadPosts(false)
    }

    private fun loadPosts(refresh: Boolean) {
        if (refresh) {
            // A refresh also clears the no-more flag, so load-more works again after the end of
            // the list was reached.
            page = 1
            binding.recyclerView.setNoMore(false)
        }
        TServerImpl.getDiaryList2(this, page, 10)
            .subscribe(object : ResponseObserver<MutableList<HomeFeedBean>>() {
                override fun onNext(list: MutableList<HomeFeedBean>) {
                    super.onNext(list)
                    // Because page only advances on a non-empty result, a failed or empty response
                    // leaves it as is, and the same page is requested again next time.
                    if (list.isNotEmpty()) {
                        adapter.addAll(list, refresh)
                        binding.recyclerView.refreshComplete(list.size)
                        page++
                    } else {
                        // An empty refresh clears the old items. An empty load-more leaves them in
                        // place.
                        if (refresh) adapter.addAll(list, true)
                        binding.recyclerView.refreshComplete(0)
                        binding.recyclerView.setNoMore(true)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // Ends the refresh or load-more indicator without adding items.
                    binding.recyclerView.refreshComplete(0)
                    super.onError(errCode, errMsg)
                }

                override fun onComplete() {
                    super.onComplete()
                    // A white background and the empty-state text are shown when there are no
                    // items. The send-post button is shown only while items exist.
                    binding.contentLayout.setBackgroundColor(
                        if (adapter.getData().isEmpty()) 0xffffffff.toInt() else 0xffe5e5e5.toInt()
                    )
                    binding.textView.visibility =
                        if (adapter.getData().isEmpty()) View.VISIBLE else View.GONE
                    binding.frameLayout.visibility =
                        if (adapter.getData().isNotEmpty()) View.VISIBLE else View.GONE
                }
            })
    }

    private fun openSendPostDialog(view: View) {
        SendPostDialogFragment.newInstance(supportFragmentManager, 1)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, IVFDiaryPostListActivity::class.java)
            )
        }
    }
}
