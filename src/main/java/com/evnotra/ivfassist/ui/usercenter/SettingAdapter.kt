/*
 * Binds each Config.SettingEntity to an item_settings row that shows an icon and a title, and for
 * the version row the app version. The whole row opens a web page through CommonActivity.openLink.
 * The entity's boolean flags choose the page, falling back to the entity's own url.
 */
package com.evnotra.ivfassist.ui.usercenter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.media.GlideApp
import app.util.ChannelUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.Config
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter

class SettingAdapter(context: Context, data: List<Config.SettingEntity>) :
	SimpleBaseAdapter<Config.SettingEntity>(context, data) {
	
	override fun getItemResource(viewType: Int): Int = R.layout.item_settings
	
	@SuppressLint("SetTextI18n")
	override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
		val setting = data[position]
		val iv = holder.getView<ImageView>(R.id.iv_left)
		val tv = holder.getView<TextView>(R.id.tv_tit)
		
		// Only the version row writes the version text and clears the compound drawables of
		// text_version.
		if (setting.isVersion) {
			val tvVersion = holder.getView<TextView>(R.id.text_version)
			tvVersion.text = "v " + ChannelUtil.getVersionName(tvVersion.context)
			tvVersion.setCompoundDrawables(null, null, null, null)
		}
		
		// An iconRes of 0 means there is no local drawable, so the icon value is loaded instead;
		// both paths show the black oval placeholder while loading.
		if (setting.iconRes == 0) {
			GlideApp.with(iv).load(setting.icon).placeholder(R.drawable.bg_oval_black)
				.into(iv)
		} else {
			GlideApp.with(iv).load(setting.iconRes).placeholder(R.drawable.bg_oval_black)
				.into(iv)
		}
		tv.text = setting.name
		
		holder.itemView.setOnClickListener { v ->
			if (setting.isFeedback) {
				CommonActivity.openLink(v.context, ApiConfig.urlFeedBack)
			} else if (setting.isPrivacyAgreement) {
				CommonActivity.openLink(v.context, ApiConfig.getPrivacyUrl())
			} else if (setting.isAgreement) {
				CommonActivity.openLink(v.context, ApiConfig.getAgreementUrl())
			} else if (setting.isPrivacyAgreementAbstract) {
				CommonActivity.openLink(v.context, "https://www.vendor.example/event/privacy.html?type=yx-zhaiyao")
			} else if (setting.isPersonalInfoList) {
				CommonActivity.openLink(v.context, "https://www.vendor.example/event/privacy.html?type=yx-geren")
			} else if (setting.isThirdInfoList) {
				CommonActivity.openLink(v.context, "https://www.vendor.example/event/privacy.html?type=yx-third")
			} else {
				CommonActivity.openLink(v.context, setting.url)
			}
		}
	}
}
