/*
 * Lists unit strings in the hcg_unit_item layout, writes each into text_unit and reports taps
 * through onItemClick.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.content.Context
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter

/**
 * 单位列表Adapter
 */
class HcgUnitAdapter(context: Context?, data: List<String>? = null) :
    SimpleBaseAdapter<String>(context, data) {

    override fun getItemResource(viewType: Int): Int {
        return R.layout.hcg_unit_item
    }

    var onItemClick: ((String) -> Unit)? = null

    override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
        val item = getItem(position)
        holder.getTextView(R.id.text_unit).text = item
        // The listener is read at tap time, so it can be set after binding; when it is null, taps
        // are ignored.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

}
