/*
 * Binds each doctor question into the question item layout, showing its content, display reply and
 * picture, and opens the question's detail page on tap. The list starts empty, so its data has to
 * be supplied through the base adapter afterwards.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AskDoctorQuestion;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.EventLogger;
import com.bumptech.glide.Glide;

import java.util.Collections;

public class AskDoctorAdapter extends SimpleRecyclerviewAdapter<AskDoctorQuestion> {

    AskDoctorAdapter(Context context) {
        super(context, Collections.<AskDoctorQuestion>emptyList());
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        AskDoctorQuestion item = getItem(position);

        ((TextView) holder.getView(R.id.tv_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_reply)).setText(item.getDisplayReply());

        Glide.with(context)
                .load(item.getPic())
                .into(((ImageView) holder.getView(R.id.riv_pic)));

        // The lambda captures the position and item from this bind, so a recycled holder gets a
        // fresh listener every time it is bound.
        holder.itemView.setOnClickListener(view -> onItemClick(position, item, view));
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.l_askdoctor_question_item;
    }

    static void onItemClick(int position, AskDoctorQuestion item, View view) {
        // only the first ten items are tracked
        if (position < 10) {
            // The label suffix is one-based, so position 0 is logged with 1 and position 9 with
            // 10.
            EventLogger.logAskDoctor("问答" + (position + 1));
        }
        CommonActivity.openLink(view.getContext(), ApiUrls.ASK_DOCTOR_DETAIL_URL + item.getId());
    }
}
