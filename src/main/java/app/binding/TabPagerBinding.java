/*
 * Binds the f_test_tube layout from the imported R class: a LinearLayout root holding an
 * ImageButton, a TabLayout and a ViewPager. inflate builds the tree and calls bind. bind resolves
 * the three children in order and throws a NullPointerException that names the first id it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.vodplayer.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind calls it only after all three lookups are non-null.
   */
  private TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the addView below, not inflate, attaches the root. A null parent
    // there throws.
    View root = inflater.inflate(R.layout.f_test_tube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the error path with id set to the view that failed.
    missingId: {
      id = 2131296944;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // Uses the imported R's tab_layout constant, while its neighbours use numeric literals. All
      // of them must exist in the inflated layout.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131298649;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every child was found. A root that is not a LinearLayout fails at this
      // cast.
      return new TabPagerBinding((LinearLayout) rootView, imageButton, tabLayout, viewPager);
    }
    // Example: if the ViewPager lookup fails, id holds its value and that resource's name is
    // reported. The ImageButton and TabLayout were already found but are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
