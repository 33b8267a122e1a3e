/*
 * Shows each Cost as a row of item_cost_record, with an icon picked by category, the note, the
 * formatted date and the amount with thousands separators. When readOnly is false, each row shows
 * an arrow, and tapping it opens RecordCostNewActivity to edit that cost. When readOnly is true,
 * the arrow is hidden and taps do nothing.
 */
package com.evnotra.ivfassist.ui.statistics

import android.content.Context
import app.util.DateUtil
import app.util.StringUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.db.sync.Cost
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

/**
 * 所有费用记录的列表适配器
 */
class CostListAdapter(
	context: Context,
	private val readOnly: Boolean
) : SimpleRecyclerAdapter<Cost>(context, null) {

	override fun getItemResource(position: Int): Int = R.layout.item_cost_record

	override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
		val model = getItem(position)
		// Codes 1 to 3 match the ones RecordCostNewActivity writes from its radio buttons. Any
		// other value, including 0, gets the generic icon.
		val imageRes = when (model.category) {
			1 -> R.drawable.icon_check_cost
			2 -> R.drawable.icon_drug_cost
			3 -> R.drawable.icon_mid_cycle_cost
			else -> R.drawable.icon_other_cost
		}
		holder.getImageView(R.id.img_icon).setImageResource(imageRes)
		holder.getTextView(R.id.txt_note).text = model.type_name
		holder.getTextView(R.id.txt_time).text = DateUtil.formatDate(model.dateline.toLong())
		holder.getTextView(R.id.txt_amount).text = "¥ ${StringUtils.formatThousands(model.amountReal.toDouble())}"
		holder.getTextView(R.id.txt_amount).setCompoundDrawablesRelativeWithIntrinsicBounds(
			0, 0, if (readOnly) 0 else R.drawable.icon_account_arrow, 0
		)
		// The listener is set again on every bind, so a recycled row always opens the cost it now
		// holds.
		holder.itemView.setOnClickListener {
			if (readOnly) return@setOnClickListener
			RecordCostNewActivity.start(it.context, model)
		}
	}
}
