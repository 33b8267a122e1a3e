/*
 * Binds the home fragment's collapsing app bar, ViewPager, EntryHeaderView header, tab layout and
 * sort button with Butter Knife, and forwards debounced clicks on the sort button to doClickSort.
 * The sort view is also held by this binding so unbind can detach its listener after nulling the
 * fragment's fields.
 */
package com.evnotra.ivfassist.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  private View sortView;

  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.ablHead = Utils.findRequiredViewAsType(source, R.id.abl_head, "field 'ablHead'", AppBarLayout.class);
    target.ctlHead = Utils.findRequiredViewAsType(source, R.id.ctl_head, "field 'ctlHead'", CollapsingToolbarLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", ViewPager.class);
    target.ehv1 = Utils.findRequiredViewAsType(source, R.id.ehv1, "field 'ehv1'", EntryHeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    // Bound as a plain View, so only its presence is checked, not its class; the same holds for
    // ibSort and tvSortTips.
    target.llTablayout = Utils.findRequiredView(source, R.id.ll_tablayout, "field 'llTablayout'");
    view = Utils.findRequiredView(source, R.id.ib_sort, "field 'ibSort' and method 'doClickSort'");
    target.ibSort = view;
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is dropped because doClickSort takes no argument.
        target.doClickSort();
      }
    });
    target.tvSortTips = Utils.findRequiredView(source, R.id.tv_sortTips, "field 'tvSortTips'");
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ablHead = null;
    target.ctlHead = null;
    target.vp1 = null;
    target.ehv1 = null;
    target.tabLayout = null;
    target.llTablayout = null;
    target.ibSort = null;
    target.tvSortTips = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // captured.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
