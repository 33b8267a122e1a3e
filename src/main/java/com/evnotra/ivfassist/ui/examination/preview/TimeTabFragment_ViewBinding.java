/*
 * Binds eight views of a tabbed layout onto a TimeTabFragment: a TabLayout with a ViewPager, plus
 * layouts, text views, an image button and a GridView. Unlike the preview bindings, it implements
 * Unbinder directly, with no superclass layer and no click listeners. Because of that, unbind only
 * nulls the fields it set.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.google.android.material.tabs.TabLayout;

public class TimeTabFragment_ViewBinding implements Unbinder {
  private TimeTabFragment target;

  public TimeTabFragment_ViewBinding(TimeTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eight views.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.ibOpen = Utils.findRequiredViewAsType(source, R.id.ib_open, "field 'ibOpen'", ImageButton.class);
    target.gvTabs = Utils.findRequiredViewAsType(source, R.id.gv_tabs, "field 'gvTabs'", GridView.class);
    target.rlFloder = Utils.findRequiredViewAsType(source, R.id.rl_floder, "field 'rlFloder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind throws at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.tab = null;
    target.pager = null;
    target.llTab = null;
    target.tvAdd = null;
    target.tvClose = null;
    target.ibOpen = null;
    target.gvTabs = null;
    target.rlFloder = null;
  }
}
