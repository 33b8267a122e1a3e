/*
 * Shows the wiki index as a 4-column grid, loaded once in onCreate. Each group's
 * itemListIncloudTitle list is joined into one flat adapter list. The grid asks the adapter how
 * many of the 4 columns each position takes. The toolbar share button opens the same share menu as
 * the detail page, but its links are the bare base URL with no item id.
 */
package com.evnotra.ivfassist.ui.ivfwiki

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerListBinding3
import app.util.ToastUtils
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.IVFWikiBean
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.BottomActionMenus
import com.evnotra.ivfassist.util.ShareCrazy
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment

class IVFWikiMainActivity : ViewBindingToolBarActivity<RecyclerListBinding3>() {

    /**
     * The 4 given here matches the span count of the GridLayoutManager and of
     * WikiGridItemDecoration in onCreate. All three must change together.
     */
    private val adapterLazy = lazy { WikiListAdapter(this, 4) }
    private val adapter: WikiListAdapter
        get() = adapterLazy.value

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

    /**
     * Works like the detail page's handler, except that the link shared or copied is
     * ApiConfig.BASE_URL alone.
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
                    // The clip's label and its text are both the base URL.
                    cmb.setPrimaryClip(ClipData.newPlainText(ApiConfig.BASE_URL, ApiConfig.BASE_URL))
                }
                ToastUtils.postShort("已复制到剪贴板")
                ""
            }
            else -> ""
        }
        if (!TextUtils.isEmpty(shareName)) {
            ShareCrazy.shareWeibo(context,
                "试管百科",
                "做试管都应该收藏的试管婴儿百科全书",
                "https://fs.evnotra.com/2020032316261253830.png",
                ApiConfig.BASE_URL,
                listOf(shareName))
        }
        dialog.dismiss()
    }

    private fun loadWikiList() {
        // No loading transformer is applied here, unlike the detail request.
        TServerImpl.getIvfWikiList(this).subscribe(object : ResponseObserver<List<IVFWikiBean>>() {
            override fun onNext(ivfWikiBeans: List<IVFWikiBean>) {
                // Group lists are joined in order, so groups of 3 and 5 items give adapter
                // positions 0 to 7.
                adapter.addAll(ivfWikiBeans.map { it.itemListIncloudTitle }.flatten())
                super.onNext(ivfWikiBeans)
            }
        })
    }

    private fun onShareClick(view: View) {
        showShareDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("试管百科")
        val shareButton = toolBarHelper.findViewById(R.id.menu_share) as ImageView
        shareButton.setImageResource(R.drawable.ic_toolbar_share)
        shareButton.setOnClickListener { onShareClick(it) }
        binding.recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The value returned should lie between 1 and 4: 4 fills a whole row and 1 fills a
            // single cell.
            override fun getSpanSize(position: Int): Int {
                return adapter.spanSizeAt(position)
            }
        }
        // Cached span indexes assume spanSizeAt keeps returning the same value for a position
        // while the data is unchanged.
        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true // 避免重复计算
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(WikiGridItemDecoration(4))
        loadWikiList()
    }

    override fun getToolBarId() = R.layout.base_toolbar

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, IVFWikiMainActivity::class.java)
            // An Intent started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }
}
