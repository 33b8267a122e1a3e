/*
 * Draws each MyReply as a recycled list row. ViewHolder binds the row's views once, when the row
 * is inflated, and is stored in the view's tag for reuse. getView then fills the title, message,
 * time, review badge and quote from the item at that position.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.MyReply;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import java.util.List;

/**
 * 我的回复列表的适配器
 */
class MyReplyAdapter extends AbsListAdapter<MyReply> {

  MyReplyAdapter(Context context, List<MyReply> listData) {
    super(context, listData);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.l_myreply, parent, false);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    MyReply myReply = listData.get(position);
    if (myReply != null) {
      // Example: author "A" and subject "S" give the title "回复:A: S".
      String simpleTitle = "回复:" + myReply.author + ": " + myReply.subject;

      holder.tvTitle.setText(simpleTitle);
      holder.tvContent.setText(myReply.message);
      holder.tvTime.setText(myReply.getReadableDateTime());
      // Visibility is set both ways on every bind because a recycled row may still show the
      // previous item's badge or quote.
      holder.tvStatus.setVisibility(myReply.isInCheckingStatus() ? View.VISIBLE : View.GONE);

      CharSequence quoteText = SpanUtils.toSpanned(myReply.quote);
      holder.tvQuote.setText(quoteText);
      // Visibility is decided on the raw quote string, so a null or empty quote hides the view
      // whatever toSpanned returned.
      holder.tvQuote.setVisibility(!TextUtils.isEmpty(myReply.quote) ? View.VISIBLE : View.GONE);
    }

    return view;
  }

  static class ViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

}
