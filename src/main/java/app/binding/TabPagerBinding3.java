/*
 * Binds the fragment_more layout: a CoordinatorLayout root with an app bar, a back button, a logo,
 * a header layout, two XTabLayout tab strips, a ViewPager and two included sub-layouts. Both
 * inflate overloads hand the new root to bind. bind checks nine ids in ascending order, wraps the
 * two included views with their own bind methods, and throws with the first missing id's resource
 * name. The root also serves as contentContainer, so the same CoordinatorLayout is reachable
 * through getRoot and through that field.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class TabPagerBinding3 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ImageButton backButton;

  /**
   * Holds the root view itself, not a separate child; it is the same object getRoot returns.
   */
  public final CoordinatorLayout contentContainer;

  /**
   * Holds the nested binding for an included layout. It is built only after the include's own root
   * id has been found.
   */
  public final RelativeItemBinding headerInclude;

  public final UserProfileBinding2 footerInclude;

  public final RelativeLayout headerLayout;

  public final ImageView logoImage;

  public final ViewPager viewPager;

  public final XTabLayout tabLayout;

  public final XTabLayout secondTabLayout;

  private TabPagerBinding3(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull CoordinatorLayout contentContainer,
      @NonNull RelativeItemBinding headerInclude, @NonNull UserProfileBinding2 footerInclude,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView logoImage,
      @NonNull ViewPager viewPager, @NonNull XTabLayout tabLayout,
      @NonNull XTabLayout secondTabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.secondTabLayout = secondTabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = 2131296294;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296930;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297121;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131297704;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException after the first four ids pass but before the tab strips are checked.
      CoordinatorLayout contentContainer = (CoordinatorLayout) rootView;

      id = 2131297965;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Both tab strips share a class, so only the id tells them apart, and each is checked on its
      // own.
      id = 2131297966;
      XTabLayout secondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = 2131298579;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // If RelativeItemBinding.bind throws, the exception propagates directly rather than through
      // the break, so it reports the nested layout's failure and not this include's id.
      RelativeItemBinding binding_headerInclude = RelativeItemBinding.bind(headerInclude);

      id = 2131298581;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      UserProfileBinding2 binding_footerInclude = UserProfileBinding2.bind(footerInclude);

      id = 2131298652;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // contentContainer is passed as both the root and the contentContainer field, so the eleven
      // constructor arguments hold ten distinct objects.
      return new TabPagerBinding3(contentContainer, appBar, backButton,
          contentContainer, binding_headerInclude, binding_footerInclude, headerLayout, logoImage,
          viewPager, tabLayout, secondTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
