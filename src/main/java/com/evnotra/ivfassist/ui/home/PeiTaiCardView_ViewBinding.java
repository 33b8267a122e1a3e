/*
 * Connects PeiTaiCardView's package-visible view fields to views in a source hierarchy and
 * attaches its click handling. The constructor looks up each id, checks its type and assigns it to
 * the card. For the four clickable ids it also keeps the view and sets a debouncing listener that
 * calls onBtnAssetTestClicked. unbind undoes all of this: it nulls each field, detaches the four
 * listeners and clears the target. Because the target is cleared, a second unbind call throws.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class PeiTaiCardView_ViewBinding<T extends PeiTaiCardView> implements Unbinder {
  /**
   * The card being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the three fields below keep the clickable views so unbind can remove the listeners it
   * set on them.
   */
  private View rootViewClick;

  private View hasInputClick;

  private View assetTestClick;

  private View ptManagerClick;

  /**
   * Each Utils lookup throws when the id is absent or has another type. The description string
   * names the field, and any bound method, for that error message.
   */
  @UiThread
  public PeiTaiCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    // The lookup and the cast are split so the untyped view can also be stored for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.ll_rootview, "field 'llRootview' and method 'onBtnAssetTestClicked'");
    target.llRootview = Utils.castView(view, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
    rootViewClick = view;
    // A debouncing listener filters rapid repeat clicks, so a quick double tap does not start the
    // detail screen twice. All four clickable views share the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAssetTestClicked();
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_has_input, "field 'llHasInput' and method 'onBtnAssetTestClicked'");
    target.llHasInput = Utils.castView(view, R.id.ll_has_input, "field 'llHasInput'", LinearLayout.class);
    hasInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAssetTestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asset_test, "field 'btnAssetTest' and method 'onBtnAssetTestClicked'");
    target.btnAssetTest = Utils.castView(view, R.id.btn_asset_test, "field 'btnAssetTest'", Button.class);
    assetTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAssetTestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pt_manager, "field 'tvPtManager' and method 'onBtnAssetTestClicked'");
    target.tvPtManager = Utils.castView(view, R.id.tv_pt_manager, "field 'tvPtManager'", TextView.class);
    ptManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAssetTestClicked();
      }
    });
    target.gifTans = Utils.findRequiredViewAsType(source, R.id.gif_tans, "field 'gifTans'", ImageView.class);
    target.gifFeed = Utils.findRequiredViewAsType(source, R.id.gif_feed, "field 'gifFeed'", ImageView.class);
    target.gifFreez = Utils.findRequiredViewAsType(source, R.id.gif_freez, "field 'gifFreez'", ImageView.class);
    target.tvTans = Utils.findRequiredViewAsType(source, R.id.tv_tans, "field 'tvTans'", TextView.class);
    target.llTans = Utils.findRequiredViewAsType(source, R.id.ll_tans, "field 'llTans'", LinearLayout.class);
    target.tvFeed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tvFeed'", TextView.class);
    target.llFeed = Utils.findRequiredViewAsType(source, R.id.ll_feed, "field 'llFeed'", LinearLayout.class);
    target.tvFreez = Utils.findRequiredViewAsType(source, R.id.tv_freez, "field 'tvFreez'", TextView.class);
    target.llFreez = Utils.findRequiredViewAsType(source, R.id.ll_freez, "field 'llFreez'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMsg = null;
    target.llRootview = null;
    target.tvFirst = null;
    target.rl1 = null;
    target.llHasInput = null;
    target.btnAssetTest = null;
    target.tvPtManager = null;
    target.gifTans = null;
    target.gifFeed = null;
    target.gifFreez = null;
    target.tvTans = null;
    target.llTans = null;
    target.tvFeed = null;
    target.llFeed = null;
    target.tvFreez = null;
    target.llFreez = null;

    // Detaching the listeners drops the views' references to the target, which each anonymous
    // listener holds.
    rootViewClick.setOnClickListener(null);
    rootViewClick = null;
    hasInputClick.setOnClickListener(null);
    hasInputClick = null;
    assetTestClick.setOnClickListener(null);
    assetTestClick = null;
    ptManagerClick.setOnClickListener(null);
    ptManagerClick = null;

    this.target = null;
  }
}
