/*
 * Binds advisory entries into a recycler list. Each row shows the content text, a reply-count
 * string and an image loaded through Glide, and tapping the row opens the conversation screen for
 * that entry's id. After the text is set, a posted check reads the laid-out text to show or hide a
 * separate ellipsis view.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.GlideApp;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AdvisoryBean;
import com.evnotra.ivfassist.ui.more.HasCloseConversationActivity;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

public class AdvisoryAdapter extends SimpleRecyclerAdapter {

    AdvisoryAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    private static void openConversation(final AdvisoryBean bean, View view) {
        HasCloseConversationActivity.launch(view.getContext(), bean.getId());
    }

    /**
     * Only the last line is examined: a positive ellipsis count there means the text was cut
     * short, so the marker is shown. A null layout, meaning the view has not been laid out yet,
     * hides the marker.
     */
    private static void updateEllipsisVisibility(TextView tv, View viewEllipsis) {
        final int index = tv.getLineCount() - 1;
        final Layout layout = tv.getLayout();

        viewEllipsis.setVisibility(
                layout != null && layout.getEllipsisCount(index) > 0 ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Posting defers the check until after the next layout pass, so getLayout and getLineCount
     * reflect the text just set rather than the previous row's text.
     */
    private void postEllipsisCheck(final TextView tv, View viewEllipsis) {
        tv.post(() -> AdvisoryAdapter.updateEllipsisVisibility(tv, viewEllipsis));
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        // data is an untyped list, so every element must be an AdvisoryBean or this cast throws.
        final AdvisoryBean bean = (AdvisoryBean) data.get(position);

        TextView tv = holder.getView(R.id.tv_content);
        tv.setText(bean.getContent());
        postEllipsisCheck(tv, holder.getView(R.id.tv_ellipsis));

        TextView tvNumberOfAnswers = holder.getTextView(R.id.tv_number_of_answers);
        tvNumberOfAnswers.setText(bean.getReplyDisplyStr());

        ImageView imageView = holder.getView(R.id.iv_advisory_img);
        GlideApp.with(imageView).load(bean.getPic()).into(imageView);
        holder.itemView.setOnClickListener(v -> AdvisoryAdapter.openConversation(bean, v));

    }

    @Override
    public int getItemResource(int position) {
        return R.layout.adapter_advisory_item;
    }
}
