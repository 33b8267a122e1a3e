/*
 * Adapts a list to a RecyclerView in which every row uses the same layout, and hands each row's
 * binding to a lambda that runs with the holder as its receiver.
 */
package com.evnotra.lib.utilandview.base

import android.content.Context
import androidx.annotation.LayoutRes
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

/**
 * 单布局列表Adapter
 */
class LayoutListAdapter<T>(
    context: Context, @LayoutRes private val layoutResId: Int,
    list: List<T>? = null,                    // 数据列表
    private val bindHolder: RecyclerViewHolder.(data: T, position: Int) -> Unit
) : SimpleRecyclerAdapter<T>(context, list) {
    override fun getItemResource(position: Int) = layoutResId
    /**
     * Passes the item found at this position and the position itself to the binding lambda.
     */
    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) =
        bindHolder(holder, getItem(position), position)
}
