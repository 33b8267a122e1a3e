/*
 * Binds a layout whose root is a rounded LinearLayout holding another rounded LinearLayout, a
 * rounded image and a RecyclerView. The inflate methods hand the root to bind, which finds all
 * three children or throws naming the first one missing.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedLayoutBinding implements ViewBinding {
  @NonNull
  private final BZRoundLinearLayout rootView;

  /**
   * A descendant of the root, not the root itself, even though both share a type. The child lookup
   * never matches the view it starts from.
   */
  @NonNull
  public final BZRoundLinearLayout layout;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RecyclerView list;

  private RoundedLayoutBinding(@NonNull BZRoundLinearLayout rootView,
      @NonNull BZRoundLinearLayout layout, @NonNull RoundedImageView image,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.layout = layout;
    this.image = image;
    this.list = list;
  }

  @Override
  @NonNull
  public BZRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The parent supplies layout parameters only, and the explicit
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.online_hospital_bottom_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when several views are missing the error names this one.
      id = 2131296461;
      BZRoundLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131297645;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297733;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must itself be a BZRoundLinearLayout, or this cast throws ClassCastException.
      return new RoundedLayoutBinding((BZRoundLinearLayout) rootView, layout, image, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
