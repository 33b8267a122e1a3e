/*
 * Binds a ConstraintLayout-rooted layout to an XTabLayout and a ViewPager. The inflate overloads
 * build the root and pass it to bind, which needs both children and throws with the missing one's
 * resource name if either lookup returns null. No link between the two widgets is set up here.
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

public final class TabPagerBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final XTabLayout tabLayout;

  public final ViewPager viewPager;

  private TabPagerBinding2(ConstraintLayout rootView, XTabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the layout root is returned; the optional addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.daily_tips_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    int id;
    // The tab layout is looked up first, so if both views are missing the error names its ID.
    missingId: {
      id = 2131297968;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131298650;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless it is a ConstraintLayout.
      return new TabPagerBinding2((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
