/*
 * Turns each favorite into a row that shows its title, author and time, and reuses rows through a
 * holder stored in the view's tag. One flag that the activity sets through setShowDelBtn controls
 * the delete button on every row at the same time. A tap on that button hands the row's item to
 * the registered listener.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.OnButtonClickListener;
import com.evnotra.ivfassist.entity.MyFavorite;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;

import java.util.List;

/**
 * 我的收藏 adapter
 */

class MyFavoriteAdapter extends AbsListAdapter<MyFavorite> {
  /**
   * Applies to all rows at once; setShowDelBtn changes it and redraws the list.
   */
  private boolean isShowDelBtn = false;
  private OnButtonClickListener<MyFavorite> buttonClickListener;

  MyFavoriteAdapter(Context context, List<MyFavorite> dataList) {
    super(context, dataList);
  }

  void setButtonClickListener(OnButtonClickListener<MyFavorite> buttonClickListener) {
    this.buttonClickListener = buttonClickListener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.l_myfavorte, parent, false);
      viewHolder = new ViewHolder(convertView);
      // The holder is kept in the tag, so a recycled row skips the view lookups.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    final MyFavorite item = listData.get(position);
    viewHolder.tvTitle.setText(item.title);
    viewHolder.tvUser.setText(item.userName);
    viewHolder.tvTime.setText(item.dateline);
    viewHolder.btnDel.setVisibility(isShowDelBtn ? View.VISIBLE : View.GONE);
    // The listener is replaced on every bind, so a recycled row reports the item it shows now, not
    // the item it was created for.
    viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // When no listener is set, taps on the delete button are ignored.
        if (buttonClickListener != null) {
          buttonClickListener.onButtonClick(item);
        }
      }
    });

    return convertView;
  }

  void setShowDelBtn(boolean showDelBtn) {
    isShowDelBtn = showDelBtn;
    notifyDataSetChanged();
  }

  static class ViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btnDel)
    Button btnDel;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
