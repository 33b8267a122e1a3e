/*
 * Adapts food detail nodes for a ListView in three row kinds: plain text nodes, nodes with a
 * picture and a link-out button, and ad nodes shown in an auto-scrolling ad view. getItemViewType
 * picks the kind for each node, getItemView creates the matching view, and onBindHolder fills it
 * through the matching setup step.
 */
package com.evnotra.ivfassist.ui.diet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.diet.bean.DietDetailItem;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter;

import java.util.List;

import app.media.GlideApp;
import app.util.StringUtils;

public class DietDetailAdapter extends SimpleBaseAdapter<DietDetailItem.DietNode> {

  /**
   * ListView needs type values from 0 to getViewTypeCount minus one, which these three constants
   * cover.
   */
  private static final int TYPE_MSG = 0;
  private static final int TYPE_AD = 1;
  private static final int TYPE_MENU = 2;

  DietDetailAdapter(Context context, @NonNull List<DietDetailItem.DietNode> data) {
    super(context, data);
  }

  private String fixTxt(String text) {
    // The codes "1", "2" and "3" become fixed labels meaning can eat, cannot eat and eat with
    // caution; any other text is shown as it is.
    if (text.equals(String.valueOf(1))) {
      return "能吃";
    } else if (text.equals(String.valueOf(2))) {
      return "不能吃";
    } else if (text.equals(String.valueOf(3))) {
      return "慎吃";
    }
    return text;
  }

  private void setupMenuView(@NonNull ListViewHolder holder, @NonNull DietDetailItem.DietNode node) {
    holder.getTextView(R.id.tv_title).setText(node.title);
    GlideApp.with(holder.itemView).load(node.pic).into(holder.getImageView(R.id.image));
    holder.getView(R.id.btn_more).setOnClickListener(v -> CommonActivity.openLink(v.getContext(), node.url));
  }

  private void setupSubTitle(TextView textView, String subTitle) {
    if (TextUtils.isEmpty(subTitle)) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);

      // The left drawable's level follows the numeric sub title
      Drawable drawable = textView.getCompoundDrawables()[0];
      if (drawable != null) {
        // The level follows the sub title's number, so "2" gives level 2 and a non-numeric sub
        // title gives level 0.
        drawable.setLevel(StringUtils.parseIntOrDefault(subTitle, 0));
      }
      textView.setText(fixTxt(subTitle));
    }
  }

  private void setupView(@NonNull ListViewHolder holder,
      @NonNull DietDetailItem.DietNode node) {
    holder.getTextView(R.id.tv_title).setText(node.title);

    setupSubTitle(holder.getTextView(R.id.tv_sub_title), node.sub_title);

    holder.getTextView(R.id.tv_content).setText(node.content);
  }

  @Override
  protected View getItemView(@NonNull ViewGroup viewGroup, int viewType) {
    switch (viewType) {
      case TYPE_AD:
        return new AutoScrollADDisplayer(viewGroup.getContext());
      case TYPE_MENU:
        return LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.adapter_diet_recommend, viewGroup, false);
      default:
        return LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.item_diet_node, viewGroup, false);
    }
  }

  @Override public int getItemViewType(int position) {
    DietDetailItem.DietNode item = getItem(position);
    // Ad nodes are checked first, so an ad node with a picture still gets the ad view.
    return item.isAdNode() ? TYPE_AD : item.hasPic() ? TYPE_MENU : TYPE_MSG;
  }

  @Override
  protected void onBindHolder(@NonNull ListViewHolder holder, int position) {
    DietDetailItem.DietNode item = getItem(position);
    int type = getItemViewType(position);
    if (type == TYPE_AD) {
      AutoScrollADDisplayer adView = (AutoScrollADDisplayer) holder.itemView;
      // A recycled ad view that already holds an advertise keeps it, so scrolling back does not
      // set it up again.
      if (adView.getAdvertise() == null) {
        adView.setRatio(4.0f);
        adView.setAdvertise(DietDetailItem.DietNode.toAdvertise(item));
      }
    } else if (type == TYPE_MENU) {
      setupMenuView(holder, item);
    } else {
      setupView(holder, item);
    }
  }

  @Override
  public int getItemResource(int position) {
    return 0;
  }

  @Override public int getViewTypeCount() {
    // Matches the three type constants.
    return 3;
  }
}
