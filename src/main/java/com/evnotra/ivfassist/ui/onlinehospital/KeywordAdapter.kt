/*
 * Shows each keyword as a checkable text row and keeps one row checked, starting with the first.
 * Tapping a row moves the check to it, redraws the list and passes the keyword text to the
 * listener set through setOnKeywordClickListener.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.content.Context
import android.widget.CheckedTextView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.RecomDocAndKeyWord
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

/**
 * Lists the question keywords; one of them is checked.
 */
class KeywordAdapter(context: Context, list: List<RecomDocAndKeyWord.KeyWord>? = null) : SimpleRecyclerAdapter<RecomDocAndKeyWord.KeyWord>(context, list) {
    /**
     * Index of the checked row. At 0, the first row is checked before any tap, unless the list is
     * empty.
     */
    private var selectedPosition: Int = 0
    private var callback: ((String) -> Unit)? = null

    override fun getItemResource(position: Int): Int {
        return R.layout.item_keywords
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        val textView = holder.itemView as CheckedTextView
        textView.text = item.content
        // The check is recomputed on every bind, so the full redraw after a tap is what clears the
        // old check.
        textView.isChecked = selectedPosition == position
        textView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            // The listener receives the keyword text, not its position.
            callback?.invoke(item.content)
        }
    }

    fun setOnKeywordClickListener(callback: ((String) -> Unit)?) {
        this.callback = callback
    }
}
