/*
 * Binds a LinearLayout-rooted container holding one image view and one text view, both required.
 * Either inflate overload leads into bind, which searches under the root for each ID in turn. It
 * returns the binding or throws with the resource name of the first missing view.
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

public final class LinearImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChildContent;

  @NonNull
  public final TextView text;

  private LinearImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChildContent,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.ivChildContent = ivChildContent;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no generated layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ivf_guide_content_container_view, parent, false);
    // Attaching is done here instead of by the inflater, so with attachToParent true the parent
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131297008;
      ImageView ivChildContent = ViewBindings.findChildViewById(rootView, id);
      if (ivChildContent == null) {
        break missingId;
      }

      id = 2131298022;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast, while the two children only need to
      // be found beneath it.
      return new LinearImageTextBinding((LinearLayout) rootView, ivChildContent, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
