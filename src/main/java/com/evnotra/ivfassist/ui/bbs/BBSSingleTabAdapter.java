/*
 * Shows one forum tab's feed in a RecyclerView. Each item's flags pick one of three row views:
 * vote, ad, or normal. The rows are built in code, so getItemResource returns 0. Binding tags each
 * item with source 2 and gives the row its list position and data.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.widget.listcells.ADItemView;
import com.evnotra.ivfassist.widget.listcells.NormalItemView;
import com.evnotra.ivfassist.widget.listcells.VoteItemView;

public class BBSSingleTabAdapter extends SimpleRecyclerviewAdapter<HomeFeedBean> {
    /**
     * Consecutive view-type codes from 0 upward; the topic type has no row view or binding case
     * here.
     */
    private static final int TYPE_HOME_FEED_DEFAULT = 0;

    private static final int TYPE_HOME_FEED_AD = TYPE_HOME_FEED_DEFAULT + 1;

    private static final int TYPE_HOME_FEED_VOTE = TYPE_HOME_FEED_AD + 1;

    private static final int TYPE_HOME_FEED_TOPIC = TYPE_HOME_FEED_VOTE+1;


    BBSSingleTabAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        HomeFeedBean item = getItem(position);
        // Sets the source on the item itself before binding, so the list's data is changed every
        // time a row is bound.
        item.setSource(2);

        switch (getItemViewType(position)) {
            case TYPE_HOME_FEED_AD:
                ((ADItemView)holder.itemView).setListIndex(position);
                ((ADItemView) holder.itemView).setData(item);
                break;
            case TYPE_HOME_FEED_VOTE:
                ((VoteItemView)holder.itemView).setListIndex(position);
                ((VoteItemView) holder.itemView).setData(item);
                break;
            case TYPE_HOME_FEED_DEFAULT:
                ((NormalItemView)holder.itemView).setListIndex(position);
                ((NormalItemView) holder.itemView).setData(item);
            default:
                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        HomeFeedBean data = getItem(position);
        // Vote is checked first, so an item flagged as both vote and ad shows as a vote row.
        return data.isVote() ? TYPE_HOME_FEED_VOTE : data.isAD() ? TYPE_HOME_FEED_AD : TYPE_HOME_FEED_DEFAULT;
    }

    @Override
    public int getItemResource(int viewType) {
        return 0;
    }

    @Override
    protected View getItemView(int viewType) {
        LinearLayout itemView;
        switch (viewType) {
            case TYPE_HOME_FEED_DEFAULT:
                itemView = new NormalItemView(context);
                break;
            case TYPE_HOME_FEED_AD:
                itemView = new ADItemView(context);
                break;
            case TYPE_HOME_FEED_VOTE:
                itemView = new VoteItemView(context);
                break;
            // An unknown view type still gets a normal row, so a row is always returned.
            default:
                itemView = new NormalItemView(context);
        }
        return itemView;
    }
}
