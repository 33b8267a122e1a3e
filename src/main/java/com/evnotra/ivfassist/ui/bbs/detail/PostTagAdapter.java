/*
 * Renders each post tag as a text item whose background, text colour list and label all come from
 * the tag object. The base adapter receives a null list at construction.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import com.evnotra.ivfassist.R;
import android.content.Context;
import android.widget.CheckedTextView;

import androidx.core.content.ContextCompat;

import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

/**
 * 帖子所有标签
 */
public class PostTagAdapter extends SimpleRecyclerAdapter {

    PostTagAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        AllPostTagBean.PostTag postTag = (AllPostTagBean.PostTag) this.getItem(position);
        CheckedTextView textView = (CheckedTextView) holder.itemView;
        textView.setBackgroundResource(postTag.getBgRes());
        textView.setTextColor(ContextCompat.getColorStateList(context, postTag.getTxtColorRes()));
        textView.setText(postTag.getName());
        // Every tag is forced into the checked state, so its background and colour state list
        // always show their checked variant. No click handling is set here.
        textView.setChecked(true);
    }

    @Override
    public int getItemResource(int i) {
        return R.layout.l_item_closed_post_tag;
    }

}
