/*
 * Lists the user's recently viewed threads and opens a thread's detail when a row is tapped.
 * initUI creates recviewsList and hands that same list to RecentViewsAdapter. loadData, run once
 * from onCreate, only appends the response to the list and notifies the adapter. Each row shows
 * the thread's subject and its formatted date.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PoRecviews;
import com.evnotra.lib.bznettools.ProgressTransformer;
import com.evnotra.ivfassist.http.retrofit.ApiSubscriber;
import com.evnotra.ivfassist.http.retrofit.ApiRequests;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.lib.utilandview.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览
 */
public class RecentViewsActivity extends SimpleToolBarActivity implements
    AdapterView.OnItemClickListener {

  private RecentViewsAdapter recentViewsAdapter;
  /**
   * Created in initUI, which onCreate runs before loadData, so the list exists when the response
   * callback appends to it.
   */
  ArrayList<PoRecviews> recviewsList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initUI();
    loadData();
  }

  @Override
  protected int getLayoutResouce() {
    return R.layout.a_recent_views;
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    toolBarHelper.init();
  }

  public void initUI() {
    setTopBarTitle("最近浏览");

    recviewsList = new ArrayList<>();
    ListView lv1 = ViewUtil.findView(this, R.id.lv1);
    recentViewsAdapter = new RecentViewsAdapter(this, recviewsList);
    lv1.setAdapter(recentViewsAdapter);
    lv1.setOnItemClickListener(this);

  }

  private void loadData() {
    ApiRequests.getRecentViews(this)
        .compose(new ProgressTransformer(this))
        .subscribe(
            new ApiSubscriber() {

              @Override
              public void onNext(Object o) {
                // The emitted value is cast unchecked to List<PoRecviews>. Its items are appended
                // after any entries already present.
                addRecentViews((List<PoRecviews>) o);
              }

              public void addRecentViews(List<PoRecviews> recviews) {
                recviewsList.addAll(recviews);
                recentViewsAdapter.notifyDataSetChanged();
              }

            });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // getItemAtPosition resolves the row through the ListView itself, so the position needs no
    // manual adjustment before the tid is read.
    PoRecviews poRecviews = (PoRecviews) parent.getItemAtPosition(position);
    PostDetailFragment.start(this, poRecviews.getTid());
  }

  class RecentViewsAdapter extends AbsListAdapter<PoRecviews> {

    RecentViewsAdapter(Context context, List<PoRecviews> listData) {
      super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Views are looked up only when a row is first inflated. Recycled rows reuse the holder kept
      // in their tag.
      if (null == convertView) {
        convertView = layoutInflater.inflate(R.layout.l_recentview, parent,
            false);
        holder = new ViewHolder();
        holder.titleView = (TextView) convertView
            .findViewById(R.id.tv_post_title);
        holder.dateView = (TextView) convertView
            .findViewById(R.id.tv_post_date);

        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      PoRecviews recviews = listData.get(position);
      holder.titleView.setText(recviews.getSubject());
      // Both fields are overwritten on every bind, so a recycled row never keeps the previous
      // item's text.
      holder.dateView.setText(recviews.getFormatedDate());

      return convertView;
    }

    class ViewHolder {

      TextView titleView;
      TextView dateView;
    }
  }

}
