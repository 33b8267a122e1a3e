/*
 * Fills each favorite row in l_favorite_list_item with the entry's avatar (loaded with Glide),
 * user name and date formatted as yyyy-MM-dd. Tapping the row opens that user's profile in
 * UserInfoActivity, except for gagged entries.
 */
package com.evnotra.ivfassist.ui.more;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.FavoriteBean;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.ui.usercenter.UserInfoActivity;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.bumptech.glide.Glide;

import java.util.Collections;

public class FavoriteListAdapter extends SimpleRecyclerviewAdapter<FavoriteBean> {


  private Context context;

  FavoriteListAdapter(Context context) {
    // The adapter starts with an empty list, so no rows appear until data is supplied through the
    // base adapter.
    super(context, Collections.<FavoriteBean>emptyList());
    this.context = context;
  }



  @Override protected void onBindHolder(SimpleRecyclerviewAdapter.CustomViewHolder vh, int position) {
    final FavoriteBean item = getItem(position);
    Glide.with(context).load(item.getAvatar()).into((ImageView) vh.getView(R.id.iv_head_icon));
    ((TextView)vh.getView(R.id.tv_user_name)).setText(item.getUname());
    String dateStr = DateUtil.format("yyyy-MM-dd", item.getDateline());
    ((TextView)vh.getView(R.id.tv_date)).setText(dateStr);
    // A gagged entry keeps its avatar and date, but the else branch overwrites the name written
    // above, so the two text writes must stay in this order.
    if (!item.isGag()) {
      vh.itemView.setOnClickListener(v -> {
        UserInfoActivity.lanuch(context, item.getUid());
      });
    }else{
      // Blocked users show a placeholder name and are not clickable
      ((TextView)vh.getView(R.id.tv_user_name)).setText("该用户已被屏蔽");
      vh.itemView.setOnClickListener(null);
    }

  }


  @Override
  public int getItemResource(int i) {
    return R.layout.l_favorite_list_item;
  }


}
