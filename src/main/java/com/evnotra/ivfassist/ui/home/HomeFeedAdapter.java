/*
 * Feeds the home list with HomeFeedBean items and picks a row view for each position: normal,
 * vote, ad or placeholder. HomeFragment calls addAllAtFirst for refreshed batches and addAllAtLast
 * for older ones, and both redraw with notifyDataSetChanged. When a refreshed batch lands above
 * earlier items, a blank placeholder row is put between the new and old items and its index is
 * kept in historicPosition. Tapping that row scrolls lrv1 to the top and refreshes it.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.Nullable;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.util.EventLogger;
import com.evnotra.ivfassist.widget.listcells.ADItemView;
import com.evnotra.ivfassist.widget.listcells.NormalItemView;
import com.evnotra.ivfassist.widget.listcells.VoteItemView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.util.Collections;
import java.util.List;

public class HomeFeedAdapter extends SimpleRecyclerviewAdapter<HomeFeedBean> {

  private final static int TYPE_HOME_FEED_DEFAULT = 0;
  private final static int TYPE_HOME_FEED_AD = 1;
  private final static int TYPE_HOME_FEED_VOTE = 2;
  private final static int TYPE_HOME_FEED_TOPIC = 3;
  private final static int TYPE_HOME_FEED_HISTORIC = 4;

  private HomeFragment homeFragment;
  private LRecyclerView lrv1;
  /**
   * Index of the placeholder row in data, or 0 when there is none; a placeholder can never sit at
   * index 0, because at least one new item always goes in front of it.
   */
  private int historicPosition;

  public HomeFeedAdapter(HomeFragment homeFragment, LRecyclerView lrv1) {
    super(homeFragment.getContext(), Collections.emptyList());
    this.lrv1 = lrv1;
    this.homeFragment = homeFragment;
  }

  /**
   * Dispatches on the type getItemViewType gives, and each binder casts itemView to the class
   * getItemView built for that type.
   */
  @Override protected void onBindHolder(CustomViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case TYPE_HOME_FEED_DEFAULT:
        onBindHolder_Default(holder, position);
        break;
      case TYPE_HOME_FEED_AD:
        onBindHolder_AD(holder, position);
        break;
      case TYPE_HOME_FEED_VOTE:
        onBindHolder_Vote(holder, position);
        break;
      case TYPE_HOME_FEED_HISTORIC:
        onBindHolder_Historic(holder, position);
        break;
    }
  }

  private void onBindHolder_Default(CustomViewHolder holder, int position) {
    HomeFeedBean homeFeedBean = getItem(position);
      // The stored item itself is changed before binding, so these values stay on it in data after
      // the row scrolls away.
      homeFeedBean.setSource(1);
      homeFeedBean.setDateline(0);

      NormalItemView view = (NormalItemView) holder.itemView;
      view.setListIndex(position);
      view.setData(homeFeedBean);
  }

  private void onBindHolder_AD(CustomViewHolder holder, int position) {
    HomeFeedBean homeFeedBean = getItem(position);

    ADItemView view = (ADItemView) holder.itemView;
    view.setListIndex(position);
    view.setData(homeFeedBean);
  }

  private void onBindHolder_Vote(CustomViewHolder holder, int position) {
    HomeFeedBean homeFeedBean = getItem(position);

    homeFeedBean.setDateline(0);
    homeFeedBean.setSource(1);

    VoteItemView view = (VoteItemView) holder.itemView;
    view.setListIndex(position);
    view.setData(homeFeedBean);
  }

  private void onBindHolder_Historic(CustomViewHolder holder, int position) {
    // The placeholder is an empty HomeFeedBean with nothing to show, so only the click is wired.
    holder.itemView.setOnClickListener(this::onHistoricClicked);
  }

  /**
   * Works like a pull refresh: it scrolls to position 0, refreshes, and closes the fragment's
   * go-top bar.
   */
  final void onHistoricClicked(View view) {
    EventLogger.logRefresh("刷新");
    lrv1.scrollToPosition(0);
    lrv1.refresh();
    homeFragment.setRefreshAndGoTop(false);
  }

  @Override public int getItemViewType(int position) {
    HomeFeedBean homeFeedBean = getItem(position);
    // The placeholder index is checked before isVote and isAD because the item there is a blank
    // bean.
    if (historicPosition > 0 && historicPosition == position) {
      return TYPE_HOME_FEED_HISTORIC;
    } else if (homeFeedBean.isVote()) {
      return TYPE_HOME_FEED_VOTE;
    } else if (homeFeedBean.isAD()) {
      return TYPE_HOME_FEED_AD;
    } else {
      return TYPE_HOME_FEED_DEFAULT;
    }
  }

  @Override public int getItemResource(int viewType) {
    return 0;
  }

  @Override protected View getItemView(int viewType) {
    View view;
    switch (viewType) {
      case TYPE_HOME_FEED_HISTORIC:
        view = View.inflate(context, R.layout.l_post_item_historical, null);
        break;
      case TYPE_HOME_FEED_VOTE:
        view = new VoteItemView(context);
        break;
      case TYPE_HOME_FEED_AD:
        view = new ADItemView(context);
        break;
        case TYPE_HOME_FEED_DEFAULT:
      default:
        view = new NormalItemView(context);
        break;
    }
    return view;
  }

  public void addAllAtFirst(@Nullable List<? extends HomeFeedBean> homeFeedBeans) {
    if (homeFeedBeans != null && !homeFeedBeans.isEmpty()) {
      // The old placeholder is removed first, while historicPosition still points at it.
      if (historicPosition > 0) data.remove(historicPosition);

      // On the first batch data is empty, so no placeholder is added. Otherwise the blank bean
      // goes to index 0 and the batch is inserted in front of it, so it ends at the batch size.
      // With 10 old items and 5 new ones, the placeholder lands at index 5.
      if (data.size() > 0) {
        // 当有已历史数据时添加历史数据 icon
        historicPosition = homeFeedBeans.size();
        data.add(0, new HomeFeedBean());
      }

      data.addAll(0, homeFeedBeans);
      notifyDataSetChanged();
    }
  }

  public void addAllAtLast(@Nullable List<? extends HomeFeedBean> homeFeedBeans) {
    // A null list is ignored. historicPosition stays valid because appended items all go after it.
    if (homeFeedBeans != null) {
      data.addAll(homeFeedBeans);
      notifyDataSetChanged();
    }
  }
}
