/*
 * Wraps a layout whose children are inflated directly into a caller's container and keeps typed
 * references to a page indicator, a round text tag and a ViewPager2. inflate adds the children to
 * the given parent and then runs bind on that parent, so the parent itself becomes the root. bind
 * can also be called on a container that already holds these children. A binding is built only
 * when all three views are found; otherwise bind throws.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnotra.ivfassist.module.newhome.presentation.PagerIndicatorView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BZRoundTextView tvIvfGroupTag;

  @NonNull
  public final PagerIndicatorView indicator;

  @NonNull
  public final ViewPager2 vpTools;

  private BannerBinding(@NonNull View rootView, @NonNull PagerIndicatorView indicator,
      @NonNull BZRoundTextView tvIvfGroupTag, @NonNull ViewPager2 vpTools) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvIvfGroupTag = tvIvfGroupTag;
    this.vpTools = vpTools;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates child views into {@code parent}.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is caught here with a
    // named message instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new children to parent and returns parent, which is
    // why bind searches the parent rather than a separate root view.
    inflater.inflate(R.layout.home_tools_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup overwrites id before it runs. A break therefore leaves the block holding the id
    // that failed, and the three lookups run in order: indicator, tag, pager.
    missingId: {
      id = 2131296977;
      PagerIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131298090;
      BZRoundTextView tvIvfGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIvfGroupTag == null) {
        break missingId;
      }

      id = 2131298654;
      ViewPager2 vpTools = ViewBindings.findChildViewById(rootView, id);
      if (vpTools == null) {
        break missingId;
      }

      return new BannerBinding(rootView, indicator, tvIvfGroupTag, vpTools);
    }
    // Example: if the indicator is found but the tag is not, id still holds the second value when
    // control reaches here, so the message names the tag's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
