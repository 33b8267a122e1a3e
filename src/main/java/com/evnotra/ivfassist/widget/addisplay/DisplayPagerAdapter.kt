/*
 * Maps each virtual pager position onto the real item list by modulo, so a few items can be swiped
 * through many times. Views are created per item type and, once removed, pushed onto a stack for
 * that type and reused. instantiateItem takes a pooled or new view, binds the item's data and
 * click, and returns the view itself as the page key. destroyItem removes the view and pools it
 * under the type found at the same position.
 */
package com.evnotra.ivfassist.widget.addisplay

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.common.OnButtonClickListener
import com.evnotra.ivfassist.ui.home.IndexDailyTipView2
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Stack

/**
 * 轮播广告适配器
 */
class DisplayPagerAdapter(
  list: List<DisplayItemState>?,
  private val roundCorner: Boolean,
  private val onClickListener: OnButtonClickListener<DisplayItemState>?
) : PagerAdapter() {

  // views recycled per item type, keyed by the item's class name
  private val recycledViews: MutableMap<String, Stack<Any>> = mutableMapOf()
  private val items = mutableListOf<DisplayItemState>()
  /**
   * Resolved once when the adapter is built and shared by all image loads.
   */
  private val placeholderResId = DensityUtil.getPlaceholderRes()

  init {
    list?.let { items.addAll(it) }
  }

  /**
   * New views get a 10 dp radius when roundCorner is set and stretch the image to fill the view.
   */
  private fun createAdvertiseView(group: ViewGroup, stack: Stack<Any>, state: DisplayItemState.AdvertiseState): View {
    return when {
      // Pooled views keep the corner radius and scale type set when they were created; their
      // previous picture and any load still running for it are cleared.
      stack.isNotEmpty() -> (stack.pop() as RoundedImageView).also { GlideApp.with(it).clear(it); it.setImageDrawable(null) }
      else -> RoundedImageView(group.context).apply {
        cornerRadius = (if (roundCorner) DensityUtil.dip2px(10F) else 0).toFloat()
        scaleType = ImageView.ScaleType.FIT_XY
      }
    }.also { view ->
      if (!TextUtils.isEmpty(state.imgUrl)) {
        GlideApp.with(view).load(state.imgUrl)
            .placeholder(placeholderResId)
            .into(view)
      }
    }
  }

  private fun getItemAt(i: Int): DisplayItemState {
    // With 3 items, position 1999 gives 1999 % 3 = 1, the second item; an empty list has count 0,
    // so no position is requested.
    val p = i % items.size
    return items[p]
  }

  private fun createView(group: ViewGroup, state: DisplayItemState): View {
    val stack = getPool(state)
    return when (state) {
      is DisplayItemState.AdvertiseState -> createAdvertiseView(group, stack, state)
      is DisplayItemState.IVFTipState -> createTipView(group, stack, state)
    }
  }

  private fun getPool(state: DisplayItemState): Stack<Any> {
    // Keying by runtime class keeps tip and advertise views apart, which the casts in the create
    // methods rely on.
    val name = state.javaClass.name
    return if (recycledViews.containsKey(name)) {
      recycledViews[name]!!
    } else {
      Stack<Any>().apply { recycledViews[name] = this }
    }
  }

  private fun createTipView(group: ViewGroup, stack: Stack<Any>, state: DisplayItemState.IVFTipState): View {
    return when {
      // A pooled tip view is rebound to the new tip by setData.
      stack.isNotEmpty() -> stack.pop() as IndexDailyTipView2
      else -> IndexDailyTipView2(group.context)
    }.also { view -> view.setData(state.tip) }
  }

  override fun destroyItem(container: ViewGroup, i: Int, itemView: Any) {
    container.removeView(itemView as View)
    // getItemAt gives the same result for the same position, so the view returns to the pool of
    // the type it was created for.
    getPool(getItemAt(i)).push(itemView)
  }

  override fun getCount(): Int {
    // With 3 items, 2000 virtual pages make 666 full loops.
    return if (items.size <= 1) items.size else 2000
  }

  override fun instantiateItem(container: ViewGroup, i: Int): Any {
    val state = getItemAt(i)
    val view = createView(container, state)
    // Set on every bind, so a reused view reports its current item rather than an earlier one.
    view.setOnClickListener { onClickListener?.onButtonClick(state) }
    container.addView(view)
    return view
  }

  override fun isViewFromObject(view: View, obj: Any): Boolean {
    return view === obj
  }

}
