/*
 * Binds recommended doctor rows with avatar, name and job title. A tap records the doctor's name
 * for tracking and opens the doctor's jump_link.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.content.Context
import android.view.View
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.RecommendDoctorBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class RecommendDoctorAdapter(context: Context, data: MutableList<RecommendDoctorBean>? = null) :
    SimpleRecyclerAdapter<RecommendDoctorBean>(context, data) {
    override fun getItemResource(position: Int): Int = R.layout.item_recommend_doctor

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        GlideApp.with(holder.itemView).load(item.avatar).placeholder(R.drawable.colorPlaceholder)
            .into(holder.getImageView(R.id.img_photo))
        holder.getTextView(R.id.tv_name).text = item.name
        holder.getTextView(R.id.tv_title).text = item.job_title
        // The listener is set again on every bind, so a recycled row opens the doctor it currently
        // shows.
        holder.itemView.setOnClickListener { onItemClick(it, holder, item) }
    }

    private fun onItemClick(view: View, holder: SimpleRecyclerAdapter.RecyclerViewHolder, item: RecommendDoctorBean) {
        // Taps are tracked by doctor name, so doctors who share a name are counted together.
        UmengHelper.trackRecommend(item.name)
        CommonActivity.openLink(holder.itemView.context, item.jump_link)
    }
}
