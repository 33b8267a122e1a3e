/*
 * Implements ButterKnife's binding for AssetCardView. The constructor finds each required view in
 * the source, stores it in the target's fields and attaches debounced click listeners that call
 * the target's handlers. unbind clears those fields and listeners and can run only once.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class AssetCardView_ViewBinding<T extends AssetCardView> implements Unbinder {
  /**
   * Holds the bound view. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewBtnAssetTest;

  private View viewTvZs;

  private View viewLlPercent;

  private View viewTvDetail;

  private View viewLlCost;

  @UiThread
  public AssetCardView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type makes this throw. The quoted text names the field
    // in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'tvTimeMoney'", TextView.class);
    target.llHasInput = Utils.findRequiredViewAsType(source, R.id.ll_has_input, "field 'llHasInput'", LinearLayout.class);
    target.llNoInput = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llNoInput'", LinearLayout.class);
    // The button is found first as a plain View, so the same reference can be cast for the field
    // and used for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_asset_test, "field 'btnAssetTest' and method 'onBtnAssetTestClicked'");
    target.btnAssetTest = Utils.castView(view, R.id.btn_asset_test, "field 'btnAssetTest'", Button.class);
    viewBtnAssetTest = view;
    // ButterKnife's debouncing listener drops a click that comes while an earlier one is still
    // being handled, so one double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAssetTestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zs, "method 'onTvZsClicked'");
    viewTvZs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvZsClicked();
      }
    });
    // A second view routed to the same handler, which gives the card two tap targets for the test
    // page.
    view = Utils.findRequiredView(source, R.id.ll_percent, "method 'onTvZsClicked'");
    viewLlPercent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvZsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onTvDetailClicked'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDetailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cost, "method 'onTvDetailClicked'");
    viewLlCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDetailClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvPercent = null;
    target.tvTimeMoney = null;
    target.llHasInput = null;
    target.llNoInput = null;
    target.btnAssetTest = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // card alive.
    viewBtnAssetTest.setOnClickListener(null);
    viewBtnAssetTest = null;
    viewTvZs.setOnClickListener(null);
    viewTvZs = null;
    viewLlPercent.setOnClickListener(null);
    viewLlPercent = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewLlCost.setOnClickListener(null);
    viewLlCost = null;

    this.target = null;
  }
}
