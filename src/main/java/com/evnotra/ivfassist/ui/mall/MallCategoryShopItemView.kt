/*
 * Renders one mall product as a rounded card with a cover image, title, a price whose integer part
 * is enlarged, an optional paid-count line and a wrapping row of tag chips. The constructor
 * inflates the binding into the view itself and wires the tag RecyclerView to the inner TagAdapter
 * once. setData can then be called again for each product, and it only refreshes the content and
 * the click target. A click records a tracking event and opens the product's jump link.
 */
package com.evnotra.ivfassist.ui.mall

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MallCategoryShopItemBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import app.binding.RoundImageListBinding
import app.media.GlideApp
import app.util.DensityUtil
import app.util.StringUtils

class MallCategoryShopItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    val binding: RoundImageListBinding
    val tagAdapter: TagAdapter

    init {
        binding = RoundImageListBinding.inflateInto(LayoutInflater.from(context),this)
        tagAdapter = TagAdapter(context)
        // Only the bottom edge is padded, with 10dp converted to pixels; the other sides stay at
        // zero.
        setPadding(0,0,0,DensityUtil.dip2px(context, 10f))
        setBackgroundResource(R.drawable.bg_round_f9)

        binding.rvItemTags.apply {
            layoutManager = ChipsLayoutManager.newBuilder(context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
            // The 1dp pixel value is multiplied by four, giving the gap used both horizontally and
            // vertically between chips.
            val spacing = DensityUtil.dip2px(context, 1f) * 4
            addItemDecoration(SpacingItemDecoration(spacing, spacing))
            adapter = tagAdapter
        }
    }


    //价格单位为分，元的整数部分放大显示
    private fun getPriceSpan(sellPrice: Int): CharSequence {
        // Dividing by 100.0 gives a decimal amount, e.g. 12950 becomes 129.5. The formatted text
        // is then split on the dot, so it must contain one for split[1] to exist.
        val format = StringUtils.formatOneDecimal(sellPrice / 100.0)
        val split = format.split(".")

        // The part before the dot gets size 20 in dip units, and the part after it keeps the
        // TextView's own size, so 129.5 shows as ¥, a large 129, then .5.
        return SpannableStringBuilder("¥")
            .append(split[0], AbsoluteSizeSpan(20, true), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(".").append(split[1])
    }

    @SuppressLint("SetTextI18n")
    fun setData(shopItem: MallCategoryShopItemBean) {
        GlideApp.with(this).load(shopItem.cover_pic).into(binding.avatarImage)
        binding.thirdText.text = shopItem.title
        binding.secondText.text = getPriceSpan(shopItem.sell_price)
        binding.tvBuyCount.visibility =
            if (shopItem.sold_count != 0) VISIBLE else GONE
        binding.tvBuyCount.text = shopItem.sold_count.toString() + "人付款"

        val tag = shopItem.tag
        // Visibility is judged on the unfiltered tag list, while the adapter only receives
        // non-blank entries; a null tag list becomes an empty list.
        binding.rvItemTags.visibility =
            if (tag.isNullOrEmpty()) GONE else VISIBLE
        val list = tag?.filter { !it.isBlank() } ?: emptyList()
        tagAdapter.addAll(list,true)
        // The listener is replaced on every call and captures this shopItem, so a reused view
        // opens the link of the product bound last.
        setOnClickListener {
            UmengHelper.trackMall("categorylist", "categorylist_goods")
            CommonActivity.openLink(context, shopItem.jump_link)
        }
    }

    inner class TagAdapter(context: Context, list: List<String>? = null) :
        SimpleRecyclerAdapter<String>(context, list) {
        override fun getItemResource(viewType: Int): Int {
            return R.layout.mall_category_shop_item_tag
        }

        override fun onBindHolder(
            holder: SimpleRecyclerAdapter.RecyclerViewHolder,
            position: Int
        ) {
            // The item layout's root must itself be a TextView, because the holder's itemView is
            // cast to one directly.
            val view = holder.itemView as TextView
            view.text = getItem(position)
        }

    }
}
