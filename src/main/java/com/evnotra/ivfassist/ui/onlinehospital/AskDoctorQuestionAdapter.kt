/*
 * Binds ask-doctor question rows, showing the question, the reply text and a photo, and opens the
 * question's detail page when a row is tapped.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.content.Context
import android.view.View
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.AskDoctorQuestion
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class AskDoctorQuestionAdapter(context: Context, data: MutableList<AskDoctorQuestion>? = null) :
    SimpleRecyclerAdapter<AskDoctorQuestion>(context, data) {
    override fun getItemResource(position: Int): Int = R.layout.item_ask_doctor_question

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        holder.getTextView(R.id.tv_question).text = item.content
        holder.getTextView(R.id.tv_reply).text = item.displayReply
        // The placeholder shows while the photo loads.
        GlideApp.with(holder.itemView).load(item.pic).placeholder(R.drawable.icon_ask_doctor_placeholder)
            .into(holder.getImageView(R.id.img_photo))
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener { onItemClick(it, holder, item) }
    }

    private fun onItemClick(view: View, holder: SimpleRecyclerAdapter.RecyclerViewHolder, item: AskDoctorQuestion) {
        UmengHelper.trackHospital("question", "帖子")
        // The item id is appended directly to the base URL, so id 42 gives QUESTION_DETAIL_URL
        // followed by "42". The tap is tracked before the page opens.
        CommonActivity.openLink(holder.itemView.context, ApiConfig.QUESTION_DETAIL_URL + item.id)
    }
}
