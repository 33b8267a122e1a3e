/*
 * Inflates a layout whose root is a LinearLayout and binds a Space and three text views beneath
 * it. inflate builds the view detached, attaches it to parent only when asked, and then runs bind.
 * bind checks the ids one by one and throws on the first missing one, so a returned binding always
 * has every field set.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpacerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvSubTitle;

  private SpacerTextBinding(@NonNull LinearLayout rootView, @NonNull Space spaceBottom,
      @NonNull TextView firstText, @NonNull TextView tvLink, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.spaceBottom = spaceBottom;
    this.firstText = firstText;
    this.tvLink = tvLink;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root. A caller that adds it to a container later gets that container's
    // default layout parameters unless it supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpacerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout parameters for
    // the root, while the caller keeps control of when it is added.
    View root = inflater.inflate(R.layout.ivf_test_result_sub_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = 2131297829;
      // Even the Space, which draws nothing, is required: removing it from the layout makes bind
      // throw.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = 2131298028;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298105;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = 2131298184;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when given a tree with
      // any other root type.
      return new SpacerTextBinding((LinearLayout) rootView, spaceBottom, firstText, tvLink,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
