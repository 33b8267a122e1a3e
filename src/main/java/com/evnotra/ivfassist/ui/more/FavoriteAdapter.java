/*
 * Binds FavoriteBean rows into list_item_favorite: the avatar loaded through Glide, the date
 * formatted as yyyy-MM-dd, and either the user name or, for a gagged user, a fixed notice text.
 * Tapping a row opens that user's space unless the user is gagged.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.FavoriteBean;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import app.media.GlideApp;

import app.util.DateUtil;

public class FavoriteAdapter extends SimpleRecyclerAdapter {
    FavoriteAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        final FavoriteBean favoriteBean = (FavoriteBean) getItem(position);
        GlideApp.with(holder.itemView).load(favoriteBean.getAvatar()).
                into(holder.getImageView(R.id.avatar));
        holder.getTextView(R.id.username).setText(favoriteBean.isGag()?"该用户已被屏蔽":favoriteBean.getUname());
        String dateStr = DateUtil.formatDate("yyyy-MM-dd", favoriteBean.getDateline());
        holder.getTextView(R.id.create_date).setText(dateStr);
        // The listener captures this row's bean, so a recycled view opens the user it was bound to
        // last.
        holder.itemView.setOnClickListener(view -> openUserSpace(favoriteBean, view));
    }

    @Override
    public int getItemResource(int itemType) {
        return R.layout.list_item_favorite;
    }

    /**
     * Gagged users are not opened, so their rows do nothing on tap; the uid is read either way.
     */
    private static void openUserSpace(FavoriteBean bean, View view) {
        int uid = bean.getUid();
        if (!bean.isGag()) UserSpaceActivity.launch(view.getContext(), uid);
    }
}
