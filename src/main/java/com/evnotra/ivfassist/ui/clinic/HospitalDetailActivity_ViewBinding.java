/*
 * Extends the base activity binding with a hospital detail page: pager and indicator, flag image,
 * name, description, tags, prices, image row, and WeChat, order and phone click targets. The
 * constructor runs super first, so the base views are bound before these. unbind clears this
 * level's fields and listeners and then calls super.unbind(), the reverse of that order. tv_phone
 * gets a listener but no field.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.lib.utilandview.view.CirclePageIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public class HospitalDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  /**
   * This is held apart from the base class's own reference so that unbind can clear this
   * subclass's fields. Setting it to null leaves the base reference in place until super.unbind()
   * runs.
   */
  private HospitalDetailActivity target;

  /**
   * These views carry click listeners and are kept only so that unbind can remove them.
   */
  private View tvWechatView;
  private View btnOrderView;
  private View tvPhoneView;

  public HospitalDetailActivity_ViewBinding(final HospitalDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", ViewPager.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.tvCityPeople = Utils.findRequiredViewAsType(source, R.id.tv_city_people, "field 'tvCityPeople'", TextView.class);
    target.cpi1 = Utils.findRequiredViewAsType(source, R.id.cpi1, "field 'cpi1'", CirclePageIndicator.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onTvWechatClicked'");
    // The view is fetched as a View and then cast, so the listener goes on the same object the
    // field holds.
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onTvWechatClicked receives the tapped view, while the order and phone handlers take no
        // argument.
        target.onTvWechatClicked(v);
      }
    });
    target.tvRecommond = Utils.findRequiredViewAsType(source, R.id.tv_recommond, "field 'tvRecommond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onBtnOrderClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing drops a quick second tap on the order button, so one burst of taps calls
        // onBtnOrderClicked once.
        target.onBtnOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onTvPhoneClicked'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPhoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HospitalDetailActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp1 = null;
    target.ivFlag = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llTags = null;
    target.tvPrice = null;
    target.llImgs = null;
    target.tvCityPeople = null;
    target.cpi1 = null;
    target.tvRmb = null;
    target.tvWechat = null;
    target.tvRecommond = null;
    target.btnOrder = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
