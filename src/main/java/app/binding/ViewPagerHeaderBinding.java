/*
 * Binds the pager, close button and page indicator of R.layout.view_pager_header under a root
 * view. bind looks them up by id in that order and throws NullPointerException with the resource
 * name of the first missing id. inflateInto adds the layout's views to the parent and binds the
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.CirclePageIndicator;

/**
 * Binds R.layout.view_pager_header, the ad carousel's views added into its own container: the
 * pager, the close button and the page indicator.
 */
public final class ViewPagerHeaderBinding implements ViewBinding {
  /**
   * The view given to bind; after inflateInto, this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView button;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Only bind calls this, after all three lookups succeed, so each field is non-null.
   */
  private ViewPagerHeaderBinding(@NonNull View rootView, @NonNull ViewPager viewPager,
      @NonNull ImageView button, @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.button = button;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static ViewPagerHeaderBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_pager_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPagerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found, for
    // example ad_close_button when only the pager exists.
    missingId: {
      id = R.id.ad_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ad_close_button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ad_indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ViewPagerHeaderBinding((View) rootView, viewPager, button, indicator);
    }
    // Builds the message from the resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
