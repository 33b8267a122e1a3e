/*
 * Wraps one inflated layout whose root is a BZRoundLinearLayout and exposes its CheckBox,
 * RatioImageView and BZRoundTextView as fields. Both inflate overloads build the tree from
 * R.layout.guide_agreement_dialog and pass it to bind. bind looks up each child by id and builds
 * the binding only when all three exist.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.RatioImageView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final BZRoundLinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RatioImageView ratioImage;

  @NonNull
  public final BZRoundTextView roundText;

  private CheckableItemBinding(@NonNull BZRoundLinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull RatioImageView ratioImage, @NonNull BZRoundTextView roundText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ratioImage = ratioImage;
    this.roundText = roundText;
  }

  @Override
  @NonNull
  public BZRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guide_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the exception names the first missing view in lookup order.
    missingId: {
      id = 2131296561;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131297015;
      RatioImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }

      id = 2131298002;
      BZRoundTextView roundText = ViewBindings.findChildViewById(rootView, id);
      if (roundText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BZRoundLinearLayout.
      return new CheckableItemBinding((BZRoundLinearLayout) rootView, checkBox, ratioImage,
          roundText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
