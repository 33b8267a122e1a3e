/*
 * Renders each mall category as a title, a "more" action and a nested two-column staggered grid of
 * shops shown by ShopAdapter. Every bind rebuilds the inner list's layout manager, spacing
 * decoration and adapter from the category's item_list. The "more" action records a tracking event
 * before it opens the category link.
 */
package com.evnotra.ivfassist.ui.mall

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MallCategoryBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class CategoryAdapter(context: Context?, list: MutableList<MallCategoryBean>? = null) :
    SimpleRecyclerAdapter<MallCategoryBean>(context, list) {

    override fun getItemResource(position: Int) = R.layout.mall_category_shop_list

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val bean = getItem(position)
        holder.getTextView(R.id.tvName).text = bean.name
        holder.getTextView(R.id.tvMore).setOnClickListener { onMoreClick(bean, it) }
        val rv = holder.getView(R.id.rvShops) as RecyclerView
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Recycled holders keep the decoration from their last bind, so it is removed first;
        // otherwise the offsets would stack on each rebind.
        if (rv.itemDecorationCount > 0) rv.removeItemDecorationAt(0)
        rv.addItemDecoration(createItemDecoration())
        rv.adapter = ShopAdapter(rv.context, bean.item_list)
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return CategorySpacingDecoration()
    }

    private fun onMoreClick(bean: MallCategoryBean, view: View) {
        UmengHelper.trackMall("categorylist", "categorylist_more")
        CommonActivity.openLink(context, bean.jump_link)
    }

    class CategorySpacingDecoration : RecyclerView.ItemDecoration() {
        private val spacing = DensityUtil.dip2px(15.0F)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // If spacing is 30px, a left item gets start 0 and end 15, and a right item gets start
            // 15 and end 0. The columns then meet with a 30px gap and have no outer-edge inset,
            // and every item also gets a 30px top offset.
            val isLeft = layoutParams.spanIndex == 0
            // Half spacing on the inner side of each column
            val end = if (isLeft) spacing / 2 else 0
            val start = if (end > 0) 0 else spacing / 2
            outRect.set(start, spacing, end, 0)
        }
    }

}
