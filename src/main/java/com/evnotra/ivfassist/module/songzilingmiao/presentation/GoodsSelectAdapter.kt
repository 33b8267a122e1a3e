/*
 * Lists selectable goods, with each row a GongpinSelectView built in code rather than inflated,
 * and keeps the chosen number for each goods id so totals can be read at any time. onBindHolder
 * records the view's current number after setData and updates that record whenever the view
 * reports a change, also passing the change on to selectChangeListener. totalPrice and
 * selectedGoods are computed from the record on each read.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessGoodsEntity
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.GongpinSelectView
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.GongpinSelectView.IGongPinSelectListener
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

class GoodsSelectAdapter(context: Context) : SimpleRecyclerAdapter<BlessGoodsEntity>(context, null) {

  var selectChangeListener: ((BlessGoodsEntity, newNum: Int) -> Unit)? = null

  override fun getItemView(parent: ViewGroup, position: Int): View {
    val view = GongpinSelectView(context)
    val params = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    view.layoutParams = params
    return view
  }

  override fun getItemResource(i: Int): Int {
    //do not use
    return -1
  }

  /**
   * Keyed by goods id, so duplicate ids share one entry and the last write wins; it holds only
   * goods whose rows have been bound at least once.
   */
  private val selectedNums = mutableMapOf<Int, GoodsAndNumState>()

  val totalPrice: Int
    get() = selectedNums.toList().fold(0) { acc, entry ->
      val state = entry.second
      // Only units beyond goods.myNum are charged: price 5, num 3 and myNum 1 give 10, and a num
      // below myNum adds 0 instead of a negative amount.
      acc + (state.goods.price * (state.num - state.goods.myNum).coerceAtLeast(0))
    }

  val selectedGoods: List<GoodsAndNumState> get() = selectedNums.values.toList()

  override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
    val goods = data[position] as BlessGoodsEntity
    val view = holder.itemView as GongpinSelectView
    // Each bind sets a fresh listener that captures this row's goods, replacing the one from any
    // earlier bind of the recycled view.
    view.gpSelectListener = object : IGongPinSelectListener {
      override fun onSelectNumberChanged(num: Int) {
        selectedNums[goods.id] = GoodsAndNumState(goods, num)
        selectChangeListener?.invoke(goods, num)
      }
    }
    view.setData(goods)
    // Seeds the record with the number the view shows after setData, so goods the user never
    // touches still appear in selectedGoods and in totalPrice.
    selectedNums[goods.id] = GoodsAndNumState(goods, view.currentNum)
  }

  data class GoodsAndNumState(val goods: BlessGoodsEntity, val num: Int)
}
