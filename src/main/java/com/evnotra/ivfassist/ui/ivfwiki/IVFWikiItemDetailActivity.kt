/*
 * Shows the detail page of one wiki item, whose id comes from the "item_id" extra read in
 * onCreate. A single detail request sets the title, adds one tab per node and fills the scrolling
 * adapter layout with one child per node, in the same order. When the item has a name, a thread
 * search on that name can add a footer child and one last tab. Tabs and scrolling drive each
 * other: a tab tap scrolls to the child whose tag equals the tab text, and scrolling selects the
 * neighbouring tab. Two guards stop the loop: tabs selected from code carry tag true, and the
 * scroll listener is detached for 250 ms during a tab-driven scroll.
 */
package com.evnotra.ivfassist.ui.ivfwiki

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabPageBinding
import app.util.DensityUtil
import app.util.ToastUtils
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.IVFWikiItemDetailBean
import com.evnotra.ivfassist.entity.SearchThreadResult
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.http.LoadingTransformer
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.BottomActionMenus
import com.evnotra.ivfassist.util.ShareCrazy
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment
import com.evnotra.lib.bznettools.BaseObserver
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout
import com.evnotra.lib.utilandview.view.xtablayout.XTabSelectedAdapter
import com.orhanobut.logger.Logger

class IVFWikiItemDetailActivity : ViewBindingToolBarActivity<TabPageBinding>() {

    /**
     * Stays null until the detail arrives, so a share made before then uses the default title.
     */
    private var itemName: String? = null
    /**
     * Stays 0 if the launching intent had no "item_id" extra, and a link built from it then ends
     * in 0.
     */
    private var itemId = 0
    /**
     * The adapter is built on first access, which happens in onCreate when it is attached to the
     * layout.
     */
    private val adapterLazy = lazy { WikiDetailAdapter(this) }
    private val detailAdapter: WikiDetailAdapter
        get() = adapterLazy.value
    /**
     * Kept in a field so scrollToNode can detach it and restoreScrollListener can attach the same
     * instance again. It is null until addTabs runs.
     */
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null
    /**
     * Maps the chosen menu title to a share platform name. The copy-link entry and any unknown
     * title give an empty name, so only platform entries reach ShareCrazy. The dialog is dismissed
     * in every case.
     */
    private fun onShareItemSelected(
        dialog: DialogFragment,
        v: View,
        item: BBSBottomActionDialogFragment.ActionItem2,
    ) {
        val shareName = when (item.title) {
            "新浪微博" -> SinaWeibo.NAME
            "微信好友" -> Wechat.NAME
            "QQ好友" -> QQ.NAME
            "QQ空间" -> QZone.NAME
            "朋友圈" -> WechatMoments.NAME
            "复制链接" -> {
                val cmb = v.context
                    .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                if (cmb != null) {
                    // The link is the base URL with the numeric id appended, so id 42 gives
                    // BASE_URL + "42".
                    val value = ApiConfig.BASE_URL + itemId
                    cmb.setPrimaryClip(ClipData.newPlainText(value, value))
                }
                // The toast is shown even when no clipboard service was found.
                ToastUtils.postShort("已复制到剪贴板")
                ""
            }
            else -> ""
        }
        if (!TextUtils.isEmpty(shareName)) {
            // The title falls back to the default while itemName is still null. The link matches
            // the one the copy entry builds.
            ShareCrazy.shareWeibo(context,
                itemName ?: "试管百科",
                "做试管都应该收藏的试管婴儿百科全书",
                "https://fs.evnotra.com/2020032316261253830.png",
                ApiConfig.BASE_URL + itemId,
                listOf(shareName))
        }
        dialog.dismiss()
    }

