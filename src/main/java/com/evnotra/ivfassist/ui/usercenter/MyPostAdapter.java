/*
 * Turns each of the user's posts into a list row that shows its subject, view and reply counts and
 * time. Rows are reused through a holder kept in the view's tag. A status label appears only for
 * posts that isInCheckingStatus reports as true.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MyPost;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;

import java.util.List;

/**
 * <pre>
 * 我的帖子 adapter
 * </pre>
 */

class MyPostAdapter extends AbsListAdapter<MyPost> {

  MyPostAdapter(Context context, List<MyPost> dataList) {
    super(context, dataList);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      // Uses the inflater provided by the base adapter, with attachToRoot set to false, because
      // the ListView adds the row to its parent itself.
      convertView = layoutInflater.inflate(R.layout.l_mypost, parent, false);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      // A recycled row already has its holder in the tag, so its views are not looked up again.
      viewHolder = (ViewHolder) convertView.getTag();
    }
    MyPost myPost = listData.get(position);
    viewHolder.tvTitle.setText(myPost.subject);
    // The counts are turned into text before they are set on the views.
    viewHolder.tvViews.setText(myPost.views + "");
    viewHolder.tvReplys.setText(myPost.replies + "");
    viewHolder.tvTime.setText(myPost.dateline);
    // Hidden with GONE on the other rows, so a recycled row that showed the label loses it when it
    // binds a post that does not need it.
    viewHolder.tvStatus.setVisibility(myPost.isInCheckingStatus() ? View.VISIBLE : View.GONE);

    return convertView;
  }

  static class ViewHolder {

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvViews)
    TextView tvViews;
    @BindView(R.id.tvReplys)
    TextView tvReplys;
    @BindView(R.id.tvTime)
    TextView tvTime;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
