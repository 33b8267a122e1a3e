/*
 * Shows each tool as an icon and title row. A tap records the tool's title through UmengHelper and
 * then opens its jump_link through CommonActivity.openLink.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.content.Context
import android.view.View
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.TopToolsBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

/**
 * Lists the top tools.
 */
class TopToolsAdapter(context: Context, list: List<TopToolsBean>? = null) : SimpleRecyclerAdapter<TopToolsBean>(context, list) {
    override fun getItemResource(position: Int): Int {
        return R.layout.top_tools_item
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        // Glide loads item.icon into im_icon and shows d_pic until the image arrives.
        GlideApp.with(holder.itemView)
                .load(item.icon)
                .placeholder(R.drawable.d_pic)
                .into(holder.getImageView(R.id.im_icon))
        holder.getTextView(R.id.tv_title).text = item.title
        // The listener captures this item, so it is set again on each rebind as recycled rows
        // change item.
        holder.itemView.setOnClickListener { onToolClick(item, holder, it) }
    }

    /**
     * The link is opened with the row view's own context, so no context needs to be stored in the
     * adapter.
     */
    private fun onToolClick(bean: TopToolsBean, holder: RecyclerViewHolder, view: View) {
        UmengHelper.trackTopTools(bean.title)
        CommonActivity.openLink(holder.itemView.context, bean.jump_link)
    }
}
