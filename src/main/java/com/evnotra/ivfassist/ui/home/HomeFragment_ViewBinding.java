/*
 * Connects a HomeFragment to its inflated layout: it looks up each view by id, stores it in the
 * fragment's fields, and gives six views a click listener that forwards to the fragment's onClick.
 * The constructor must run after the layout exists. unbind undoes all of it and can run only once.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.SwipeLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Cleared by unbind. A second unbind sees null and throws.
   */
  protected T target;
  private View ivLeftView;
  private View tvCostView;
  private View ivRightView;
  private View tvTimeView;
  private View searchBoxView;
  private View goTopView;

  /**
   * findRequired calls throw if an id is missing or has the wrong view type. The quoted strings
   * only name the field or method in that error.
   */
  @UiThread public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.llTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_left, "field 'llTopBarLeft'", LinearLayout.class);
    target.slTopBar = Utils.findRequiredViewAsType(source, R.id.sl_top_bar, "field 'slTopBar'", SwipeLayout.class);
    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    target.llMoneyTime = Utils.findRequiredViewAsType(source, R.id.ll_money_time, "field 'llMoneyTime'", LinearLayout.class);
    // Reused for each clickable view so its listener can be set and the reference kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so rapid repeat taps do not open screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost, "field 'mTvCost' and method 'onClick'");
    target.mTvCost = Utils.castView(view, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    tvCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The search box and go-top views have no fragment field. They are kept here only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_search_box, "method 'onClick'");
    searchBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_top, "method 'onClick'");
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it is marked CallSuper.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulls the fragment's view fields so it holds no views of a destroyed layout.
    target.llTopBarLeft = null;
    target.slTopBar = null;
    target.lrv1 = null;
    target.llMoneyTime = null;
    target.mIvLeft = null;
    target.mTvCost = null;
    target.mIvRight = null;
    target.mTvTime = null;

    // Listeners are detached because each one holds a reference to the fragment as target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCostView.setOnClickListener(null);
    tvCostView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    searchBoxView.setOnClickListener(null);
    searchBoxView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;

    this.target = null;
  }
}
