/*
 * Binds the fragment_error_info layout, rooted in a LinearLayout, to an image, a ScrollView and
 * three TextViews. The inflate overloads inflate the layout and hand its root to bind, which can
 * also wrap a root inflated elsewhere. bind fetches the five children by id in a fixed order and
 * throws, naming the first missing one, so every field of a built holder is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class ScrollTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Only bind calls this, after all five views have been found.
   */
  private ScrollTextBinding2(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ScrollView scrollView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the LinearLayout root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.fragment_error_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextBinding2 bind(@NonNull View rootView) {
    int id;
    // Exiting this block through a break leaves id as the lookup that failed, which is reported
    // after the block.
    missingId: {
      id = 2131296504;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297888;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131298321;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // This is the same numeric id that RecyclerPageBinding2 uses for valueText. Each lookup
      // searches only below its own root, so the two layouts do not interfere.
      id = 2131298469;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Read from the imported R constant. A missing view is handled the same way as for the
      // literal ids.
      id = R.id.tv_title;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ScrollTextBinding2((LinearLayout) rootView, iconImage, scrollView, firstText,
          secondText, thirdText);
    }
    // The resource name makes the message point at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
