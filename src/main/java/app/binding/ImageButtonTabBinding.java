/*
 * Binds a ConstraintLayout-rooted layout holding an image button, a tab bar, a text view, a plain
 * divider view and a view pager, all of them required. inflate creates the hierarchy and hands it
 * to bind. bind checks the five ids in order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.vodplayer.R;
import com.google.android.material.tabs.TabLayout;

/**
 * This class provides access to all the views in a given layout.
 */
public final class ImageButtonTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  private ImageButtonTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TabLayout tabLayout, @NonNull TextView textView,
      @NonNull View divider, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params at inflation. Adding the view to it is
    // done by hand, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_diet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonTabBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Every lookup sets id first, so a break reports exactly the view that failed. When several
    // views are absent, only the first in this order is named.
    missingId: {
      id = 2131296945;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // This id comes from the imported R class, while the other lookups use numeric literals.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131298482;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298584;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298649;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the inflated layout's root is a
      // ConstraintLayout.
      return new ImageButtonTabBinding((ConstraintLayout) rootView, imageButton, tabLayout,
          textView, divider, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
