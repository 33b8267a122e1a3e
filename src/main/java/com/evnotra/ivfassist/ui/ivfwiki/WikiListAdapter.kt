/*
 * Backs a wiki grid that mixes title rows (view type 1) with square icon cells (view type 0). The
 * type comes from each bean's isTitleBean. Titles are 20sp black TextViews. Icons load icon_url
 * through Glide with 10dp rounded corners, and a click on an icon opens the item detail screen for
 * its item_id. spanSizeAt gives titles titleSpan columns and icons one.
 */
package com.evnotra.ivfassist.ui.ivfwiki

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.entity.IVFWikiBean
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.view.SquareImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class WikiListAdapter(context: Context, private val titleSpan: Int) : SimpleRecyclerAdapter<IVFWikiBean.WikiListBean>(context, null) {

    /**
     * getItemView, onBindHolder and spanSizeAt all branch on this 1 or 0.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).run {
            if (isTitleBean) 1 else 0
        }
    }

    override fun getItemView(parent: ViewGroup, viewType: Int): View {
        return if (viewType == 1) {
            TextView(context).apply {
                setTextColor(Color.BLACK)
                textSize = 20f
            }
        } else {
            SquareImageView(context)
        }
    }

    override fun getItemResource(viewType: Int): Int = 0

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            0 -> {
                GlideApp.with(holder.itemView).load(item.icon_url).transform(RoundedCorners(DensityUtil.dpToPx(10f))).into(holder.itemView as ImageView)
                // Only icon cells get a click listener; it is set again on each bind, so a
                // recycled cell opens its current item.
                holder.itemView.setOnClickListener { onItemClick(item, it) }
            }
            1 -> (holder.itemView as TextView).text = item.name
            else -> Unit
        }
    }

    fun spanSizeAt(position: Int): Int {
        // For example, with a titleSpan of 4, a title spans 4 columns and an icon spans 1. If
        // titleSpan equals the decoration's spanCount, titles get its 30dp top gap.
        return if (getItemViewType(position) == 1) titleSpan else 1
    }

    private fun onItemClick(bean: IVFWikiBean.WikiListBean, v: View) {
        IVFWikiItemDetailActivity.launch(v.context, bean.item_id)
    }

    companion object
}
