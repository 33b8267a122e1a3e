/*
 * Lists past search strings in ListView rows. When a row's delete icon is tapped, that row's
 * string is reported to OnDeleteHistoryListener.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.content.Context
import android.view.View
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter.ListViewHolder

class CommunitySearchHistoryAdapter(context: Context) : SimpleBaseAdapter<String>(context, null) {

    override fun getItemResource(viewType: Int) = R.layout.item_search_history

    var onDeleteHistoryListener: OnDeleteHistoryListener? = null

    interface OnDeleteHistoryListener {
        fun onDelete(content: String?)
    }

    override fun onBindHolder(holder: ListViewHolder, position: Int) {
        val s = getItem(position)
        holder.getTextView(R.id.tv_content).text = s
        // With no listener set the delete tap does nothing. Removing the entry is left to the
        // listener.
        holder.getView<View>(R.id.img_delete).setOnClickListener {
            onDeleteHistoryListener?.onDelete(s)
        }
    }
}
