/*
 * Lists the replies of one post, mixing reply rows and ad rows that are built in code, not from a
 * layout resource. getItemViewType returns 2 for ad beans and 1 for other replies, and getItemView
 * and onBindHolder choose the view class and binder by that type. Each reply row gets the post id,
 * bucket id, WeChat switch flag, highlight value and the edit and reply listeners on bind.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;

public class PostReplyAdapter extends SimpleRecyclerAdapter {

    private final int tid;
    private final int bucketId;
    private final boolean showWechatReplyBtn;
    /**
     * -1 until setHighlightPosition or setThreadAuthorId sets it; passed unchanged to every reply
     * row on bind.
     */
    private int highlightPosition = -1;
    private ReplyItemView.OnEditReplyListener editReplyListener;
    private ReplyItemView.OnReplyListener replyListener;
    private WeChatNotifyHelper weChatNotifyHelper;

    //帖子id，打赏桶id，是否显示微信回复提醒开关
    PostReplyAdapter(Context context,
                     int tid, int bucketId, boolean showWechatReplyBtn) {
        super(context, Collections.emptyList());
        this.tid = tid;
        this.bucketId = bucketId;
        this.showWechatReplyBtn = showWechatReplyBtn;
    }

    /**
     * Removes the bean at pos and refreshes the whole list, so every row rebinds with its new
     * position.
     */
    private void removeItem(int pos) {
        data.remove(pos);
        notifyDataSetChanged();
    }

    private void bindAd(ReplyAdItemView replyAdItemView, PostReplyBean postReplyBean) {
        replyAdItemView.setAd(postReplyBean);
    }

    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final ReplyItemView replyItemView = new ReplyItemView(parent.getContext());
            // The helper reaches a row only when the row is created, so setWeChatNotifyHelper has
            // to come before rows are built; later calls do not reach existing rows.
            replyItemView.setWeChatNotifyHelper(weChatNotifyHelper);
            return replyItemView;
        } else if (viewType == 2) {
            return new ReplyAdItemView(parent.getContext());
        }
        return super.getItemView(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        PostReplyBean item = (PostReplyBean) getItem(position);
        if (item != null) {
            // A null item falls back to the base class's type.
            return item.isAD() ? 2 : 1;
        }
        return super.getItemViewType(position);
    }

    public void setWeChatNotifyHelper(WeChatNotifyHelper weChatNotifyHelper) {
        this.weChatNotifyHelper = weChatNotifyHelper;
    }

    @Override
    public int getItemResource(int viewType) {
        // Both known types are built in getItemView, so no layout resource is given.
        return 0;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder baseViewHolder, int i) {
        PostReplyBean postReplyBean = (PostReplyBean) data.get(i);
        int itemViewType = getItemViewType(i);
        if (itemViewType == 1) {
            bindReply(i, (ReplyItemView) baseViewHolder.itemView, postReplyBean);
        } else if (itemViewType == 2) {
            bindAd((ReplyAdItemView) baseViewHolder.itemView, postReplyBean);
        }
    }

    private void bindReply(int i, ReplyItemView replyItemView, PostReplyBean postReplyBean) {
        replyItemView.setData(tid, postReplyBean, highlightPosition, bucketId, showWechatReplyBtn);
        // The delete callback keeps i, the position at bind time, and removeItem then rebinds all
        // rows.
        replyItemView.setDelReplyListener(() -> removeItem(i));
        replyItemView.setOnEditReplyListener(editReplyListener);
        replyItemView.setOnReplyListener(replyListener);
    }

    /**
     * The thread author's uid, whose replies are highlighted: the same value as
     * setHighlightPosition.
     */
    public void setThreadAuthorId(int threadAuthorId) {
        setHighlightPosition(threadAuthorId);
    }

    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }

    public void setOnEditReplyListener(ReplyItemView.OnEditReplyListener editReplyListener) {
        this.editReplyListener = editReplyListener;
    }

    public void setOnReplyListener(ReplyItemView.OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

}
