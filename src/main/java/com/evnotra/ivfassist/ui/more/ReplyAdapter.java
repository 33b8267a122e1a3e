/*
 * Binds ReplyBean rows into list_item_reply: the quoted message with a colored author name, a text
 * summary of the reply, a relative time and the reply count. In mode 1 an unread badge compares
 * the current reply count with a per-thread count kept through DbUtils, and opening a reply stores
 * the current count. An expand label shows only when the reply text is ellipsized.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.ReplyPost;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.entity.ReplyBean;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.evnotra.ivfassist.util.TimeFormatter;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;
import java.util.List;

import app.util.DensityUtil;

public class ReplyAdapter extends SimpleRecyclerAdapter {

    /**
     * Shared DbUtils instance that keeps a stored reply count per thread id.
     */
    private final DbUtils dbUtils;
    // 1: track and show unread reply counts
    private int mode;

    public ReplyAdapter(Context context, int mode) {
        super(context, Collections.emptyList());
        this.dbUtils = DbUtils.getInstance();
        this.mode = mode;
    }

    @Override
    public int getItemResource(int itemType) {
        return R.layout.list_item_reply;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, final int position) {
        final TextView content_txt = holder.getView(R.id.content_txt);
        final TextView reply_txt = holder.getView(R.id.reply_txt);
        final TextView open_txt = holder.getView(R.id.open_txt);
        final TextView dateline_txt = holder.getView(R.id.dateline_txt);
        final TextView reply_count = holder.getView(R.id.reply_count);
        final TextView unRead = holder.getView(R.id.unread_count);

        final ReplyBean bean = (ReplyBean) getItem(position);
        String content = buildSummary(bean.optMessage());
        String author = bean.getAuthor();
        // The author name becomes a #5A7CAB font tag, which Html.fromHtml turns into styled text
        // ahead of the message summary.
        String authorHtml = "<font color='#5A7CAB' size='" + DensityUtil.dip2px(12) + "'>"
                + author + "</font>";
        String quoteStr = authorHtml + ":  " + content;
        Spanned htmlSpanned = Html.fromHtml(quoteStr);
        content_txt.setText(htmlSpanned);

        String replyStr = buildSummary(bean.optReply_message());
        reply_txt.setText(replyStr);
        dateline_txt.setText(TimeFormatter.formatRelativeTime(bean.getDateline()));

        //更新回复数
        int count = bean.getReply_count();
        reply_count.setText(String.valueOf(count));

        if (mode == 1) {
            // Unread is the current count minus the stored one: 12 now and 9 stored shows 3, while
            // 12 or more stored hides the badge. A thread with no record stores its current count
            // and shows nothing.
            ReplyPost replyPost = dbUtils.queryReplyPost(bean.getTid());

            int totalUnread;
            if (replyPost != null) {
                totalUnread = count - replyPost.getComment_count();
            } else {
                totalUnread = 0;
                dbUtils.setReplyPost(bean.getTid(), count);
            }

            if (totalUnread > 0) {
                unRead.setVisibility(View.VISIBLE);
                unRead.setText(String.valueOf(totalUnread));
            } else {
                unRead.setVisibility(View.GONE);
            }
        } else {
            unRead.setVisibility(View.GONE);
        }

        // Line count and ellipsis are known only after the TextView is laid out, so the check is
        // posted. The last line's ellipsis count decides whether open_txt shows, and a missing
        // layout hides it.
        reply_txt.post(() -> {
            int lineCount = reply_txt.getLineCount();
            Layout layout = reply_txt.getLayout();
            boolean ellipsized = false;
            if (layout != null) {
                ellipsized = layout.getEllipsisCount(lineCount - 1) > 0;//当前行数为 length-1
            }
            open_txt.setVisibility(ellipsized ? View.VISIBLE : View.GONE);
        });

        holder.itemView.setOnClickListener(v -> onItemClick(position, bean, v));
    }

    /**
     * In mode 1 a tap is also tracked by its position range before the reply opens.
     */
    private void onItemClick(int index, ReplyBean replyBean, View v) {
        if (mode == 1) {
            UmengHelper.trackMineList(UmengHelper.getItemRange(index));
        }
        openReply(replyBean, index);
    }

    /**
     * Joins message parts with no separator: text and url add their content, img and video add
     * [图片] and [视频], and other types add nothing. For example, text hi, img, text ok gives
     * hi[图片]ok.
     */
    private String buildSummary(List<ReplyBean.MessageBean> messages) {
        StringBuilder summary = new StringBuilder();
        for (ReplyBean.MessageBean messageBean : messages) {
            switch (messageBean.getType()) {
                case "text":
                case "url":
                    summary.append(messageBean.getContent());
                    break;
                case "img":
                    summary.append("[图片]");
                    break;
                case "video":
                    summary.append("[视频]");
                    break;
            }
        }
        return summary.toString();
    }

    private void openReply(ReplyBean replyBean, int index) {
        int tid = replyBean.getTid();
        int pid = replyBean.getPid();
        // Opens the detail for this thread and post; in mode 1 it then stores the current count,
        // so the next bind shows no badge.
        PostReplyDetailFragment.startDetail(context, tid, pid, 0, false);

        if (mode == 1) {
            dbUtils.setReplyPost(replyBean.getTid(), replyBean.getReply_count());
        }
    }
}
