/*
 * Inflates the home entry header and wires its parts: the search button, the sign-in icon, the ad
 * and tip banner, a five-column tool grid, a questionnaire list taken from the app config, and the
 * same-circle view. The constructor sets up the listeners and fills the questionnaire once.
 * setUiState fills everything else from an EntryHeaderUiState and can be called again for each new
 * state. The search and sign-in buttons keep their current entity in the view tag, and their click
 * handlers read it back from there.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.Advertise
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.entity.IxdeTixEntity
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity
import com.evnotra.ivfassist.ui.ixdetix.IxdeTixNewActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.HomeEntryBinding
import app.media.GlideApp
import app.util.DensityUtil

class NoEnterEntryHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private lateinit var binding: HomeEntryBinding
    /**
     * Read lazily on first use. A null config leaves the questionnaire list empty.
     */
    private val config: Config? by lazy { IvfApplication.getInstance().config }
    private val adapter = EntryToolAdapter(context)
    private val questionAdapter: HomeQuestionnaireAdapter by lazy {
        HomeQuestionnaireAdapter(
            context
        )
    }
    var onGetPlanClickCallback: (() -> Unit)? = null
    var onStageClickCallback: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).also {
            binding = HomeEntryBinding.inflate(it, this)
        }
        (binding.flow.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Keeps the existing side and bottom margins but sets the top margin to the status bar
            // height, so the flow is laid out below the status bar.
            setMargins(leftMargin, DensityUtil.getStatusBarHeight(), rightMargin, bottomMargin)
            binding.flow.layoutParams = this
        }
        binding.actionButton.setOnClickListener { doClickSearchBox(it) }
        binding.ivSignIn.setOnClickListener { doClickSignIn(it) }

        binding.adDisplayer.setIndicatorVisible(false)
        binding.adDisplayer.setIsRoundCorner(true)
        binding.adDisplayer.addOnClickListener { UmengHelper.trackMainAdvertisement("Advertisement") }

        binding.firstList.layoutManager = GridLayoutManager(context, 5)
        binding.firstList.adapter = adapter

        binding.tvSignTips.visibility = GONE
        binding.countView.setOnClick { onStageClickCallback?.invoke() }

        binding.secondList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = questionAdapter
            addItemDecoration(Tools.createDivider(context, 0, 8.dpToPxInt(), 1))
        }
        // Runs only at construction; setUiState never refreshes the questionnaire.
        setupQuestionnaire()
    }

    private fun doClickSearchBox(v: View) {
        UmengHelper.trackMainNavigateBar("Search")
        UmengHelper.trackDataPost("首页搜索")
        // The tag is whatever setUiState last stored. Before the first setUiState call it is null,
        // and null is passed on as the search tag.
        CommunitySearchActivity.launch(context, v.tag as CommunitySearchTag?, null)
    }

    private fun doClickSignIn(v: View) {
        UmengHelper.trackMainNavigateBar("Checkin")
        (v.tag as Config.HomeSignInEntity?)?.url?.let {
            CommonActivity.openLink(context, it)
        }
        PrefsUtil.setHomeSignClicked(true)
        binding.tvSignTips.visibility = GONE
    }

    private fun setupQuestionnaire() {
        config?.home_question_entry?.let {
            questionAdapter.addAll(it, true)
        }
        // The list is hidden when the config is null or has no question entries.
        binding.secondList.visibility = if (questionAdapter.itemCount > 0) VISIBLE else GONE
    }

    private fun setupTipsAndAD(adv: Advertise?, ivfTipBean: IvfTipBean?) {
        // The banner shows if either the ad or the tip is present. setAdvertise is still called
        // when both are null.
        binding.adDisplayer.visibility = if (adv != null || ivfTipBean != null) {
            VISIBLE
        } else {
            GONE
        }
        binding.adDisplayer.setAdvertise(adv, ivfTipBean)
    }

    fun setFragmentActivity(activity: FragmentActivity) {
        binding.sameCircleView.setFragmentActivity(activity)
    }

    fun setUiState(state: EntryHeaderUiState) {
        binding.countView.text = Tools.getTypeName(state.currentStage, "")
        binding.actionButton.text = state.searchTag?.tag
        binding.actionButton.tag = state.searchTag
        binding.ivSignIn.tag = state.homeSignIn
        // The icon is visible only when show is exactly 1. Any other value, or a null entity,
        // hides it.
        binding.ivSignIn.visibility = if (state.homeSignIn?.show == 1) VISIBLE else GONE
        adapter.addAll(state.tools, true)
        binding.entryConfig.setData(state.hospitalGuide, state.which)

        setupTipsAndAD(state.ad, state.ivfTip)
        // setUiState always makes the same-circle view visible, whatever the state holds.
        binding.sameCircleView.setSGQVisible(true)
    }

    class EntryToolAdapter(context: Context) :
        SimpleRecyclerAdapter<IxdeTixEntity>(context, emptyList()) {
        /**
         * The badge stays visible until the more item is marked clicked for the user's current
         * stage. Because the flag is keyed by stage, moving to a new stage shows the badge again.
         */
        private fun shouldShowStageBadge(): Boolean {
            return !PrefsUtil.isStageMoreItemClicked(PrefsUtil.getUserInfo().stage)
        }

        override fun getItemResource(viewType: Int): Int = R.layout.item_index_entry_tool

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            (holder.getView(R.id.tv_title) as TextView).text = getItem(position)!!.title
            val iv = holder.getView(R.id.iv_icon) as ImageView
            // The last position is a fixed "more" entry that ignores its own icon_url. For
            // example, with 10 tools, position 9 shows home_entry_more and the prefs-driven badge.
            // Every other position hides the badge and loads icon_url through Glide, with a
            // placeholder on error.
            if (position == data.size - 1) {
                iv.setImageResource(R.drawable.home_entry_more)
                val badgeView: View = holder.getView(R.id.badge)
                val showBadge = shouldShowStageBadge()
                badgeView.visibility = if (showBadge) View.VISIBLE else View.GONE
            } else {
                holder.getView<View>(R.id.badge).visibility = View.GONE
                GlideApp.with(context).load(item!!.icon_url)
                    .error(R.drawable.default_placeholder_51).into(iv)
            }
            // The position is captured at bind time and reused by the click handler.
            holder.itemView.setOnClickListener {
                UmengHelper.trackMainMyTools(getItem(position)!!.title)

                if (position == data.size - 1) {
                    IxdeTixNewActivity.start(context)
                    // The click records the stage flag, but the badge view changes only on the
                    // next bind.
                    if (shouldShowStageBadge()) {
                        PrefsUtil.setIsStageMoreItemClicked(PrefsUtil.getUserInfo().stage)
                    }
                } else {
                    // Every item except the last opens its own link.
                    CommonActivity.openLink(context, item!!.link)
                }
            }
        }
    }
}
