/*
 * Wraps a two-view item layout. Either inflate overload builds the root and optionally attaches
 * it, then bind returns the icon and text views or throws naming whichever it failed to find
 * first.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout-rooted item holding one icon (bodyText) and one name (divider) view, both required.
 */
public final class ImageTextItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an ImageView despite its name. bind looks it up before divider, so it is the view
   * named when both are missing.
   */
  @NonNull
  public final ImageView bodyText;

  @NonNull
  public final TextView divider;

  private ImageTextItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView bodyText,
      @NonNull TextView divider) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false lets parent shape the layout parameters without adding the view. The
    // optional addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.hospital_icon_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131297027;
      ImageView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131298074;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after both lookups, so a root of another type fails with
      // a ClassCastException only once its children are confirmed.
      return new ImageTextItemBinding2((ConstraintLayout) rootView, bodyText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
