/*
 * Shows the hospital list as cards. Each card gets its logo, name, star rating, user count with
 * distance, and a chip list of tags. getItemView inflates a card once per holder and wires its
 * nested tag adapter and click handlers. onBindHolder fills the card for a position, stores the
 * bean in the view's tag for the click handler, and calls bindTags. bindTags builds the tag list
 * from the bean's flags and shows the quick-reserve button only while at least one tag exists.
 * Tapping the card or that button opens the hospital detail screen.
 */
package com.evnotra.ivfassist.ui.hospital

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HospitalCenterBean
import com.evnotra.ivfassist.ui.hospital.view.HospitalRankingBar
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import app.media.GlideApp
import app.util.DensityUtil

@SuppressLint("SetTextI18n")
class HospitalListMainAdapter(context: Context) : SimpleRecyclerAdapter<HospitalCenterBean>(context, null) {
    /**
     * A hospital gets the years tag only when ivf_years is at least this value. For example, 5
     * gives "5年试管技术" and 4 gives no tag.
     */
    private val ivfYearsThreshold = 5
    /**
     * This text is added as a tag and also compared against in HospitalItemTagAdapter to pick the
     * quick-reserve style, so both uses must stay the same string.
     */
    private val quickReserveText = "快速预约"

    init {
        // Stable ids come from the hospital id, so each id must be unique within the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = getItem(position).id.toLong()

    // The item view is inflated in getItemView instead
    override fun getItemResource(viewType: Int) = 0

    /**
     * The nested adapter, layout manager and spacing decoration are set here once per holder.
     * Adding the decoration during binding would stack the spacing on every rebind.
     */
    override fun getItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_hospital_center_header, parent, false).apply {
            findViewById<RecyclerView>(R.id.tagRecyclerView)!!.apply {
                adapter = HospitalItemTagAdapter(parent.context)
                layoutManager = ChipsLayoutManager.newBuilder(parent.context).build()
                addItemDecoration(SpacingItemDecoration(DensityUtil.dpToPx(4f), DensityUtil.dpToPx(8f)))
            }
            // The quick-reserve view forwards its click to the card, so both go through
            // onItemClick.
            findViewById<View>(R.id.ivBtnQuickReserve)!!.setOnClickListener { forwardClick(this@apply) }
            setOnClickListener { onItemClick(it) }
        }
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)

        // onItemClick reads the bean back from this tag, so it must be set on every bind.
        holder.itemView.tag = item
        GlideApp.with(holder.itemView)
            .load(item.icon)
            .circleCrop()
            .error(R.drawable.place_holder)
            .into(holder.getImageView(R.id.ivLogo))
        holder.getTextView(R.id.tvName).text = item.name
        holder.getView<HospitalRankingBar>(R.id.ranking).setRanking(item.star_level)
        holder.getTextView(R.id.tvRankingAndDistance).text = "${item.users} 人同院丨${item.distanceText}"
        val rv = holder.getView<RecyclerView>(R.id.tagRecyclerView)
        val ivBtnQuickReserve = holder.getView<View>(R.id.ivBtnQuickReserve)
        bindTags(rv, ivBtnQuickReserve, item)
    }

    // region onItemClick
    companion object {
        // Clicks on the tag cover are passed on to the item view
        private fun forwardClick(itemView: View) {
            itemView.performClick()
        }

        /**
         * The view is disabled for 300 ms to drop rapid repeat taps. It stays disabled for that
         * time even when the tag holds no bean and the method returns early.
         */
        private fun onItemClick(view: View) {
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 300)
            val data = view.tag as HospitalCenterBean? ?: return
            val context = view.context
            NewHospitalDetailActivity.launch(context, data.id)
            val layoutParams = view.layoutParams
            // The adapter position is tracked only when the view sits in a RecyclerView and has
            // its layout params.
            if (layoutParams is RecyclerView.LayoutParams) {
                UmengHelper.trackHospitalWikiList(layoutParams.viewAdapterPosition)
            }
        }
    }
    // endregion

    // region 绑定标签
    private fun bindTags(rv: RecyclerView, ivBtnQuickReserve: View, item: HospitalCenterBean) {
        val tags = buildTags(item)
        // With no tags the nested adapter keeps its previous items, but the list is hidden just
        // below.
        if (tags.isNotEmpty()) {
            (rv.adapter as HospitalItemTagAdapter).addAll(tags, true)
        }
        rv.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        // The button follows the tag list's visibility, so any tag shows it, not only the
        // quick-reserve tag.
        ivBtnQuickReserve.visibility = if (rv.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Tags come out in a fixed order. For example, isThreeEraIVF true, ivf_years 8 and isPopular
     * true give ["三代试管", "8年试管技术", "人气医院"]. feature is added only when it is non-null and
     * non-empty.
     */
    private fun buildTags(item: HospitalCenterBean): List<String> {
        val list = mutableListOf<String>()
        if (item.isQuickReserve) {
            list.add(quickReserveText)
        }
        if (item.isThreeEraIVF) {
            list.add("三代试管")
        }
        if (item.ivf_years >= ivfYearsThreshold) {
            list.add("${item.ivf_years}年试管技术")
        }
        if (item.isTopThree) {
            list.add("三甲医院")
        }
        if (item.isPopular) {
            list.add("人气医院")
        }
        item.feature?.takeIf { it.isNotEmpty() }?.let(list::add)
        return list.toList()
    }
    // endregion

    // region 内部类
    inner class HospitalItemTagAdapter(context: Context) : SimpleRecyclerAdapter<String>(context, null) {

        override fun getItemResource(viewType: Int) = R.layout.item_hospital_center_header_tag

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            (holder.itemView as TextView).apply {
                text = item
                // The style is chosen by comparing the displayed text with quickReserveText.
                val isQuickReserve = text == quickReserveText
                val textColor = if (isQuickReserve) Color.parseColor("#20C5A7") else Color.parseColor("#5E7EFF")
                // Each background colour is the text colour with an alpha byte of 0x1A, which
                // gives a faint fill.
                val backgroundColor = if (isQuickReserve) Color.parseColor("#1A20C5A7") else Color.parseColor("#1A5E7EFF")
                // The drawable is cleared for other tags because recycled views may still hold the
                // quick-reserve icon.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (isQuickReserve) R.drawable.ic_hospital_quick_reserve else 0, 0, 0, 0
                )
                setTextColor(textColor)
                // mutate() keeps the tint from changing a background drawable that other tag views
                // share.
                background.mutate().setTint(backgroundColor)
            }
        }
    }
    // endregion
}
