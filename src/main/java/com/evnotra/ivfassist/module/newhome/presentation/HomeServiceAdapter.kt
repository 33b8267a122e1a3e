/*
 * Binds home service entries into one item layout, each with an icon, a title and a subtitle.
 * Tapping an entry opens its link, reports the click to the server and logs an analytics event.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.content.Context
import io.reactivex.schedulers.Schedulers
import app.binding.IconTitleBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.newhome.domain.HomeDataEntity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick

class HomeServiceAdapter(private val context: Context) :
	SimpleRecyclerAdapter<HomeDataEntity.ServiceItemEntity>(context, null) {
	override fun getItemResource(position: Int): Int {
		return R.layout.home_main_service_item
	}

	override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
		val binding = IconTitleBinding.bind(holder.itemView)
		val item = data[position]
		ImageLoader.getInstance().loadImage(context, item.icon, binding.icon)
		binding.titleText.text = item.title
		binding.summaryText.text = item.sub_title
		binding.root.setOnClick {
			CommonActivity.openLink(context, item.link)
			// The report is subscribed on the io scheduler with no observeOn, so
			// ServiceSubscriber's callbacks are not moved back to the main thread.
			TServerImpl.postHomeDataClickService(item.id)
				.subscribeOn(Schedulers.io())
				.subscribe(ServiceSubscriber())
			UmengHelper.trackMainService(item.title)
		}
	}

	/**
	 * The subclass adds nothing to ResponseObserver, so success and error handling for the click
	 * report are whatever the base class does.
	 */
	private class ServiceSubscriber : ResponseObserver<Any?>()
}
