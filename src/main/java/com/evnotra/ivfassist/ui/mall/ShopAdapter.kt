/*
 * Shows a category's shop items by building each row in code as a full-width, wrap-height
 * MallCategoryShopItemView, then handing the bound item to its setData.
 */
package com.evnotra.ivfassist.ui.mall

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evnotra.ivfassist.entity.MallCategoryShopItemBean
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class ShopAdapter(context: Context?, list: List<MallCategoryShopItemBean>?) :
    SimpleRecyclerAdapter<MallCategoryShopItemBean>(context, list) {
    override fun getItemResource(position: Int): Int {
        return 0
    }

    override fun getItemView(parent: ViewGroup, viewType: Int): View {
        val view = MallCategoryShopItemView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        // The cast below holds only because getItemView creates every row as a
        // MallCategoryShopItemView.
        val bean = getItem(position)
        (holder.itemView as MallCategoryShopItemView).setData(bean)
    }
}
