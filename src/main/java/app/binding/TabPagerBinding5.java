/*
 * Wraps a screen layout whose LinearLayout root holds an ImageButton, an inner LinearLayout, a
 * TabLayout, a round text label and a ViewPager2. inflate creates the tree and calls bind, which
 * resolves the five children by id in a fixed order. bind either returns them all or throws with
 * the name of the first id not found. Nothing here connects the tabs to the pager; the caller must
 * do that.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final BZRoundTextView label;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Reached only from bind after all five lookups succeed, so none of the fields is null.
   */
  private TabPagerBinding5(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull LinearLayout container, @NonNull TabLayout tabs, @NonNull BZRoundTextView label,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.tabs = tabs;
    this.label = label;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so attaching is controlled by attachToParent alone.
    View root = inflater.inflate(R.layout.home_main_new_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding5 bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup, skipping the rest; id then still holds the
    // missing view's id for the message.
    missingId: {
      id = 2131296946;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297331;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297904;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131298394;
      BZRoundTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131298653;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TabPagerBinding5((LinearLayout) rootView, button, container, tabs, label, pager);
    }
    // getResourceName gives the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
