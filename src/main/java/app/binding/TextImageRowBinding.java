/*
 * Binds the xiao_bo_progress_dialog_fragment layout: a LinearLayout root with one TextView and one
 * ImageView. inflate creates the tree and delegates to bind. bind requires both children and names
 * the first missing id in a NullPointerException.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * Private; only bind creates instances, after both views were found.
   */
  private TextImageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params only. The addView below attaches it
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xiao_bo_progress_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImageRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block goes to the throw, with id naming the lookup that failed.
    missingId: {
      id = 2131296715;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296992;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a LinearLayout fails at this cast.
      return new TextImageRowBinding((LinearLayout) rootView, textView, imageView);
    }
    // Example: if the ImageView's id is absent, that id is named in the message, even though the
    // TextView was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
