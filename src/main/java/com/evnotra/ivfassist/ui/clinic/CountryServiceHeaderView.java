/*
 * A vertical header that shows a row of service entry tiles and an advertisement banner for a
 * TestTubeServiceBean. setData clears the entry row and rebuilds it when the special list has
 * items, then requests the banner by the bean's ad id. Each tile shows a name and a picture; a tap
 * logs the topic name and then opens the tile's link.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.ADBanner;
import com.evnotra.ivfassist.entity.TestTubeServiceBean;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;
import com.evnotra.lib.bznettools.BaseObserver;
import com.bumptech.glide.Glide;

import java.util.List;

import app.binding.AdDisplayBinding;

public class CountryServiceHeaderView extends LinearLayout {

  AutoScrollADDisplayer adDisplayer;
  LinearLayout llEnter;


  private AdDisplayBinding binding;

  public CountryServiceHeaderView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    binding = AdDisplayBinding.inflateInto(LayoutInflater.from(context), this);
    adDisplayer = binding.adDisplayer;
    llEnter = binding.layoutContainer;

    this.setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * Can be called more than once: the entries are rebuilt each time, but the banner is only set
   * the first time one arrives.
   */
  public void setData(@NonNull TestTubeServiceBean bean) {
    llEnter.removeAllViews();

    if (!bean.optSpecial_list().isEmpty()) {
      setupEnter(bean.optSpecial_list());
    }
    loadAD(bean.getAd_id());
  }

  /**
   * 设置入口
   */
  private void setupEnter(List<TestTubeServiceBean.SpecialListBean> list) {

    llEnter.setVisibility(list.isEmpty() ? GONE : VISIBLE);

    int length = list.size();
    for (int i = 0; i < length; i++) {
      TestTubeServiceBean.SpecialListBean bean = list.get(i);
      // Width 0 with weight 1 gives every tile an equal share of the row; with four tiles, each
      // takes a quarter.
      LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.weight = 1;
      View enterView = getEnterView(bean, i);
      llEnter.addView(enterView, layoutParams);
    }
  }

  private View getEnterView(
      TestTubeServiceBean.SpecialListBean bean, int index
  ) {
    // 设置要显示的item
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated with llEnter as parent so the layout params resolve, but not attached; setupEnter
    // adds the view with its own weighted params.
    View view = inflater.inflate(R.layout.item_country_service_enter, llEnter, false);

    TextView tvTag = view.findViewById(R.id.tv_service_tag);
    tvTag.setText(bean.getSpecial_name());
    ImageView img = view.findViewById(R.id.img);
    Glide.with(getContext()).load(bean.getInto_pic()).into(img);

    view.setOnClickListener(v -> {
      UmengHelper.trackServiceTopic(bean.getSpecial_name());
      CommonActivity.openLink(v.getContext(), bean.getUrl());
    });
    return view;
  }

  private void loadAD(int adType) {
    TServerImpl.getADBanner2(getContext(), ADBanner.TYPE_IVF_COUNTRY, adType)
        .subscribe(new BaseObserver<ADBanner>() {
      @Override
      public void onNext(ADBanner adBanner) {
        onBannerLoaded(adBanner);
        super.onNext(adBanner);
      }


      private void onBannerLoaded(ADBanner banner) {
        // Only fills an empty displayer, so later responses never replace a banner already shown;
        // a response without a normal ad leaves the displayer's visibility unchanged.
        if (banner.getNormal() != null && adDisplayer.getAdvertise() == null) {
          adDisplayer.setAdvertise(banner.getNormal());
          adDisplayer.setVisibility(View.VISIBLE);
        }
      }
    });
  }


}
