/*
 * Binds an image view and a text view inside a layout whose root is a BZRoundConstraintLayout,
 * which getRoot returns. inflate builds the hierarchy and passes it to bind. bind requires both
 * views and throws, naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;

/**
 * This class provides access to all the views in a given layout.
 */
public final class RoundImageTextBinding2 implements ViewBinding {
  @NonNull
  private final BZRoundConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after confirming that both child views exist.
   */
  private RoundImageTextBinding2(@NonNull BZRoundConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public BZRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only contributes layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.global_ivf_detail_ivf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundImageTextBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Two lookups in order. A break carries the id of whichever view was missing first.
    missingId: {
      id = 2131297056;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298193;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to BZRoundConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new RoundImageTextBinding2((BZRoundConstraintLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
