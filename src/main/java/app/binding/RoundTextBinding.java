/*
 * Binds the ivf_guide_title_item layout, rooted in a LinearLayout, to its two required children, a
 * BZRoundTextView and a TextView. Either inflate overload ends in bind. bind looks both children
 * up by id and throws, naming the first one that is absent.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class RoundTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BZRoundTextView tvKefu;

  @NonNull
  public final TextView descriptionText;

  private RoundTextBinding(@NonNull LinearLayout rootView, @NonNull BZRoundTextView tvKefu,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.tvKefu = tvKefu;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ivf_guide_title_item, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvKefu is checked first, so if both children are missing the exception names this id.
      id = 2131298093;
      BZRoundTextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = 2131298193;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new RoundTextBinding((LinearLayout) rootView, tvKefu, descriptionText);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
