/*
 * Renders a hospital's summary card: logo, name, star ranking, counts, ranking chips, feature
 * tags, and an address row that can open a map or the dialer. `setData` is the single entry point.
 * It fills the inflated binding and builds two chip-style `RecyclerView`s, one fed by
 * `RankingAdapter` and one by `TagAdapter`. Click handlers capture the bean's values at bind time.
 * Map, call and ranking taps are reported through `UmengHelper.trackHospitalWikiDetail`.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.entity.RankingBean
import com.evnotra.ivfassist.ui.discover.HospitalRankListActivity
import com.evnotra.ivfassist.ui.hospital.HospitalRankingActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import app.binding.HospitalRankingBinding
import app.media.GlideApp
import app.util.DensityUtil
import app.util.ToastUtils
import java.util.Collections

class HospitalDetailBaseInfo(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become direct content of this
     * `ConstraintLayout`.
     */
    private val binding = HospitalRankingBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Also used by `TagAdapter` to recognise the quick-reserve chip by text equality, so the tag
     * text and this constant must stay identical.
     */
    private val QUICK_RESERVE_TEXT = "快速预约"
    /**
     * The years tag appears only from this value upward: 5 years gives a tag, 4 gives none.
     */
    private val MIN_IVF_SERVER_YEAR = 5

    init {
        // Default params of full width and wrapped height; a parent adding this view with its own
        // params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun callPhone(phone: String) {
        // `ACTION_DIAL` only opens the dialer with the number filled in, so no call is placed
        // without the user.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:${phone}")
        intent.data = data
        context.startActivity(intent)
        UmengHelper.trackHospitalWikiDetail("Call")
    }

    /**
     * Tags are appended in a fixed order, so the quick-reserve chip, when present, is always
     * first; the free-text feature comes last and only when non-empty.
     */
    private fun getHospitalTags(hospitalWiki: HospitalInfoBean): List<CharSequence> {
        return ArrayList<CharSequence>().apply {
            if (hospitalWiki.isQuickReserve) add(QUICK_RESERVE_TEXT)
            if (hospitalWiki.isThreeEraIVF) add("三代试管")
            if (hospitalWiki.ivf_years >= MIN_IVF_SERVER_YEAR) add("${hospitalWiki.ivf_years}年试管技术")
            if (hospitalWiki.isTopThree) add("三甲医院")
            if (hospitalWiki.isPopular) add("人气医院")
            if (!hospitalWiki.feature.isNullOrEmpty()) add(hospitalWiki.feature)
        }.toList()
    }

    private fun showMap(addr: String) {
        // An empty address skips the intent, but the map tap is still tracked below.
        if (!TextUtils.isEmpty(addr)) {
            // A geo URI at 0,0 with an encoded query lets the map app search by the address text.
            val uri = Uri.parse("geo:0,0?q=${Uri.encode(addr)}")
            val intent = Intent(Intent.ACTION_VIEW)
            val chooser = Intent.createChooser(intent, "请选择地图应用")
            intent.data = uri
            // Resolution is checked on the bare intent; when no app can handle geo URIs, a toast
            // is shown instead of starting the chooser.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(chooser)
            } else {
                ToastUtils.postShort("未安装地图应用")
            }
        }
        UmengHelper.trackHospitalWikiDetail("Map")
    }

    @SuppressLint("SetTextI18n")
    fun setData(hospitalInfoBean: HospitalInfoBean) {
        GlideApp.with(binding.imageView)
            .load(hospitalInfoBean.hospital_logo)
            .circleCrop()
            .error(R.drawable.ic_default_hospital)
            .into(binding.imageView)
        binding.textView2.text = hospitalInfoBean.hospital_name
        binding.rankingBar.setRanking(hospitalInfoBean.star_level)
        binding.textView6.text = "同院用户: ${hospitalInfoBean.user_count}"
        binding.textView5.text = "交流帖: ${hospitalInfoBean.thread_count}"
        binding.textView3.text = "关注度: ${hospitalInfoBean.pv}"
        //榜单
        val ranking = hospitalInfoBean.ranking
        // With no rankings, both the chips and their count label are hidden.
        if (ranking.isEmpty()) {
            binding.recyclerView2.visibility = GONE
            binding.textView4.visibility = GONE
        } else {
            binding.recyclerView2.visibility = VISIBLE
            binding.textView4.visibility = VISIBLE
            binding.textView4.text = "${ranking.size}个榜单"
            binding.textView4.setOnClickListener {
                // A single ranking opens that list directly; several open the overview activity
                // with the whole list.
                if (ranking.size == 1) {
                    HospitalRankListActivity.launch(context, ranking[0].rank_id)
                } else {
                    HospitalRankingActivity.start(context, hospitalInfoBean.hospital_logo, hospitalInfoBean.hospital_name, ranking)
                }
            }
            // Tapping the chip area always opens the overview, even for one ranking, and is the
            // only ranking path that is tracked.
            binding.recyclerView2.setOnClickListener {
                HospitalRankingActivity.start(context, hospitalInfoBean.hospital_logo, hospitalInfoBean.hospital_name, ranking)
                UmengHelper.trackHospitalWikiDetail("Rank")
            }
            // Horizontal chips with scrolling disabled, so the list sizes to its content inside
            // the card.
            binding.recyclerView2.layoutManager = ChipsLayoutManager.newBuilder(context).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build()
            binding.recyclerView2.addItemDecoration(SpacingItemDecoration(DensityUtil.dp2px(4f), 0))
            val adapter = RankingAdapter(context, hospitalInfoBean.hospital_logo, hospitalInfoBean.hospital_name)
            binding.recyclerView2.adapter = adapter
            adapter.addAll(ranking)
        }
        //标签
        val adapter = TagAdapter(context)
        binding.recyclerView.layoutManager = ChipsLayoutManager.newBuilder(context).build()
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(DensityUtil.dp2px(4f), DensityUtil.dp2px(8f)))
        binding.recyclerView.adapter = adapter
        adapter.addAll(getHospitalTags(hospitalInfoBean))
        //地址和电话
        if (hospitalInfoBean.localtion.isNullOrEmpty()){
            binding.bottomLayout.visibility= GONE
        }else{
            binding.bottomLayout.visibility= VISIBLE
            val center = hospitalInfoBean.localtion[0]
            binding.textView1.text = center.addr
            // The phone button is hidden when the number is empty or equals the placeholder
            // string.
            binding.frameLayout.visibility = if (TextUtils.isEmpty(center.phone) || "暂未收录" == center.phone) GONE else VISIBLE
            binding.frameLayout.setOnClickListener { callPhone(center.phone) }
            binding.topLayout.setOnClickListener { showMap(center.addr) }
        }
    }

    /**
     * Chips start from an empty list and are filled by `addAll` in `setData`.
     */
    inner class TagAdapter(context: Context) : SimpleRecyclerAdapter<CharSequence>(context, Collections.emptyList()) {
        override fun getItemResource(viewType: Int): Int = R.layout.item_tag

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val view = holder.itemView as TextView
            view.text = getItem(position)
            val isQuickReserve = view.text == QUICK_RESERVE_TEXT
            // The quick-reserve chip is green and every other chip is blue.
            val textColor: Int = if (isQuickReserve) Color.parseColor("#20C5A7") else Color.parseColor("#5E7EFF")
            // The background is the text color with an ARGB alpha of 1A, a faint tint of the same
            // hue.
            val bgColor: Int = if (isQuickReserve) Color.parseColor("#1A20C5A7") else Color.parseColor("#1A5E7EFF")
            // Only the quick-reserve chip gets a leading icon; 0 clears any icon left from a
            // recycled view.
            view.setCompoundDrawablesWithIntrinsicBounds(if (isQuickReserve) R.drawable.ic_quick_reserve else 0, 0, 0, 0)
            view.setTextColor(textColor)
            view.maxLines = 1
            // The drawable is mutated before tinting so the tint does not leak to other chips
            // sharing the same background resource.
            view.background.mutate().setTint(bgColor)
        }
    }

    inner class RankingAdapter(
        context: Context,
        private val hospitalLogo: String,
        private val hospitalName: String
    ) : SimpleRecyclerAdapter<RankingBean>(context, Collections.emptyList()) {

        /**
         * Builds each chip in code: white 10sp text, 18dp high, single line with end ellipsis, on
         * a rounded blue background.
         */
        override fun getItemView(parent: ViewGroup, viewType: Int): View {
            return TextView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dp2px(18f)
                )
                textSize = 10f
                setPadding(DensityUtil.dp2px(5f), 0, DensityUtil.dp2px(5f), 0)
                setTextColor(Color.parseColor("#FFFFFF"))
                gravity = Gravity.CENTER
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setBackgroundResource(R.drawable.bg_ranking_4064ff_3dp)
            }
        }

        /**
         * The click listener is rebound on every bind, so it always reflects the holder's current
         * position.
         */
        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val view = holder.itemView as TextView
            view.text = getItem(position).rank_str
            view.setOnClickListener {
                // Mirrors the count label's rule: with one chip it opens that ranking list,
                // otherwise the overview with all the adapter's rankings.
                if (itemCount == 1) {
                    HospitalRankListActivity.launch(context, getItem(position).rank_id)
                } else {
                    HospitalRankingActivity.start(context, hospitalLogo, hospitalName, data)
                }
            }
        }

        override fun getItemResource(viewType: Int): Int = 0
    }
}
