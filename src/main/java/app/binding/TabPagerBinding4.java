/*
 * Provides typed fields for the nine required children of layout home_main_new_fragment, including
 * a TabLayout and a ViewPager2, under a ConstraintLayout root. The inflate overloads create the
 * views and pass them to bind. bind checks each child by ID in a fixed order and calls the private
 * constructor only after every child has been found. The first missing child stops the scan and
 * becomes the one named in the exception.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnChildtemple and the two fields after it are TextViews, so click handling and text updates
   * go through TextView.
   */
  @NonNull
  public final TextView btnChildtemple;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The lookup casts to androidx.legacy.widget.Space, so a different Space class under this ID
   * throws ClassCastException.
   */
  @NonNull
  public final Space spaceTopView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private, so instances come only from bind once all lookups have passed.
   */
  private TabPagerBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView btnChildtemple,
      @NonNull TextView btnSearch, @NonNull TextView btnSignIn,
      @NonNull FrameLayout contentFrame, @NonNull Space spaceTopView, @NonNull View divider,
      @NonNull TabLayout tabs, @NonNull View viewRedPoint, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnChildtemple = btnChildtemple;
    this.btnSearch = btnSearch;
    this.btnSignIn = btnSignIn;
    this.contentFrame = contentFrame;
    this.spaceTopView = spaceTopView;
    this.divider = divider;
    this.tabs = tabs;
    this.viewRedPoint = viewRedPoint;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens next and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_main_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a failed lookup, break jumps past the block with id still set to that lookup's ID.
    missingId: {
      id = 2131296507;
      TextView btnChildtemple = ViewBindings.findChildViewById(rootView, id);
      if (btnChildtemple == null) {
        break missingId;
      }

      id = 2131296530;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = 2131296532;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = 2131296850;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297831;
      Space spaceTopView = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopView == null) {
        break missingId;
      }

      id = 2131297836;
      // Typed as plain View, so any view class at this ID is accepted, and the same holds for
      // viewRedPoint below.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297903;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131298634;
      View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewRedPoint == null) {
        break missingId;
      }

      id = 2131298651;
      // Typed as ViewPager2, so a view of another pager class under this ID throws
      // ClassCastException rather than breaking out.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups passed.
      return new TabPagerBinding4((ConstraintLayout) rootView, btnChildtemple, btnSearch, btnSignIn,
          contentFrame, spaceTopView, divider, tabs, viewRedPoint, pager);
    }
    // getResourceName turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
