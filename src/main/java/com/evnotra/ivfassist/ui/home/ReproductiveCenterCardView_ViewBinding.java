/*
 * Binds ReproductiveCenterCardView's four view fields from a source hierarchy. Clicks on the
 * button and on the root layout are routed to onViewClicked through debouncing listeners. unbind
 * nulls the fields, detaches both listeners and clears the target, and it throws if called again.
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

public class ReproductiveCenterCardView_ViewBinding<T extends ReproductiveCenterCardView> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the field below keep the two clickable views so unbind can detach their listeners.
   */
  private View assetTestClick;

  private View rootViewClick;

  @UiThread
  public ReproductiveCenterCardView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    // Kept untyped before the cast so the same view can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_asset_test, "field 'btnAssetTest' and method 'onViewClicked'");
    target.btnAssetTest = Utils.castView(view, R.id.btn_asset_test, "field 'btnAssetTest'", Button.class);
    assetTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rootview, "field 'llRootview' and method 'onViewClicked'");
    target.llRootview = Utils.castView(view, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
    rootViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMsg = null;
    target.btnAssetTest = null;
    target.llRootview = null;

    assetTestClick.setOnClickListener(null);
    assetTestClick = null;
    rootViewClick.setOnClickListener(null);
    rootViewClick = null;

    this.target = null;
  }
}
