/*
 * Shows a row of HcgTrendBarView bars, one for each BarUiState. The bars are built in code rather
 * than inflated, and taps are reported by adapter position to an optional listener.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evnotra.ivfassist.ui.hcgtrend.views.BarUiState
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgTrendBarView
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class HcgTrendAdapter(context: Context, list: List<BarUiState>? = null) :
    SimpleRecyclerAdapter<BarUiState>(context, list) {

    private var itemClickListener: ((Int) -> Unit)? = null

    /**
     * @param listener Int：点击item位置position
     */
    fun setOnItemClickListener(listener: ((Int) -> Unit)?) {
        this.itemClickListener = listener
    }

    override fun getItemResource(position: Int): Int {
        // There is no layout resource; getItemView below creates each item view.
        return 0
    }

    override fun getItemView(parent: ViewGroup, position: Int): View {
        return HcgTrendBarView(parent.context).apply {
            // The width wraps, so HcgTrendBarView's own measuring sets it, while the height fills
            // the list.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val data = getItem(position)
        (holder.itemView as HcgTrendBarView).run {
            setData(data)
            isSelected = data.isSelected
        }
        // The position is captured at bind time. A new listener is set on every bind, so a
        // recycled view reports its current row.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position)
        }
    }
}
