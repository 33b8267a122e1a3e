/*
 * Renders post tags as CheckedTextView rows, each styled from its own tag's background and text
 * color resources and always shown checked.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.widget.CheckedTextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AllPostTagBean;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;

public class ClosedTagAdapter extends SimpleRecyclerviewAdapter<AllPostTagBean.PostTag> {

    ClosedTagAdapter(Context context) {
        // No list is passed when the adapter is built.
        super(context, null);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        AllPostTagBean.PostTag tag = getItem(position);
        // The cast holds only because the root view of l_item_closed_post_tag is a
        // CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) holder.itemView;

        checkedTextView.setBackgroundResource(tag.getBgRes());
        checkedTextView.setTextColor(ContextCompat.getColorStateList(context, tag.getTxtColorRes()));
        checkedTextView.setText(tag.getName());
        // Every row is checked, so the color state list set above resolves to its checked-state
        // color.
        checkedTextView.setChecked(true);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.l_item_closed_post_tag;
    }

}
