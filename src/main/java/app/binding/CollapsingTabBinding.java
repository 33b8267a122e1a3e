/*
 * Gives typed access to the eight required child views of a layout whose root is a
 * CoordinatorLayout: an app bar, a collapsing toolbar, a cover image, a linear container, a tab
 * bar, a title bar, a top-entrance view and a view pager. Both inflate overloads lead into bind.
 * bind looks up each view by id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find. A binding never changes once built, and its final fields point
 * at views in the inflated hierarchy.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.ui.samegroup.SGTopEntranceView;
import com.evnotra.ivfassist.widget.TitleBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * This class provides access to all the views in a given layout.
 */
public final class CollapsingTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SGTopEntranceView topEntrance;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private CollapsingTabBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView coverImage,
      @NonNull LinearLayout linearContainer, @NonNull TabLayout tabLayout,
      @NonNull TitleBarView titleBar, @NonNull SGTopEntranceView topEntrance,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.linearContainer = linearContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.topEntrance = topEntrance;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens separately below, and a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.same_city_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingTabBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // The labeled block works as an early exit. Each failed lookup breaks out with id still set to
    // the missing view, so id must be assigned before each lookup. When several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = 2131296293;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296688;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131297051;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297228;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131297900;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297924;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297931;
      SGTopEntranceView topEntrance = ViewBindings.findChildViewById(rootView, id);
      if (topEntrance == null) {
        break missingId;
      }

      id = 2131298646;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a CoordinatorLayout.
      return new CollapsingTabBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          coverImage, linearContainer, tabLayout, titleBar, topEntrance, viewPager);
    }
    // Turns the numeric id into its resource name for the message. An id with no resource name
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
