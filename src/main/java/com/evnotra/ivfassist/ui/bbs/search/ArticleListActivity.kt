/*
 * Shows a searchable, paged list of articles. The activity gives a search key to
 * ArticleListViewModel, asks it for the first page on refresh and for the next page on load-more,
 * and renders the view model's two LiveData streams into ArticleListAdapter inside the
 * pull-to-refresh list. The key comes from the launch intent or from the IME search action, and is
 * reset to null when the input is cleared. Every reload goes through binding.listView.refresh(),
 * which runs the refresh listener and so reloadFirstPage. Launch it through the Navigator
 * companion so the key travels as an intent extra.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchListBinding3
import app.input.BaseTextWatcher
import app.util.DensityUtil
import app.util.ChannelUtil
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.SectionDividerDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.evnotra.ivfassist.entity.ArticleBean
import com.github.jdsjlzx.ItemDecoration.DividerDecoration

class ArticleListActivity : ViewBindingToolBarActivity<SearchListBinding3>() {

    /**
     * Created on first use. The same instance is wrapped by LRecyclerViewAdapter in initViews, so
     * items added here appear in the list.
     */
    val adapter by lazy {
        ArticleListAdapter(this)
    }

    val viewModel by lazy {
        // Scoped to this activity, so the page number and search key survive configuration
        // changes.
        ViewModelProvider(this)[ArticleListViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("文章列表")
        initViews()

        // First-page results are rendered with isRefresh true, and load-more results in the next
        // observer with false.
        viewModel.firstPageResult.observe(this) {
            renderResult(it, true)
        }

        viewModel.moreResult.observe(this) {
            renderResult(it, false)
        }

        // This is null when the activity is launched without a key. It is put into both the input
        // box and the view model before the first load, so the query matches the visible text.
        val searchKey = intent.getStringExtra(EXTRA_SEARCH_KEY)
        binding.searchInput.setText(searchKey)
        viewModel.searchKey = searchKey

        // Runs the refresh listener, so the first page is requested with the key just set.
        binding.listView.refresh()
    }

    private fun initViews() {
        binding.listView.run {
            setFooterViewHint(null, "已展示全部内容", null)
            layoutManager = LinearLayoutManager(this@ArticleListActivity)
            addItemDecoration(SectionDividerDecoration().apply {
                setColor(Color.TRANSPARENT)
                setSectionPosition(1)
                setOffset(DensityUtil.dip2px(8f).toFloat())
            })
            addItemDecoration(
                DividerDecoration.Builder(this@ArticleListActivity.context)
                    .setPadding(DensityUtil.dip2px(16f).toFloat())
                    .setColor(Color.TRANSPARENT)
                    .build()
            )
            adapter = LRecyclerViewAdapter(this@ArticleListActivity.adapter)
            setPullRefreshEnabled(true)
            setOnRefreshListener {
                refreshData()
            }
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                loadMoreData()
            }
        }

        binding.searchInput.setOnClickListener(::trackSearchClick)
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchKey = binding.searchInput.text.toString()
                binding.listView.refresh()
                ChannelUtil.hideKeyboard(v, v.context)
                true
            } else false
        }
        binding.searchInput.addTextChangedListener(object : BaseTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box drops the filter at once and reloads the unfiltered list.
                // Non-empty edits do not search until the search action.
                if (s.isNullOrEmpty()) {
                    viewModel.searchKey = null
                    binding.listView.refresh()
                }
            }
        })
    }

    private fun refreshData() {
        viewModel.reloadFirstPage()
    }

    private fun loadMoreData() {
        viewModel.loadNextPage()
    }

    private fun renderResult(result: StatusResult<List<ArticleBean>>, isRefresh: Boolean) {
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                adapter.addAll(result.data, isRefresh)
                // Passing the item count ends the refresh or load-more spinner. An empty page
                // marks the list as exhausted, so the footer shows its end hint.
                binding.listView.refreshComplete(result.data!!.size)
                if (result.data!!.isEmpty()) {
                    binding.listView.setNoMore(true)
                }
            }
            StatusResult.Status.ERROR -> {
                // A failed request still ends the spinner, with zero new items. The view model
                // then steps its page back, so the same page is asked for again.
                binding.listView.refreshComplete(0)
            }
            else -> {}
        }
    }

    private fun trackSearchClick(v: View) {
        UmengHelper.trackChannelArticleList("Search")
    }

    companion object Navigator {

        private const val EXTRA_SEARCH_KEY = "search_key"

        @JvmStatic
        fun launch(context: Context) {
            start(context)
        }

        fun start(context: Context) {
            startWithKey(context)
        }

        /**
         * With a null key no extra is added, so getStringExtra returns null and the list loads
         * unfiltered.
         */
        fun startWithKey(context: Context, searchKey: String? = null) {
            val intent = Intent(context, ArticleListActivity::class.java)
            if (searchKey != null) {
                intent.putExtra(EXTRA_SEARCH_KEY, searchKey)
            }
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
