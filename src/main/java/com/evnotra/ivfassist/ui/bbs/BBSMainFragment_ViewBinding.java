/*
 * Binds BBSMainFragment to its ButterKnife layout. The constructor looks up every required view in
 * source, stores three of them into the fragment's fields with a cast, and wires the four click
 * listeners to the fragment's handler methods. unbind undoes all of this, and a second call
 * throws.
 */
package com.evnotra.ivfassist.ui.bbs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class BBSMainFragment_ViewBinding<T extends BBSMainFragment> implements Unbinder {
  /**
   * Held only so unbind can null the fragment's fields; it is itself set to null once unbinding is
   * done.
   */
  protected T target;

  private View tvTitleView;

  private View btnTitleRightView;

  private View showButtonView;

  private View backButtonView;

  @UiThread
  public BBSMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onTitleClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", CheckedTextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onTitleClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onBtnTitleRightClicked'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", ImageButton.class);
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTitleRightClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'vp1'", ViewPager.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // ib_show and btn_back only get listeners, so the fragment has no field for them; the View is
    // kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ib_show, "method 'doClickShow'");
    showButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickShow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
  }

  /**
   * The null check on target makes a second unbind throw instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.tabLayout = null;
    target.vp1 = null;
    target.llHeader = null;

    // Removing the listeners ends the views' references back to the fragment once the bindings are
    // cleared.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
    showButtonView.setOnClickListener(null);
    showButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
