/*
 * Shows bless entries in a RecyclerView using one of two row layouts, chosen once by the wishMode
 * constructor flag: getItemResource picks the layout and onBindHolder sends each row to the
 * matching bind method. Both bind methods load the avatar, show the entry id and text, and pass
 * the entry's goods to fillGoods, which rebuilds a row of icon-and-count chips. In wish mode each
 * row also gets a button that reports its entry to the listener set through
 * setOnWishClickListener, unless the entry already has child blessings.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessGoodsEntity
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessListEntity.BlessItemEntity
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.evnotra.lib.utilandview.extension.spToPxInt
import app.binding.AvatarCardBinding
import app.binding.IconTextBinding
import app.binding.RoundedCardBinding

/**
 * wishMode is fixed for the adapter's life, so every row uses the same layout and binding type.
 */
class BlessListAdapter(
  context: Context,
  private val wishMode: Boolean
) : SimpleRecyclerAdapter<BlessItemEntity>(context, null) {

  /**
   * Stays null until setOnWishClickListener is called, and a click then does nothing.
   */
  private var itemClickListener: ((BlessItemEntity) -> Unit)? = null

  fun setOnWishClickListener(listener: ((BlessItemEntity) -> Unit)?) {
    this.itemClickListener = listener
  }

  override fun getItemResource(i: Int): Int {
    return if (wishMode) R.layout.childtemple_wish_again_list_item else R.layout.childtemple_wish_list_item
  }

  override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
    if (wishMode) {
      bindWishItem(holder, position)
    } else {
      bindBlessItem(holder, position)
    }
  }

  private fun bindBlessItem(holder: RecyclerViewHolder, position: Int) {
    val binding = AvatarCardBinding.bind(holder.itemView)
    val blessItem = data[position]
    ImageLoader.getInstance().loadImage(context, blessItem.avatar, binding.avatarView)
    binding.contentView.text = "第[${blessItem.id}]条"
    binding.tvContent.text = blessItem.content
    // Visibility follows the text just set, so empty content collapses the view instead of leaving
    // a blank gap.
    binding.tvContent.visibility = if (binding.tvContent.text.isNotEmpty()) View.VISIBLE else View.GONE
    // Only the first parent entry is shown; an empty parent list gives an empty string, and the
    // view is then hidden below.
    val parent = blessItem.parentBlessList.firstOrNull()
    binding.tvParentWishContent.text =  parent?.content ?: ""
    binding.tvParentWishContent.visibility = if (binding.tvParentWishContent.text.isNotEmpty()) View.VISIBLE else View.GONE
    fillGoods(blessItem.goodsData, binding.llyGoodsContainer)
  }

  private fun bindWishItem(holder: RecyclerViewHolder, position: Int) {
    val binding = RoundedCardBinding.bind(holder.itemView)

    val wishItem = data[position]
    ImageLoader.getInstance().loadImage(context, wishItem.avatar, binding.coverImage)
    binding.titleText.text = "第[${wishItem.id}]条"
    binding.nameText.text = wishItem.content
    // bindWishItem runs only when wishMode is true, so the button is always visible here.
    binding.tvWish.visibility = if (wishMode) View.VISIBLE else View.GONE
    // The listener is read at click time, so one set after binding still receives clicks; for
    // entries that already have children the button is disabled below, which blocks this click.
    binding.tvWish.setOnClickListener {
      itemClickListener?.invoke(wishItem)
    }
    // Any child bless entry marks the row as done and disables its button; both branches set the
    // text, colors and enabled state, so a recycled row keeps nothing from its previous entry.
    if (wishItem.childBlessList.isNotEmpty()) {//已还愿
      binding.tvWish.text = "已还愿"
      binding.tvWish.setBackgroundColor(Color.parseColor("#D8D8D8"))
      binding.tvWish.setTextColor(Color.parseColor("#8D8D8D"))
      binding.tvWish.isEnabled = false
    } else {
      binding.tvWish.text = "还愿"
      binding.tvWish.setBackgroundColor(Color.parseColor("#FFE050"))
      binding.tvWish.setTextColor(Color.parseColor("#440009"))
      binding.tvWish.isEnabled = true
    }
    fillGoods(wishItem.goodsData, binding.llyGoodsContainer)
  }

  private fun fillGoods(
    goodsList: List<BlessGoodsEntity>,
    parent: LinearLayout
  ) {
    // With an empty list the container is hidden and left with no children.
    parent.isVisible = goodsList.isNotEmpty()
    // Rows are recycled, so old chips must be removed before new ones are added, or they would
    // pile up across binds.
    parent.removeAllViews()
    goodsList.forEachIndexed { _, entity ->
      val itemBinding = IconTextBinding.inflate(LayoutInflater.from(context))
      // A count of 3 shows as X3.
      itemBinding.label.text = "X" + entity.count
      ImageLoader.getInstance().loadImage(context, entity.icon, itemBinding.icon)
      val view = itemBinding.root
      val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      // Only a right margin is set, which spaces the chips horizontally; 12 goes through spToPxInt
      // before use.
      layoutParams.setMargins(0, 0, 12.spToPxInt(), 0)
      parent.addView(view, layoutParams)
    }
  }
}
