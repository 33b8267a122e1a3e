/*
 * Shows community search tags as TextView chips and forwards a tapped tag to the listener set
 * through setOnButtonClickListener.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.OnButtonClickListener
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

class CommunityTagAdapter(context: Context?) : SimpleRecyclerAdapter<Any>(context, null) {

    override fun getItemResource(i: Int) = R.layout.community_item_tag

    private var listener: OnButtonClickListener<CommunitySearchTag>? = null

    override fun onBindHolder(helper: RecyclerViewHolder, i: Int) {
        val item = getItem(i) as CommunitySearchTag
        with(helper.itemView as TextView) {
            text = item.tag
            // Index tags get prefer_icon on the left and a tighter 4 dp start padding instead of 8
            // dp. Resource id 0 means no drawable, and both values are set on every bind because
            // views are recycled.
            setCompoundDrawablesWithIntrinsicBounds(if (item.isIndex) R.drawable.prefer_icon else 0, 0, 0, 0)
            setPadding(if (item.isIndex) DensityUtil.dip2px(4f) else DensityUtil.dip2px(8f), 0, DensityUtil.dip2px(8f), 0)
            setOnClickListener({ onTagClick(item, it) })
        }
    }

    private fun onTagClick(tag: CommunitySearchTag, v: View) {
        // Does nothing until a listener is set.
        listener?.onButtonClick(tag)
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener<CommunitySearchTag>?) {
        this.listener = listener
    }

}
