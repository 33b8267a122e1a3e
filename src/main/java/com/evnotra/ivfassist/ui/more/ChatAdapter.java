/*
 * Renders a conversation as a RecyclerView list of ChatView items built in code, one per
 * ConvDetailBean.ListBean. Doctor messages get view type 1, which builds ChatView with false; the
 * rest get true. A time header shows on the first message and wherever create_date jumps by more
 * than 300 from the previous message.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.ivfassist.entity.ConvDetailBean;
import com.evnotra.ivfassist.widget.chat.ChatView;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;

public class ChatAdapter extends SimpleRecyclerAdapter {

    public ChatAdapter(Context context) {
        super(context, Collections.emptyList());
    }

    @Override
    public int getItemResource(int itemType) {
        return 0;
    }

    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        return new ChatView(context, viewType != 1);
    }

    @Override
    public int getItemViewType(int position) {
        return ((ConvDetailBean.ListBean) data.get(position)).isDoctor() ? 1 : 0;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        final ConvDetailBean.ListBean bean = (ConvDetailBean.ListBean) getItem(position);
        ((ChatView) holder.itemView).setData(bean, needsTimeHeader(position), false);
    }

    /**
     * Compares each item with the one before it: 1000 then 1301 gives a diff of 301, so a header
     * shows; 1000 then 1300 gives 300, so none.
     */
    private boolean needsTimeHeader(int position) {
        if (position == 0) return true;
        long preDateline = ((ConvDetailBean.ListBean) data.get(position - 1)).getCreate_date();
        long curDateline = ((ConvDetailBean.ListBean) data.get(position)).getCreate_date();
        long diff = curDateline - preDateline;
        return diff > 60 * 5;
    }
}
