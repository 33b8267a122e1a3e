/*
 * Shows the pregnancy guide list as a flat sequence of group titles and content cards. setData
 * turns each group into a title row followed by its cards. getItemViewType tells the two kinds
 * apart by class, and onBindHolder fills either a plain TextView or a round card layout. Tapping a
 * card that has a link opens the link, reports the click to the server in the background and
 * records an analytics event.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.schedulers.Schedulers
import app.binding.RoundCardBinding3 as RoundCardBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.newhome.domain.HomeDataEntity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick

class HomePregnantAdapter(context: Context) : SimpleRecyclerAdapter<Any>(context, null) {
	override fun getItemResource(position: Int): Int {
		// Value 0, which is also the view type getItemViewType gives titles, has no layout
		// resource; getItemView builds that view in code instead.
		return if (position == 0) 0 else R.layout.home_gonglue_item
	}

	override fun getItemView(parent: ViewGroup, position: Int): View? {
		if (position == 0) {
			return TextView(context).apply {
				layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
				)
				textSize = 16f
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			}
		}
		return null
	}

	override fun getItemViewType(position: Int): Int {
		val item = data[position]
		// Titles get type 0 and everything else gets 1; the fragment's span lookup uses this to
		// stretch titles across both grid columns.
		return if (item is TitleItemState) 0 else 1
	}

	override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
		val item = data[position] as ItemState
		if (item is TitleItemState) {// 标题
			val textView = holder.itemView as TextView
			textView.text = item.title
			// Color.parseColor throws IllegalArgumentException when the color string is not a
			// valid color, so a bad value fails the bind.
			textView.setTextColor(Color.parseColor(item.titleColor))
		} else if (item is ContentItemState) {// 内容
			val binding = RoundCardBinding.bind(holder.itemView)
			binding.roundLayout.setBackgroundColor(Color.parseColor(item.bgColor))
			binding.title.text = item.data.title
			binding.label.text = item.data.sub_title
			binding.title.setTextColor(Color.parseColor(item.titleColor))
			binding.root.setOnClick {
				// A card with an empty link does nothing on tap: it neither opens a page nor
				// reports a click.
				if (item.data.link.isNotEmpty()) {
					CommonActivity.openLink(context, item.data.link)
					// The report is subscribed on the io scheduler, and its result goes only to
					// BindHolderSubscriber, so the tap does not wait for the network.
					TServerImpl.postHomeDataClickGonglue(item.data.id)
						.subscribeOn(Schedulers.io())
						.subscribe(BindHolderSubscriber())
					UmengHelper.trackMainJinNang(item.data.title)
				}
			}
		}
	}

	/**
	 * 设置
	 */
	fun setData(data: List<HomeDataEntity.GonglueEntity>) {
		val list = mutableListOf<Any>()
		// Groups with no items are dropped whole, title included. For group A with two items, B
		// with none and C with one, the list becomes TitleA, A1, A2, TitleC, C1, and each card
		// copies its group's title and background colors.
		data.forEach { item ->
			if (item.gonglue_list.isNotEmpty()) {
				list.add(TitleItemState(title = item.title, titleColor = item.title_color))
				list.addAll(item.gonglue_list.map {
					ContentItemState(
						data = it,
						titleColor = item.title_color,
						bgColor = item.bg_color
					)
				})
			}
		}
		addAll(list, true)
	}

	sealed class ItemState {
		companion object
	}

	data class TitleItemState(val title: String, val titleColor: String) : ItemState()
	data class ContentItemState(
		val data: HomeDataEntity.GonglueItemEntity,
		val titleColor: String,
		val bgColor: String
	) : ItemState()

	private class BindHolderSubscriber : ResponseObserver<Any?>() {}
}