    /**
     * Handles only the success path. The title is set before the tabs and node views are built.
     * Tabs and adapter items both come from the same nodes list, so tab i and child i describe the
     * same node, which onScrollChanged relies on.
     */
    private fun loadItemDetail(itemId: Int) {
        TServerImpl.getIvfWikiItemDetail(this, itemId)
            .compose(LoadingTransformer(this))
            .subscribe(object : ResponseObserver<IVFWikiItemDetailBean>() {
                override fun onNext(ivfWikiItemDetailBean: IVFWikiItemDetailBean) {
                    itemName = ivfWikiItemDetailBean.name
                    setTopBarTitle(itemName)
                    addTabs(ivfWikiItemDetailBean.nodes)
                    detailAdapter.addAll(ivfWikiItemDetailBean.nodes)
                    if (!TextUtils.isEmpty(ivfWikiItemDetailBean.name)) {
                        // The search runs only after the node views exist, so any footer it adds
                        // lands after them and its tab comes last.
                        searchRelatedThreads(ivfWikiItemDetailBean.name)
                    }
                    super.onNext(ivfWikiItemDetailBean)
                }
            })
    }

    private fun searchRelatedThreads(name: String) {
        TServerImpl.getBbsSearchResult(this, name, true, 1, 4).subscribe(
            object : BaseObserver<SearchThreadResult>() {
                override fun onNext(searchThreadResult: SearchThreadResult) {
                    // An empty result list adds neither a footer nor a tab.
                    addRelatedThreads(searchThreadResult.data)
                    super.onNext(searchThreadResult)
                }
            }
        )
    }

    private fun onShareClick(view: View) {
        showShareDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share button comes from the toolbar layout named in getToolBarId.
        val shareButton = toolBarHelper.findViewById(R.id.menu_share) as ImageView
        shareButton.setImageResource(R.drawable.ic_toolbar_share)
        shareButton.setOnClickListener { onShareClick(it) }
        binding.adapterLayout.adapter = detailAdapter

        itemId = intent.getIntExtra("item_id", 0)

        loadItemDetail(itemId)
    }

    /**
     * Both selection and reselection come here, so tapping the current tab again scrolls back to
     * its node.
     */
    private fun onTabChanged(tab: XTabLayout.Tab) {
        // The tag is cleared at once, so the next selection of this tab by the user scrolls
        // normally.
        if (tab.tag != null && java.lang.Boolean.parseBoolean(tab.tag.toString())) {
            tab.tag = null
            // 由于tabLayout和ScrollView双向绑定，手动跳转时会触发该事件，因此忽略该事件
            Logger.d("trigger by code ignore")
            return
        }
        // Tab text equals a node title, or the footer's tag for the last tab, which is what
        // scrollToNode matches against.
        if (!TextUtils.isEmpty(tab.text)) {
            scrollToNode(tab.text.toString())
        }
    }

    /**
     * Finds the first child whose tag equals the name, so the first of two nodes with the same
     * title wins. If no child matches, nothing scrolls.
     */
    private fun scrollToNode(nodeName: String) {
        var nodeView: View? = null
        for (i in 0 until binding.adapterLayout.childCount) {
            val childAt = binding.adapterLayout.getChildAt(i)
            if (nodeName == childAt.tag) {
                nodeView = childAt
                break
            }
        }
        if (nodeView != null) {
            // Detached so the smooth scroll does not select tabs on its way past other nodes. The
            // listener returns after 250 ms whether or not the scroll has finished.
            binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            binding.scrollView.postDelayed({ restoreScrollListener() }, 250)
            scrollToOffset(nodeView.top)
        }
    }

    private fun restoreScrollListener() {
        binding.scrollView.setOnScrollChangeListener(scrollListener)
    }

    /**
     * Tag true marks the coming selection as code-driven, so onTabChanged skips scrolling.
     */
    private fun selectTab(position: Int) {
        val tab = binding.tabLayout.getTabAt(position)
        if (tab != null) {
            tab.tag = true
            tab.select()
        }
    }

