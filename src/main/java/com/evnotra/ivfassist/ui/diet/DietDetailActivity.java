/*
 * Shows the detail page for one food: a header image with name and alias, a list of detail nodes,
 * and a top bar that fades in as the header scrolls away. onCreate reads the item and version flag
 * from the intent, builds the views in initUI, then loadDetail requests the detail behind a
 * loading indicator. The response fills any missing header fields, decides whether the header's
 * link button is shown, and hands the nodes to the adapter with an optional ad node spliced in.
 * initUI must run before loadDetail because the response handler uses the adapter and the link
 * view that initUI sets up.
 */
package com.evnotra.ivfassist.ui.diet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity;
import com.evnotra.ivfassist.ui.diet.bean.DietDetailItem;
import com.evnotra.ivfassist.ui.diet.bean.DietItem;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.Tools;

import java.util.ArrayList;
import java.util.List;

import app.media.GlideApp;
import app.util.DensityUtil;
import app.util.StatusBarUtil;

import app.binding.ImageItemBinding;
import app.binding.ListPageBinding;

public class DietDetailActivity extends BaseViewBindingActivity<ListPageBinding> {

  private DietItem dietItem;
  private DietDetailAdapter adapter;
  private String url;
  private ImageItemBinding headerBinding;
  private View linkView;
  /**
   * Selects the variant of the detail request; it comes from the launching intent and defaults to
   * false.
   */
  private boolean isPregnantVersion = false;

  private void onDetailLoaded(DietDetailItem data) {
    fillDietItem(data);
    url = data.getFoodBuyViewUrl();
    // INVISIBLE keeps the button's space in the header layout, unlike GONE.
    linkView.setVisibility(TextUtils.isEmpty(url) ? View.INVISIBLE : View.VISIBLE);

    if (Tools.isNotEmptyList(data.node_list)) {
      // The nodes are copied so inserting the ad does not change the response's own list.
      List<DietDetailItem.DietNode> list = new ArrayList<>(data.node_list);

      // The ad goes in at most at the third position
      if (data.hasFoodAd()) {
        // With five nodes the ad lands at index 2, the third row; with one node it is appended at
        // index 1.
        list.add(Math.min(list.size(), 2), data.food_ad.toDietNode());
      }

      adapter.addAll(list, true);
    }
  }

  private void fillDietItem(DietDetailItem data) {
    // An item launched by id carries an empty title, so only then are title, alias and thumbnail
    // copied from the response and the header rebound; an item that already has a title keeps its
    // own fields.
    if (TextUtils.isEmpty(dietItem.title)) {
      dietItem.title = data.title;
      dietItem.sub_title = data.sub_title;
      dietItem.thumb = data.thumb;
      setTopBarTitle(dietItem.title);
      bindHeader();
    }
  }

  private void loadDetail() {
    // With no item from the intent nothing is requested, so onDetailLoaded never runs while
    // linkView is unset.
    if (dietItem == null) {
      return;
    }
    TServerImpl.getDietDetail(getContext(), isPregnantVersion, dietItem.code)
        .compose(new LoadingTransformer(this, "数据加载中"))
        .subscribe(new ResponseObserver<DietDetailItem>() {
          @Override
          public void onNext(DietDetailItem data) {
            onDetailLoaded(data);
            super.onNext(data);
          }
        });
  }

