/*
 * Binds R.layout.fragment_home_main_pager_tab, rooted at a CoordinatorLayout, to six required
 * views: an AppBarLayout, a HomeToolsView, an AutoScrollADDisplayer, two RecyclerViews and an
 * ImageView. inflate creates the root, optionally adds it to a parent, then bind resolves each id
 * in turn. The first missing id stops binding and is named in a NullPointerException, so a partly
 * filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.module.newhome.presentation.HomeToolsView;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds R.layout.fragment_home_main_pager_tab, one stage page of the home tab: an app bar with
 * the tools, the ad carousel, the services and the questionnaires, and the indicator image.
 */
public final class FragmentHomeMainPagerTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HomeToolsView toolsView;

  @NonNull
  public final AutoScrollADDisplayer adDisplayer;

  /**
   * rvService and rvQuestionnaire share the RecyclerView type, so only their ids tell them apart;
   * swapping the two lookups would compile but bind each field to the other list.
   */
  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  @NonNull
  public final ImageView ivIndicator;

  private FragmentHomeMainPagerTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull HomeToolsView toolsView,
      @NonNull AutoScrollADDisplayer adDisplayer, @NonNull RecyclerView rvService,
      @NonNull RecyclerView rvQuestionnaire, @NonNull ImageView ivIndicator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolsView = toolsView;
    this.adDisplayer = adDisplayer;
    this.rvService = rvService;
    this.rvQuestionnaire = rvQuestionnaire;
    this.ivIndicator = ivIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMainPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent; the returned root is detached and placing it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_main_pager_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainPagerTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the app bar down to the indicator, and id is updated before each search, so
    // the error names the first gap in that order; e.g. with both rv_service and iv_indicator
    // missing, only rv_service is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tools_view;
      HomeToolsView toolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsView == null) {
        break missingId;
      }

      // The field is named adDisplayer but the id is ad_displayer_home, so searching the layouts
      // for the field name will not find the view.
      id = R.id.ad_displayer_home;
      AutoScrollADDisplayer adDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (adDisplayer == null) {
        break missingId;
      }

      id = R.id.rv_service;
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.rv_questionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // Constructed only here, after all six null checks; the cast needs a CoordinatorLayout root.
      return new FragmentHomeMainPagerTabBinding((CoordinatorLayout) rootView, appBarLayout,
          toolsView, adDisplayer, rvService, rvQuestionnaire, ivIndicator);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
