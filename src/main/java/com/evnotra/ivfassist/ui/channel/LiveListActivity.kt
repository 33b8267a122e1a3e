/*
 * Lists live broadcasts in a two-column grid with pull-to-refresh and paging. The list is filtered
 * by a search key, a category and a location type taken from the launch intent. A pull, a
 * submitted search, a cleared search box and a category pick all trigger a refresh, which calls
 * loadLives(true) and restarts at page 1. Load-more calls loadLives(false) for the current page.
 * Categories are fetched after the first refresh. The category picker on emptyText stays disabled
 * until they arrive, and its first entry is an all-categories choice with id 0.
 */
package com.evnotra.ivfassist.ui.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ClearSearchListBinding
import decoration.ItemDecorationFactory
import app.input.BaseTextWatcher
import app.util.ChannelUtil
import app.util.DensityUtil
import com.evnotra.ivfassist.entity.LiveListBean
import com.evnotra.ivfassist.entity.LiveclassifyBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.SinglePickerDialogFragment
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class LiveListActivity : ViewBindingToolBarActivity<ClearSearchListBinding>() {


    companion object {
        /**
         * Exposed as a static method for Java callers. It opens the list with no filters.
         */
        @JvmStatic
        fun launch(context: Context) {
            start(context)
        }


        fun start(context: Context) {
            startWith(context)
        }

        /**
         * The search key is added only when non-null, so onCreate reads null for it otherwise.
         * NEW_TASK is required by Android when starting an activity from a non-Activity context.
         */
        fun startWith(context: Context, classifyId: Int = 0, searchKey: String? = null, locationType: Int = -1) {

            val intent = Intent(context, LiveListActivity::class.java)
            if (searchKey != null) {
                intent.putExtra("search_key", searchKey)
            }
            intent.putExtra("classify_id", classifyId)
            intent.putExtra("location_type", locationType)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }


    private var classifyId = 0
    /**
     * Index into the parallel classify lists. It preselects the current entry when the picker
     * opens.
     */
    private var selectedIndex = 0
    /**
     * Next page to request. It advances only after a full page of 10 arrives.
     */
    private var page = 1
    /**
     * Null when the search box is empty or no key was passed in the intent.
     */
    private var searchKey: String? = ""
    private var locationType = -1
    private val liveAdapter by lazy { LiveChannelAdapter(this, 3) }
    /**
     * classifyIds and classifyNames are parallel: the same index gives a category's id and its
     * display name.
     */
    private val classifyIds = ArrayList<Int>()
    private val classifyNames = ArrayList<String>()

    private fun initLiveClassify() {
        // Disabled until categories load, so the picker cannot open while classifyNames is empty,
        // where classifyNames[selectedIndex] would fail.
        binding.emptyText.isEnabled=false
        binding.emptyText.setOnClickListener {
            UmengHelper.trackChannelLiveList("Sort")
            SinglePickerDialogFragment.showWithCallback(
                supportFragmentManager,
                "分类",
                classifyNames,
                classifyNames[selectedIndex]
            ) { _, displayStr, index ->
                selectedIndex = index
                // The picked index maps to its id, and the refresh reloads from page 1 with the
                // new category.
                classifyId = classifyIds[index]
                binding.emptyText.text = displayStr
                binding.recyclerView.refresh()
            }
        }
        TServerImpl.getLiveClassify(context).subscribe(object :
            ResponseObserver<LiveclassifyBean>() {
            override fun onNext(liveclassifyBean: LiveclassifyBean) {
                super.onNext(liveclassifyBean)
                // Entry 0 is the all-categories choice with id 0, the same as the default
                // classifyId.
                classifyIds.add(0)
                classifyNames.add("全部")
                for (liveclassifyInfoBean in liveclassifyBean.list) {
                    classifyIds.add(liveclassifyInfoBean.id)
                    classifyNames.add(liveclassifyInfoBean.name)
                }
                binding.emptyText.isEnabled=true
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                // On failure the picker stays disabled, so it cannot open with no categories.
                binding.emptyText.isEnabled=false
            }
        })
    }

    private fun initSearch() {
        binding.searchInput.setOnClickListener {
            UmengHelper.trackChannelLiveList("Search")
        }
        binding.searchInput.addTextChangedListener(object : BaseTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Clearing the box drops the filter and reloads at once, without waiting for a
                // search submit.
                if (editable == null || editable.isEmpty()) {
                    searchKey = null
                    binding.recyclerView.refresh()
                }
            }
        })
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action applies the typed key. Other actions return false so
                // the default editor handling still runs.
                searchKey = binding.searchInput.text.toString()
                binding.recyclerView.refresh()
                ChannelUtil.hideKeyboard(v, v.context)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Requests pages of 10. Example: a full page of 10 moves page from 1 to 2, while a page of 7
     * marks the list as having no more items.
     */
    private fun loadLives(refresh: Boolean) {
        if (refresh) {
            page = 1
            // A refresh clears the no-more flag, so load-more works again after a filter change.
            binding.recyclerView.setNoMore(false)
        }
        TServerImpl.getLiveList2(context, page, 10, searchKey, classifyId, locationType)
            .subscribe(object : ResponseObserver<LiveListBean>() {
                override fun onNext(liveListBeans: LiveListBean) {
                    super.onNext(liveListBeans)
                    val articleList = liveListBeans.list
                    // The refresh flag is forwarded so the adapter can tell a new first page from
                    // an appended one.
                    liveAdapter.addAll(articleList, refresh)
                    binding.recyclerView.refreshComplete(articleList.size)
                    if (articleList.size < 10) {
                        binding.recyclerView.setNoMore(true)
                    } else {
                        page++
                    }
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    // Stops the loading indicator with nothing added. page is unchanged, so the
                    // next load-more retries the same page.
                    binding.recyclerView.refreshComplete(0)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("直播列表")
        // Intent values override the field defaults. A missing search key yields null here.
        searchKey = intent.getStringExtra("search_key")
        classifyId = intent.getIntExtra("classify_id", 0)
        locationType = intent.getIntExtra("location_type", -1)
        // The text is set before initSearch attaches the watcher, so filling it does not trigger
        // an extra refresh.
        binding.searchInput.setText(searchKey)
        initSearch()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(
            ItemDecorationFactory.createGrid(
                DensityUtil.dp2px(15f),
                DensityUtil.dp2px(15f),
                2,
                0
            )
        )
        binding.recyclerView.adapter = LRecyclerViewAdapter(liveAdapter)
        binding.recyclerView.setPullRefreshEnabled(true)
        binding.recyclerView.setLoadMoreEnabled(true)
        binding.recyclerView.setOnRefreshListener { loadLives(true) }
        binding.recyclerView.setOnLoadMoreListener { loadLives(false) }
        // Starts the first load through the same refresh path a pull uses, before categories are
        // requested.
        binding.recyclerView.refresh()
        initLiveClassify()
    }

}
