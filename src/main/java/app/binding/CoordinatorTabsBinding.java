/*
 * Binds the same_sickness_fragment layout and keeps typed references to seven views under a
 * CoordinatorLayout root. The inflate overloads create the view tree and pass its root to bind;
 * callers that already have the view can call bind directly. bind looks up each child by a fixed
 * resource id in a set order. It builds the binding only after every lookup has succeeded. The
 * first id that is not found is turned into its resource name and thrown in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class CoordinatorTabsBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts its argument to CoordinatorLayout after all lookups
   * pass, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SGTopEntranceView topEntrance;

  @NonNull
  public final ViewPager viewPager;

  private CoordinatorTabsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView imageView, @NonNull TabLayout tabLayout, @NonNull TitleBarView titleBar,
      @NonNull SGTopEntranceView topEntrance, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.imageView = imageView;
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
  public static CoordinatorTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params generated from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params here. The actual
    // attaching is done by the explicit addView below, which keeps the inflated layout root as the
    // view handed to bind.
    View root = inflater.inflate(R.layout.same_sickness_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorTabsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this labeled block therefore
    // leaves id holding the first id that was not found, and the views after it are never looked
    // up.
    missingId: {
      id = 2131296293;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class at this id fails with a ClassCastException instead of returning
      // null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296688;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131297051;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // Reached only when all seven lookups returned non-null views.
      return new CoordinatorTabsBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, imageView, tabLayout, titleBar, topEntrance, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the TabLayout lookup returns null, id still holds the value set just before it.
    // That value's name goes into this message, and titleBar, topEntrance and viewPager are never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
