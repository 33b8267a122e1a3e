/*
 * Shows reply items in a RecyclerView. Each row is a VLogReplyItemView built in code around the
 * shared click listener, and on bind it gets the adapter's mode, the row position and the reply.
 */
package com.evnotra.ivfassist.ui.video

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evnotra.ivfassist.entity.PostReplyBean
import com.evnotra.ivfassist.ui.bbs.detail.VLogReplyItemView
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import java.util.Collections

class VLogReplyAdapter(
    context: Context,
    private val mode: Int,
    private val listener: VLogReplyDialogFragment.PostMainClickListener,
) : SimpleRecyclerAdapter<PostReplyBean>(context, Collections.emptyList<PostReplyBean>()) {

    /**
     * Returns 0 because rows are built in getItemView rather than inflated from a layout resource.
     */
    override fun getItemResource(position: Int): Int {
        return 0
    }

    override fun getItemView(parent: ViewGroup, position: Int): View? {
        return VLogReplyItemView(parent.context, listener)
    }

    /**
     * The cast holds only because getItemView creates every row as a VLogReplyItemView.
     */
    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        with(holder.itemView as VLogReplyItemView) {
            setData(mode, position, getItem(position))
        }
    }
}
