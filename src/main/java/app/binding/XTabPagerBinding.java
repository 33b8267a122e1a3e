/*
 * Binds an XTabLayout tab bar and a ViewPager under a ConstraintLayout root. inflate creates the
 * view tree, and bind requires both child views. If either is absent, bind throws with the name of
 * the first id it cannot find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

/**
 * This class provides access to all the views in a given layout.
 */
public final class XTabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XTabLayout xTabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so each instance comes from bind with both views already confirmed.
   */
  private XTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull XTabLayout xTabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.xTabLayout = xTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate addView call that needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weekly_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XTabPagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Leaving this block early means a view was missing, and id holds its id. Success returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = 2131297968;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      id = 2131298650;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new XTabPagerBinding((ConstraintLayout) rootView, xTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
