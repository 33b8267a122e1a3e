/*
 * Shows a white rounded card with a title row that opens the topic list, above a horizontal strip
 * of topic chips that each open their topic's detail screen. init inflates the layout, finds both
 * views and then builds the RecyclerView with a TopicAdapter, and setData hands topics to that
 * adapter. Each chip is bound with its title, a left-to-right gradient taken from its colour
 * string and margins chosen by its position in the strip.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ThreadTopic;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.topic.TopicListActivity;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;
import java.util.List;

import app.util.DensityUtil;

public class TopicItemView extends LinearLayout {

  RecyclerView rcvTopic;
  RelativeLayout rlTitle;
  private TopicAdapter adapter;

  public TopicItemView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public TopicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(@NonNull Context context) {
    inflate(context, R.layout.view_timeline_topic, this);
    rlTitle = findViewById(R.id.rl_title);
    rcvTopic = findViewById(R.id.rcv_topic);
    setOrientation(VERTICAL);
    // Fills the parent's width, wraps its content height and keeps 20dp margins on the left and
    // right.
    MarginLayoutParams layoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
    int px2dp20 = DensityUtil.dip2px(20f);
    layoutParams.setMargins(px2dp20, 0, px2dp20, 0);
    setLayoutParams(layoutParams);
    setBackgroundResource(R.drawable.shape_radius6_white);
    rlTitle.setOnClickListener(v -> TopicListActivity.launch(v.getContext()));
    initRecyclerView(context);
  }

  private void initRecyclerView(@NonNull Context context) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    rcvTopic.setLayoutManager(layoutManager);
    // setData relies on this adapter, which both constructors create through init.
    adapter = new TopicAdapter(context);
    rcvTopic.setAdapter(adapter);
  }

  public void setData(@Nullable List<ThreadTopic> topicList) {
    // A null list is ignored, and the chips already shown stay as they are.
    if (topicList != null) {
      adapter.addAll(topicList, true);
    }
  }

  static class TopicAdapter extends SimpleRecyclerAdapter {

    TopicAdapter(Context context) {
      // Starts empty; items arrive through addAll in setData.
      super(context, Collections.emptyList());
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
      TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
      ThreadTopic topic = (ThreadTopic) getItem(position);
      // A null item keeps the holder's previous text, gradient and click handler.
      if (topic != null) {
        tvTitle.setText(topic.getTitle());
        applyGradientBackground(tvTitle, topic.getBg_color());
        tvTitle.setOnClickListener(v -> openTopic(topic, v));
      }

      // 间距设置
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      // Holders are recycled, so both margins are set on every bind instead of keeping old values.
      // With 5 items, item 0 gets 15dp left and 10dp right, items 1 to 3 get 10dp right, and item
      // 4 gets 15dp right. A single item takes the first branch.
      layoutParams.leftMargin = 0;
      if (position == 0) {
        layoutParams.leftMargin = DensityUtil.dip2px(15f);
        layoutParams.rightMargin = DensityUtil.dip2px(10f);
      } else if (position == data.size() - 1) {
        layoutParams.rightMargin = DensityUtil.dip2px(15f);
      } else {
        layoutParams.rightMargin = DensityUtil.dip2px(10f);
      }
      holder.itemView.setLayoutParams(layoutParams);
    }

    private void openTopic(ThreadTopic topic, View view) {
      // Launches the detail screen with the adapter's context and the topic's id.
      TopicDetailActivity.launch(context, topic.getTopic_id());
    }

    @Override
    public int getItemResource(int position) {
      // Every position uses the same text chip layout.
      return R.layout.item_topic_text;
    }

    private void applyGradientBackground(View view, String bgColor) {
      // Only the first and last comma-separated colours are used, so "#FF6B6B,#FFD93D,#6BCB77"
      // fades from the first colour to the third and a single colour gives a flat fill. split
      // drops trailing empty parts, so a string made only of commas gives zero parts and a white
      // fill.
      String[] split = bgColor.split(",");
      int[] colors;
      switch (split.length) {
        case 0:
          colors = new int[]{
              Tools.parseColorOrDefault("#FFFFFF"),
              Tools.parseColorOrDefault("#FFFFFF")
          };
          break;
        case 1:
          colors = new int[]{
              Tools.parseColorOrDefault(split[0]),
              Tools.parseColorOrDefault(split[0])
          };
          break;
        default:
          colors = new int[]{
              Tools.parseColorOrDefault(split[0]),
              Tools.parseColorOrDefault(split[split.length - 1])
          };
      }

      GradientDrawable drawable = new GradientDrawable();
      // Uses 10dp corners and fades from the chip's left edge to its right.
      drawable.setCornerRadius(DensityUtil.dip2px(10f));
      drawable.setColors(colors);
      drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
      ViewCompat.setBackground(view, drawable);
    }
  }
}
