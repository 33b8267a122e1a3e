/*
 * Builds the home page header: search box, sign-in entry, stage label, daily tip, a five-column
 * tools grid, helper config, visit view and ad banner. The init block wires click handling once.
 * setUiState then pushes an EntryHeaderUiState into every part and can be called again to refresh.
 * Search and sign-in clicks read their data back from view tags that setUiState fills, so before
 * the first state those tags are null. Stage and plan clicks go to callbacks the host assigns.
 */
package com.evnotra.ivfassist.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.IndexHeaderBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.Advertise
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.entity.IxdeTixEntity
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity
import com.evnotra.ivfassist.ui.ixdetix.IxdeTixNewActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.evnotra.lib.utilandview.extension.setOnClick
import app.media.GlideApp
import app.util.DensityUtil

class EntryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val adapter = ToolsAdapter(context)

    private val binding = IndexHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both callbacks are read only when a click happens, so the host may assign them after
     * construction.
     */
    var onGetPlanClickCallback: (() -> Unit)? = null
    var onStageClickCallback: (() -> Unit)? = null

    init {
        // 沉浸式状态栏
        val layoutParams = binding.flow.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin changes, to the status bar height, so the content starts below the
        // status bar. The other margins keep their layout values.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            DensityUtil.getStatusBarHeight(),  // 设置顶部为状态栏高度
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        binding.flow.layoutParams = layoutParams

        // 搜索框
        binding.roundText.setOnClickListener { doClickSearchBox(it) }

        // 签到
        binding.ivSignIn.setOnClickListener { doClickSignIn(it) }

        // 广告
        binding.adDisplayer.setIndicatorVisible(false)
        binding.adDisplayer.setIsRoundCorner(true)
        // A banner click here only records an analytics event.
        binding.adDisplayer.addOnClickListener {
            UmengHelper.trackMainAdvertisement("Advertisement")
        }

        // 我的工具
        binding.recyclerView.layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.adapter = adapter
        // doClickSignIn also hides the sign-in tips, and setUiState never shows them.
        binding.tvSignTips.visibility = View.GONE

        // 手动设置阶段
        binding.textView2.setOnClick { onStageClickCallback?.invoke() }

        // 获取方案
        binding.dailyTipView.onGetPlanClickCallback = { onGetPlanClickCallback?.invoke() }

    }

    private fun doClickSearchBox(view: View) {
        UmengHelper.trackMainNavigateBar("Search")
        UmengHelper.trackDataPost("首页搜索")
        // A null tag, as before any state arrives, is passed on as null.
        CommunitySearchActivity.launch(context, view.tag as CommunitySearchTag?, null)
    }

    private fun doClickSignIn(view: View) {
        UmengHelper.trackMainNavigateBar("Checkin")
        // A missing entity or url opens nothing, yet the click is still recorded and the tips
        // hidden.
        val entity =
            view.tag as Config.HomeSignInEntity?
        entity?.url?.let { CommonActivity.openLink(context, it) }
        PrefsUtil.setHomeSignClicked(true)
        binding.tvSignTips.visibility = View.GONE
    }

    private fun setupTipsAndAD(adv: Advertise?) {
        // A null ad hides the banner and leaves its earlier content in place.
        binding.adDisplayer.visibility = if (adv != null) View.VISIBLE else View.GONE

        if (adv != null) {
            binding.adDisplayer.setAdvertise(adv)
        }
    }

    fun setFragmentActivity(activity: FragmentActivity) {
        binding.visitView.setFragmentActivity(activity)
    }

    fun setUiState(state: EntryHeaderUiState) {
        // 阶段
        binding.textView2.text = Tools.getTypeName(state.currentStage, "")

        // 搜索框
        binding.roundText.text = state.searchTag?.tag
        binding.roundText.tag = state.searchTag

        // 签到
        binding.ivSignIn.tag = state.homeSignIn
        // Only show == 1 makes it visible, and a null sign-in entity hides it.
        binding.ivSignIn.visibility =
            if (state.homeSignIn?.show == 1)
                View.VISIBLE else View.GONE

        // 每日提示
        state.ivfTip?.let { binding.dailyTipView.setData(it) }
        // A null tip hides the view without calling setData, so the previous tip stays inside it.
        binding.dailyTipView.visibility = if (state.ivfTip != null) View.VISIBLE else View.GONE

        // 我的工具
        adapter.addAll(state.tools, true)

        // 小助手
        binding.configView.setData(state.hospitalGuide, state.which)

        // 广告
        setupTipsAndAD(state.ad)

        // 同城圈不展示
        binding.visitView.setSGQVisible(false)
    }

    /**
     * The last item is a fixed entry to the IVF tools page, with a local icon and a red dot. Every
     * other item loads its icon with Glide and opens its own link. Binding and clicking both
     * compare position with data.size - 1.
     */
    class ToolsAdapter(context: Context) :
        SimpleRecyclerAdapter<IxdeTixEntity>(context, emptyList()) {

        private fun isStageUnset(): Boolean {
            // The flag is stored per stage of the saved user, so the dot shows for any stage whose
            // entry was never clicked.
            return !PrefsUtil.isStageMoreItemClicked(PrefsUtil.getUserInfo().stage)
        }

        private fun onToolClicked(position: Int, entity: IxdeTixEntity?, view: View) {
            UmengHelper.trackMainMyTools(getItem(position)!!.title)

            if (position == data.size - 1) {
                // 最后一项打开IVF工具页
                IxdeTixNewActivity.start(context)
                // The red dot shows this change only when the row is next bound.
                if (isStageUnset()) { // 记录当前阶段已点击，红点不再显示
                    PrefsUtil.setIsStageMoreItemClicked(PrefsUtil.getUserInfo().stage)
                }
            } else {
                CommonActivity.openLink(context, entity!!.link)
            }
        }

        override fun getItemResource(position: Int): Int {
            return R.layout.item_views_common_index_tool
        }

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val entity = getItem(position)

            val tvTitle = holder.getView(R.id.tv_title) as TextView
            tvTitle.text = getItem(position)!!.title
            val ivIcon = holder.getView(R.id.image_view) as ImageView

            if (position == data.size - 1) { // IVF工具
                ivIcon.setImageResource(R.drawable.icon_local_index_emt_day)

                val redPoint: View = holder.getView(R.id.red_point)
                redPoint.visibility =
                    if (isStageUnset()) View.VISIBLE else View.GONE
            } else {
                val redPoint: View = holder.getView(R.id.red_point)
                redPoint.visibility = View.GONE
                GlideApp.with(context).load(entity!!.icon_url).placeholder(R.drawable.bg_ripple_oval)
                    .into(ivIcon)
            }
            // The listener keeps the position and entity from this bind.
            holder.itemView.setOnClickListener {
                onToolClicked(
                    position,
                    entity,
                    it
                )
            }
        }
    }
}
