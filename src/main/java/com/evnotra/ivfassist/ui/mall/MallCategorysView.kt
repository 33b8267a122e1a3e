/*
 * Shows mall categories in one horizontal row, each an icon and a name, with a divider layout
 * between neighbours. setData chooses the side padding from the number of categories and expands
 * the beans into a flat list of data and divider entries. It hands that list to
 * MallCategoryAdapter, which picks a layout per entry type and binds only data entries. Clicking a
 * category records a tracking event and opens its link.
 */
package com.evnotra.ivfassist.ui.mall

import android.content.Context
import android.util.AttributeSet
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MallCategoryBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter
import com.evnotra.lib.utilandview.view.AdapterLinearLayout
import app.media.GlideApp
import app.util.DensityUtil

class MallCategorysView(context: Context?, attrs: AttributeSet?) :
    AdapterLinearLayout(context, attrs) {

    private val categoryAdapter = MallCategoryAdapter(context)

    init {
        adapter = categoryAdapter
        orientation = HORIZONTAL
    }

    fun setData(data: List<MallCategoryBean>) {
        // Fewer categories get wider side padding: exactly 2 use 80dp, exactly 3 use 40dp, and any
        // other count, including 0 or 1, uses 20dp. Top and bottom padding are kept.
        val padding = when (data.size) {
            2 -> DensityUtil.dp2px(80f)
            3 -> DensityUtil.dp2px(40f)
            else -> DensityUtil.dp2px(20f)
        }
        setPadding(padding, paddingTop, padding, paddingBottom)

        // Every bean after the first is preceded by a divider entry, so n categories yield 2n-1
        // entries; e.g. A, B, C becomes A, divider, B, divider, C. An empty list stays empty.
        val list = data.mapIndexed { i, bean ->
            if (i != 0) listOf(
                CategoryUiState(CategoryUiState.TYPE_SPLIT),
                CategoryUiState(CategoryUiState.TYPE_DATA, bean)
            )
            else listOf(CategoryUiState(CategoryUiState.TYPE_DATA, data = bean))
        }.flatten()
        categoryAdapter.addAll(list,true)
    }

    /**
     * type is TYPE_SPLIT or TYPE_DATA, and setData fills data only for TYPE_DATA entries.
     */
    data class CategoryUiState(val type: Int, val data: MallCategoryBean? = null) {

        companion object {
            const val TYPE_SPLIT = 1
            const val TYPE_DATA = 2
        }
    }

    inner class MallCategoryAdapter(context: Context?, data: List<CategoryUiState>? = null) :
        SimpleBaseAdapter<CategoryUiState>(context, data) {
        /**
         * The entry type doubles as the view type, so getItemResource maps it straight to a
         * layout: TYPE_DATA to the category item, and anything else to the divider.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).type
        }

        override fun getItemResource(viewType: Int): Int {
            return if (viewType == CategoryUiState.TYPE_DATA) R.layout.mall_category_item
            else R.layout.mall_category_item_divider
        }

        override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
            val item = getItem(position)
            if (item.type == CategoryUiState.TYPE_DATA) {
                // The non-null assertion holds for entries built by setData, which always pass a
                // bean with TYPE_DATA. Divider entries skip this branch and have nothing to bind.
                val bean = item.data!!
                GlideApp.with(holder.itemView).load(bean.icon)
                    .into(holder.getImageView(R.id.img))


                holder.itemView.setOnClickListener {
                    UmengHelper.trackMall("categoryzone", "categoryzone_click")
                    CommonActivity.openLink(context, item.data!!.jump_link)
                }
                holder.getTextView(R.id.text).text = item.data!!.name
            }
        }
    }
}
