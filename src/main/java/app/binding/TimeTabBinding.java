/*
 * Wraps an inflated R.layout.fragment_time_tab tree with a FrameLayout root. The tree holds a
 * TabLayout and a ViewPager, a button that opens a RelativeLayout panel containing a GridView and
 * a close TextView, a content LinearLayout and an empty-state TextView. inflate builds the tree
 * and hands the root to bind. bind fills all eight fields or throws, naming the first id in its
 * order that matched no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds fragment_time_tab: the date tab strip with its expand button, the pager of records, the
 * fold-down tab panel and the empty view shown when the module has no record.
 */
public final class TimeTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.ll_tab.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.tv_add.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Filled from R.id.tv_close. It is a TextView, not a Button.
   */
  @NonNull
  public final TextView hidePanelButton;

  /**
   * Filled from R.id.ib_open.
   */
  @NonNull
  public final ImageButton showPanelButton;

  /**
   * Filled from R.id.tab and typed as the Material TabLayout, so a framework view under that id
   * fails the cast in bind.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from R.id.rl_floder.
   */
  @NonNull
  public final RelativeLayout tabPanel;

  /**
   * Filled from R.id.gv_tabs.
   */
  @NonNull
  public final GridView tabSwitchList;

  /**
   * Filled from R.id.pager. It is the androidx.viewpager ViewPager, not ViewPager2.
   */
  @NonNull
  public final ViewPager viewPager;

  private TimeTabBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView emptyView, @NonNull TextView hidePanelButton,
      @NonNull ImageButton showPanelButton, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tabPanel, @NonNull GridView tabSwitchList,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.hidePanelButton = hidePanelButton;
    this.showPanelButton = showPanelButton;
    this.tabLayout = tabLayout;
    this.tabPanel = tabPanel;
    this.tabSwitchList = tabSwitchList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is attached by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_time_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTabBinding bind(@NonNull View rootView) {
    // Lookups run in field order, from ll_tab through pager. The first null stops the block and
    // leaves its id for the message.
    int id;
    missingId: {
      id = R.id.ll_tab;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView hidePanelButton = ViewBindings.findChildViewById(rootView, id);
      if (hidePanelButton == null) {
        break missingId;
      }

      id = R.id.ib_open;
      ImageButton showPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (showPanelButton == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The id string rl_floder must match the layout file exactly, since R.id is generated from
      // it.
      id = R.id.rl_floder;
      RelativeLayout tabPanel = ViewBindings.findChildViewById(rootView, id);
      if (tabPanel == null) {
        break missingId;
      }

      id = R.id.gv_tabs;
      GridView tabSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitchList == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root. Any other root type throws a ClassCastException after
      // every child lookup has passed.
      return new TimeTabBinding((FrameLayout) rootView, contentLayout, emptyView, hidePanelButton,
          showPanelButton, tabLayout, tabPanel, tabSwitchList, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
