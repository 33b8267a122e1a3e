/*
 * Shows a paged list of essence posts with pull-to-refresh and load-more, backed by
 * EssencePostVModel. onCreate sets up the status bar, the list and the empty view, subscribes to
 * the model's postData, and then asks for the first page. Both refresh and load-more go through
 * loadData into the model. Each result comes back through one observer: a page numbered 1 replaces
 * the list, and a page shorter than its limit marks the end. After every result the empty view or
 * the list is shown.
 */
package com.evnotra.ivfassist.ui.bbs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.EssencePostListBean
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.home.CommonListAdapter
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.getColorCompat
import com.evnotra.lib.utilandview.extension.getDrawableCompat
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.TitleListBinding2
import com.github.jdsjlzx.ItemDecoration.DividerDecoration
import app.util.StatusBarUtil

class EssencePostActivity : BaseViewBindingActivity<TitleListBinding2>() {
  companion object {
    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case.
     */
    fun start(context: Context) {
      Intent(context, EssencePostActivity::class.java).apply {
        if (context !is Activity) {
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
      }.also {
        context.startActivity(it)
      }
    }
  }

  private val viewModel: EssencePostVModel by lazy {
    ViewModelProvider(this)[EssencePostVModel::class.java]
  }

  /**
   * Holds the actual post items; initRecyclerView wraps it in an LRecyclerViewAdapter, and
   * observeData adds and clears its data.
   */
  private val adapter: CommonListAdapter by lazy { CommonListAdapter(this, 0) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initStatusBar()
    initRecyclerView()
    initEmptyView()
    observeData()
    loadData(true)
  }

  private fun observeData() {
    // Dropping earlier observers first means a repeated call to observeData does not register this
    // owner twice and handle each result twice.
    viewModel.postData.removeObservers(this)
    viewModel.postData.observe(this) { statusResult: StatusResult<EssencePostListBean> ->
      when (statusResult.status) {
        StatusResult.Status.SUCCESS -> {
          val essencePostListBean = statusResult.data
          essencePostListBean?.let {
            // Page 1 means a refresh, so old items are cleared and load-more is enabled again,
            // even if an earlier page had marked the end.
            if (it.page == 1) {
              adapter.removeAll()
              binding.lrvPost.setNoMore(false)
            }
            adapter.addAll(it.list)
            binding.lrvPost.refreshComplete(it.list.size)
            // With limit 10 and 7 items returned, this is the last page, so load-more is turned
            // off.
            if (it.list.size < it.limit) {
              binding.lrvPost.setNoMore(true)
            }
          }
          updateEmptyView(adapter.data.isEmpty())
        }
        StatusResult.Status.ERROR -> {
          // Ends the refresh or load-more indicator with no new items, and keeps the items already
          // shown.
          binding.lrvPost.refreshComplete(0)
          updateEmptyView(adapter.data.isEmpty())
        }
        // The empty view is re-evaluated after every result, from whatever the adapter holds at that
        // moment.
        StatusResult.Status.COMPLETE -> updateEmptyView(adapter.data.isEmpty())
        else -> {}
      }
    }
  }

  private fun initStatusBar() {
    StatusBarUtil.setStatusBarColor(this, Color.WHITE, Color.WHITE, true)
    binding.titleBar.binding.root.setBackgroundColor(getColorCompat(R.color.c_ffffff))
  }

  private fun initRecyclerView() {
    with(binding.lrvPost) {
      layoutManager = LinearLayoutManager(context)
      addItemDecoration(
        DividerDecoration.Builder(this@EssencePostActivity)
          .setColor(Color.parseColor("#F2F2F2"))
          .setHeight(0.5f.dpToPx())
          .setPadding(15f.dpToPx())
          .build()
      )
      // Inside with(), the bare name adapter means the recycler's own property, so the activity's
      // list adapter has to be qualified.
      adapter = LRecyclerViewAdapter(this@EssencePostActivity.adapter)
      setPullRefreshEnabled(true)
      // A refresh resets the model to page 1; a load-more asks for the page after the last
      // successful one.
      setOnRefreshListener { loadData(true) }
      setLoadMoreEnabled(true)
      setOnLoadMoreListener { loadData(false) }
    }
  }

  private fun initEmptyView() {
    with(binding.lEmptyView) {
      emptyText.text = getString(R.string.str_no_post)
      image.setImageDrawable(getDrawableCompat(R.drawable.ic_empty_no_post))
    }
  }

  private fun loadData(isRefresh: Boolean) {
    viewModel.loadPosts(isRefresh)
  }

  // Shows the empty view instead of the list when there is no data.
  private fun updateEmptyView(isEmpty: Boolean) {
    // The empty view and the list are always given opposite visibility, so only one of them shows
    // at a time.
    binding.lEmptyView.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    binding.lrvPost.visibility = if (isEmpty) View.GONE else View.VISIBLE
  }
}
