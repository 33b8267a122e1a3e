/*
 * Binds each medical team member to a list row: Glide loads the avatar, two text views get the
 * name and job title, and a row click opens the member's link in CommonActivity only when that
 * link is non-empty.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MedicalTeamBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick

/**
 * Lists the members of a hospital's medical team.
 */
class HospitalTeamAdapter(context: Context, list: List<MedicalTeamBean>? = null) : SimpleRecyclerAdapter<MedicalTeamBean>(context, list) {
    override fun getItemResource(i: Int) = R.layout.item_hospital_team

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val bean = getItem(position)
        with(holder) {
            // The same default head is both the placeholder and the error image, so a missing or
            // failing avatar still shows a picture.
            GlideApp.with(itemView)
                .load(bean.avatar)
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .into(getImageView(R.id.avatar))
            getTextView(R.id.name).text = bean.username
            getTextView(R.id.title).text = bean.job_title
            val url: String? = bean.url
            if (url.isNullOrEmpty()) {
                // Recycled views must not keep the previous item's link
                itemView.setOnClickListener(null)
                return
            }

            // The click handler captures the url of this row at bind time.
            itemView.setOnClick {
                CommonActivity.openLink(it.context, url)
            }
        }
    }
}
