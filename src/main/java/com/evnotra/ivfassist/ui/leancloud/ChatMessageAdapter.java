/*
 * Holds the message list of one conversation for a RecyclerView, building each row in code rather
 * than from a layout resource. Callers append new messages, prepend older pages and replace
 * messages by id, and each change notifies only the affected positions. A row's view type comes
 * from its sender: the marker sender "system", the current LeanCloud user, or anyone else;
 * onBindHolder then fills a ChatView or a plain TextView to match.
 */
package com.evnotra.ivfassist.ui.leancloud;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.im.v2.LCIMMessage;

import com.evnotra.ivfassist.widget.chat.ChatView;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.DensityUtil;

/**
 * The messages of one private chat, oldest first: the user's own on the right, the other side's
 * on the left (ChatView), and the local "system" marker as a centred time line. A message shows
 * its time when more than five minutes passed since the one before.
 */
public class ChatMessageAdapter extends SimpleRecyclerAdapter<LCIMMessage> {
    /**
     * View types returned by getItemViewType and passed to getItemView.
     */
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;
    private static final int TYPE_SYSTEM = 2;

    /**
     * Only stored and handed back; the adapter never filters messages by it.
     */
    private final String conversationId;
    private final SimpleDateFormat systemTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE);

    public ChatMessageAdapter(Context context, String conversationId) {
        super(context, Collections.emptyList());
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void addMessage(LCIMMessage message) {
        data.add(message);
        // Only the new last position is notified; earlier rows keep their bound state.
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Older messages go in front of the ones shown.
     */
    public void prependMessages(List<LCIMMessage> messages) {
        data.addAll(0, messages);
        // Inserted at position 0 so older messages appear above, notifying only the inserted
        // range.
        notifyItemRangeInserted(0, messages.size());
    }

    public LCIMMessage getOldestMessage() {
        // Null when nothing is shown yet.
        return data.isEmpty() ? null : data.get(0);
    }

    /**
     * Replaces the shown message with the same id.
     */
    public void updateMessage(LCIMMessage message) {
        for (int i = 0; i < data.size(); i++) {
            // A message without an id never matches; the first match is replaced and the search
            // stops, and with no match the list stays unchanged.
            if (message.getMessageId() != null && message.getMessageId().equals(data.get(i).getMessageId())) {
                data.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        LCIMMessage message = getItem(position);
        // The sender id "system" is checked before the current user.
        if ("system".equals(message.getFrom())) {
            return TYPE_SYSTEM;
        }
        // A null sender counts as the other side.
        return message.getFrom() != null && message.getFrom().equals(LCChatKit.getInstance().getCurrentUserId()) ? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    public int getItemResource(int viewType) {
        // No layout resource is used because getItemView creates the views.
        return 0;
    }

    @Override
    protected View getItemView(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SYSTEM) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            // 8dp padding on all sides, with 12sp text.
            int padding = DensityUtil.dip2px(8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(12);
            return textView;
        }
        // The constructor flag picks the side, true for the user's own messages.
        return new ChatView(context, viewType == TYPE_RIGHT);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        LCIMMessage message = getItem(position);
        if (holder.itemView instanceof ChatView) {
            ((ChatView) holder.itemView).setData(message, needsTimeHeader(position));
        } else {
            ((TextView) holder.itemView).setText(systemTimeFormat.format(new Date(message.getTimestamp())));
        }
    }

    private boolean needsTimeHeader(int position) {
        // The first message always shows its time.
        if (position == 0) return true;
        // Timestamps are milliseconds: 10:00:00 then 10:05:01 gives 301000, above 300000, so a
        // header shows, while messages exactly five minutes apart show none.
        long diff = data.get(position).getTimestamp() - data.get(position - 1).getTimestamp();
        return diff > 5 * 60 * 1000;
    }
}
