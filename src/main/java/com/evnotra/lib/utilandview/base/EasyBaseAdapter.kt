/*
 * Adapts SimpleBaseAdapter to one layout, handing each bind to a caller-supplied lambda that gets
 * the holder, item and position.
 */
package com.evnotra.lib.utilandview.base

import android.content.Context
import androidx.annotation.LayoutRes

class EasyBaseAdapter<T>(
    context: Context,
    @LayoutRes val layout: Int,
    data: List<T>? = null,
    private val onBindHolder: (holder: SimpleBaseAdapter.ListViewHolder, item: T, position: Int) -> Unit
) : SimpleBaseAdapter<T>(
    context, data
) {
    /**
     * Ignores viewType, so every row uses the same layout resource.
     */
    override fun getItemResource(viewType: Int): Int {
        return layout
    }

    override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
        onBindHolder.invoke(holder, getItem(position), position)
    }
}