  private View createFooterView() {
    // A blank 72dp footer leaves empty space after the last node.
    View footerView = new View(this);
    AbsListView.LayoutParams layoutParams =
        new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.dpToPx(72.0f));
    footerView.setLayoutParams(layoutParams);
    return footerView;
  }

  private void onBackClick(View v) {
    finish();
  }

  private void onLinkClick(View v) {
    if (!TextUtils.isEmpty(url)) {
      CommonActivity.openLink(v.getContext(), url);
    }
  }

  public static void launchById(Context context, boolean isPregnantVersion, int id) {
    // The empty strings make fillDietItem take the title, alias and thumbnail from the loaded
    // detail.
    launch(context, isPregnantVersion, new DietItem(id, "", "", ""));
  }

  public static void launch(Context context, boolean isPregnantVersion, DietItem dietItem) {
    // A null item starts nothing.
    if (dietItem == null) {
      return;
    }
    Intent intent = new Intent(context, DietDetailActivity.class);
    intent.putExtra("DietItem", dietItem);
    intent.putExtra("IS_PREGNANT_VERSION", isPregnantVersion);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private void applyHeaderAlpha(float ratio) {
    // Scroll callbacks arrive often, so a ratio close to the current alpha changes nothing.
    if (Tools.isApproxEqual(binding.titleView.getAlpha(), ratio)) {
      return;
    }
    binding.titleView.setAlpha(ratio);
    binding.separator.setAlpha(ratio);

    // At exactly zero the top area shows a gradient drawable; above zero it is white with alpha
    // ratio times 255, so 0.5 gives alpha 127.
    if (ratio == 0.0f) {
      binding.contentLayout.setBackgroundResource(R.drawable.bg_black_gradient);
    } else {
      binding.contentLayout.setBackgroundColor(
          Color.argb((int) (ratio * 0xFF), 0xFF, 0xFF, 0xFF));
    }

    // The back button crossfades between two icons: the first fades from full to zero as the ratio
    // goes from 0 to 0.5, then the second rises from zero to full as it goes from 0.5 to 1; ratios
    // 0.25 and 0.75 both give alpha 0.5.
    if (ratio < 0.5) {
      binding.backButton.setImageResource(R.drawable.ic_top_bar_back);
      binding.backButton.setAlpha(1 - ratio * 2);
    } else {
      binding.backButton.setImageResource(R.drawable.ic_top_bar_back_gray);
      binding.backButton.setAlpha((ratio - .5f) * 2);
    }
  }

  private void bindHeader() {
    if (dietItem != null) {

      GlideApp.with(headerBinding.imageView)
          .load(dietItem.thumb)
          .placeholder(R.drawable.placeholder)
          .into(headerBinding.imageView);
      headerBinding.subtitleText.setText(dietItem.title);

      // A missing alias is shown as a fixed placeholder text.
      String subTitle = TextUtils.isEmpty(dietItem.sub_title) ? "无" : dietItem.sub_title;
      headerBinding.titleText.setText("别名: " + subTitle);

      // linkView is only assigned here, so it stays null when there is no item.
      linkView = headerBinding.button;
      headerBinding.button.setOnClickListener(this::onLinkClick);
    }
  }

  public void initUI() {
    StatusBarUtil.setStatusBarColor(this, Color.WHITE, Color.BLACK, true);

    binding.backButton.setOnClickListener(this::onBackClick);
    binding.backButton
        .setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dpToPx(36.0f), DensityUtil.dpToPx(44.0f)));

    if (dietItem != null) {
      setTopBarTitle(dietItem.title);
    }

    headerBinding =
        ImageItemBinding.inflate(LayoutInflater.from(this), binding.listView, false);
    // The header image is three quarters of the screen width tall, for example 810 px on a 1080 px
    // wide screen.
    int headerHeight = DensityUtil.getScreenWidth() * 3 / 4;
    headerBinding.imageView.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
    headerBinding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    bindHeader();

    // Header and footer are added before setAdapter and are not selectable.
    binding.listView.addHeaderView(headerBinding.getRoot(), null, false);
    binding.listView.setImageBig(headerBinding.imageView, headerHeight);
    binding.listView.addFooterView(createFooterView(), null, false);

    adapter = new DietDetailAdapter(this, new ArrayList<>());
    binding.listView.setAdapter(adapter);

    binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Fade the top bar in as the header scrolls out of view
        View topHeaderView = headerBinding.getRoot();
        // While the header is the first visible child the ratio is the share of it scrolled off,
        // so an 800 px header with its top at -200 gives 0.25; once another row is first, or
        // before the header has a height, the bar is fully shown.
        float ratio =
            view.getChildAt(0) != topHeaderView || topHeaderView.getHeight() <= 0 ? 1.0f
                : -topHeaderView.getTop() / (topHeaderView.getHeight() * 1.0f);
        applyHeaderAlpha(ratio);
      }
    });
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null when the intent carries no item.
    dietItem = (DietItem) getIntent().getSerializableExtra("DietItem");
    isPregnantVersion = getIntent().getBooleanExtra("IS_PREGNANT_VERSION", false);
    initUI();
    loadDetail();
  }
}
