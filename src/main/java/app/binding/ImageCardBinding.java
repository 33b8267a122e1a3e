/*
 * Binds global_ivf_main_list_item to four typed child fields plus its rounded root. inflate
 * produces the view and passes it to bind, which resolves gim_flag, gim_name, gim_labels and
 * gim_separator in that order and stops at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for global_ivf_main_list_item: one region card with its flag, name, label chips and a separator strip.
 */
public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final BZRoundConstraintLayout rootView;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView rvLabels;

  /**
   * Typed as plain View, so any view class under gim_separator is accepted.
   */
  @NonNull
  public final View separator;

  private ImageCardBinding(@NonNull BZRoundConstraintLayout rootView, @NonNull RoundedImageView roundedImageView, @NonNull TextView textView, @NonNull RecyclerView rvLabels, @NonNull View separator) {
    this.rootView = rootView;
    this.roundedImageView = roundedImageView;
    this.textView = textView;
    this.rvLabels = rvLabels;
    this.separator = separator;
  }

  @Override
  @NonNull
  public BZRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.global_ivf_main_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failed lookup, which the code after the block reports.
    missingId: {
      id = R.id.gim_flag;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.gim_name;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.gim_labels;
      RecyclerView rvLabels = ViewBindings.findChildViewById(rootView, id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.gim_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a BZRoundConstraintLayout, even though all
      // four children were found.
      return new ImageCardBinding((BZRoundConstraintLayout) rootView, roundedImageView, textView, rvLabels, separator);
    }
    // For example, with gim_labels missing, the lookups never reach gim_separator, and the message
    // carries the resource name of gim_labels.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
