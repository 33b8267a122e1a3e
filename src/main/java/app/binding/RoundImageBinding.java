/*
 * Binds a layout whose root is a BZRoundConstraintLayout to the single ImageFilterView inside it.
 * Inflating hands the root to bind, which returns the holder when that view is found and otherwise
 * throws with its resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;

public final class RoundImageBinding implements ViewBinding {
  private final BZRoundConstraintLayout rootView;

  public final ImageFilterView image;

  private RoundImageBinding(BZRoundConstraintLayout rootView, ImageFilterView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public BZRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root joins it only when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ivf_guide_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, this is the only ID the error path can report.
      id = 2131297015;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a BZRoundConstraintLayout, or this cast throws ClassCastException.
      return new RoundImageBinding((BZRoundConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
