/*
 * A list adapter for one row layout: every view type inflates layoutId, and each bind passes the
 * holder, the item at the position and the position to the onBind lambda.
 */
package com.evnotra.lib.utilandview.base

import android.content.Context
import androidx.annotation.LayoutRes
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

/**
 * 单布局列表Adapter，绑定逻辑由 onBind 给出
 */
class EasyRecyclerViewAdapter<T>(
    context: Context,
    @LayoutRes private val layoutId: Int,
    list: List<T>? = null,
    private val onBind: (holder: RecyclerViewHolder, item: T, position: Int) -> Unit
) : SimpleRecyclerAdapter<T>(context, list) {

    override fun getItemResource(position: Int) = layoutId

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) =
        onBind(holder, getItem(position), position)
}