    /**
     * Appends a footer list of related threads as a last section, tagged to match its tab.
     */
    private fun addRelatedThreads(data: List<SearchThreadResult.SearchThread>) {
        if (data.isNotEmpty()) {
            val view: View =
                LayoutInflater.from(this)
                    .inflate(R.layout.ivf_wiki_item_detail_footer, binding.adapterLayout, false)
            val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)!!
            // Nested scrolling is turned off so the outer scroll view scrolls the whole page.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.addItemDecoration(
                Tools.createDivider(
                    binding.adapterLayout.context,
                    getColor(R.color.color_E5E5E5),
                    1,
                    1)
            )
            recyclerView.layoutManager = LinearLayoutManager(this)
            val searchThreadAdapter = SearchThreadAdapter(this, data)
            recyclerView.adapter = searchThreadAdapter
            // This tag must equal the tab text set below, or scrollToNode cannot find the footer.
            view.tag = "相关讨论"

            // 尝试使其填满一屏
            val location = IntArray(2)
            binding.tabLayout.getLocationOnScreen(location)
            // Example: screen 1920, tab layout top at 200, tab height 100, bottom padding 0 gives
            // 1920 - 200 - 100 - 0 = 1620. A result of 0 or less falls back to WRAP_CONTENT.
            val footerHeight =
                DensityUtil.getScreenHeight() - location[1] - binding.tabLayout.height - binding.adapterLayout.paddingBottom
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                if (footerHeight > 0) footerHeight else LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The footer is added after all node children, so its index equals the number of
            // nodes, which is also the position of the tab added next.
            binding.adapterLayout.addView(view, params)
            val tab = binding.tabLayout.newTab()
            tab.text = "相关讨论"
            binding.tabLayout.addTab(tab)
        }
    }

    /**
     * The tabs are added before the listener is attached, so the selections made while adding are
     * not seen here.
     */
    private fun addTabs(nodes: List<IVFWikiItemDetailBean.WikiNodesBean>) {
        for (node in nodes) {
            val tab = binding.tabLayout.newTab()
            tab.text = node.title
            binding.tabLayout.addTab(tab)
        }
        binding.tabLayout.addOnTabSelectedListener(
            object : XTabSelectedAdapter() {
                override fun onTabReselected(tab: XTabLayout.Tab) {
                    onTabChanged(tab)
                }

                override fun onTabSelected(tab: XTabLayout.Tab) {
                    onTabChanged(tab)
                }
            }
        )
        scrollListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        binding.scrollView.setOnScrollChangeListener(scrollListener)
    }

    /**
     * Compares the scroll offset with the bounds of the child at the selected tab's index and
     * moves at most one tab per event. Example: child 1 spans 800 to 1600 and scrollY is 1700, so
     * tab 2 is selected. At 700, tab 0 is selected.
     */
    private fun onScrollChanged(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val position = binding.tabLayout.selectedTabPosition
        val childAt = binding.adapterLayout.getChildAt(position)
        if (childAt != null) {
            if (scrollY < childAt.top) {
                selectTab(position - 1)
            } else if (scrollY > childAt.bottom) {
                selectTab(position + 1)
            }
        }
    }

    private fun scrollToOffset(y: Int) {
        // Calling fling(0) first keeps a running fling from competing with the smooth scroll.
        binding.scrollView.fling(0)
        binding.scrollView.smoothScrollTo(0, y)
    }

    private fun showShareDialog() {
        BottomActionMenus.showShareMenuWithCopy(
            supportFragmentManager
        ) { dialog: DialogFragment, v: View, item: BBSBottomActionDialogFragment.ActionItem2 ->
            onShareItemSelected(
                dialog,
                v,
                item
            )
        }
    }

    override fun getToolBarId() = R.layout.base_toolbar

    companion object {

        @JvmStatic
        fun launch(context: Context, itemId: Int) {
            val intent = Intent(context, IVFWikiItemDetailActivity::class.java)
            // An Intent started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("item_id", itemId)
            context.startActivity(intent)
        }

    }

}
