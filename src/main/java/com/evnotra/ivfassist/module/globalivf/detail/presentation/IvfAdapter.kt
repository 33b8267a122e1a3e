/*
 * Fills a list of IvfItemData rows, each showing the item's name, and passes a tapped row's item
 * to the optional onItemClick callback.
 */
package com.evnotra.ivfassist.module.globalivf.detail.presentation

import android.content.Context
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.RoundImageTextBinding2
import ivf.detail.IvfItemData

class IvfAdapter(context: Context) : SimpleRecyclerAdapter<IvfItemData>(context, null) {
    /**
     * The callback is read when the click happens, so it can be set or replaced after rows are
     * bound. While it is null, taps do nothing.
     */
    var onItemClick: ((item: IvfItemData) -> Unit)? = null

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val item = data[position]
        // Rebinding on every call lets recycled views pick up the text and click target of the
        // current position.
        RoundImageTextBinding2.bind(holder.itemView).apply {
            textView.text = item.name

            root.setOnClick {
                onItemClick?.invoke(item)
            }
        }
    }

    override fun getItemResource(position: Int) = R.layout.global_ivf_detail_ivf_item
}
