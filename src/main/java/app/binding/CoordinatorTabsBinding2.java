/*
 * Wraps the views of layout a_userinfo in typed public fields, so callers can reach them without
 * doing their own ID lookups. Both inflate overloads inflate the layout and pass the result to
 * bind. bind fetches each required child by ID, wraps the header child in a ProfileBinding, and
 * only then calls the private constructor, so an instance exists only when every child was found.
 * The root is kept privately and returned by getRoot, and coordinator refers to that same root
 * object.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CoordinatorTabsBinding2 implements ViewBinding {
  /**
   * bind passes the same cast root here and to coordinator, so getRoot() and coordinator return
   * one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ToggleButton favoriteToggle;

  @NonNull
  public final XTabLayout tabs;

  /**
   * Holds a nested binding made by ProfileBinding.bind from the child found under its ID, not a
   * raw view.
   */
  @NonNull
  public final ProfileBinding header;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private CoordinatorTabsBinding2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button actionButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout contentFrame, @NonNull ImageButton backButton,
      @NonNull ImageButton shareButton, @NonNull LinearLayout headerContainer,
      @NonNull CoordinatorLayout coordinator, @NonNull ToggleButton favoriteToggle,
      @NonNull XTabLayout tabs, @NonNull ProfileBinding header, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentFrame = contentFrame;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.headerContainer = headerContainer;
    this.coordinator = coordinator;
    this.favoriteToggle = favoriteToggle;
    this.tabs = tabs;
    this.header = header;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorTabsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a detached root that takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorTabsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root. Attaching is done
    // below, and with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.a_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorTabsBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it searched
    // for, so the code after the block can name it. Reaching the return inside the block means all
    // lookups succeeded.
    missingId: {
      id = 2131296294;
      // The view type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException instead of giving null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296501;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296690;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131296835;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296947;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296948;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131297244;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The root itself becomes coordinator. If the root is not a CoordinatorLayout, this throws
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131297920;
      ToggleButton favoriteToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggle == null) {
        break missingId;
      }

      id = 2131297965;
      XTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131298575;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Any exception raised inside ProfileBinding.bind leaves this method unchanged.
      ProfileBinding header = ProfileBinding.bind(headerView);

      id = 2131298652;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new CoordinatorTabsBinding2((CoordinatorLayout) rootView, appBar, actionButton,
          collapsingToolbar, contentFrame, backButton, shareButton, headerContainer, coordinator,
          favoriteToggle, tabs, header, pager);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
