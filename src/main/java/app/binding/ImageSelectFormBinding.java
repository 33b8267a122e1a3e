/*
 * Gives typed access to a form made of two text inputs, an image selector, an inner linear layout
 * and three text views under a LinearLayout root. Either inflate overload ends in bind. bind
 * resolves every child by ID in constructor order and either returns the full binding or throws a
 * NullPointerException naming the first missing resource.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public final class ImageSelectFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageSelectView imageSelectView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final EditText titleInput;

  /**
   * contentInput and titleInput are both EditText and come first, and countView, hintView and
   * submitView are three TextViews in a row. Because arguments of one type are interchangeable to
   * the compiler, bind must pass them in exactly this order.
   */
  private ImageSelectFormBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput,
      @NonNull EditText titleInput, @NonNull ImageSelectView imageSelectView,
      @NonNull LinearLayout layout, @NonNull TextView countView, @NonNull TextView hintView,
      @NonNull TextView submitView) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.titleInput = titleInput;
    this.imageSelectView = imageSelectView;
    this.layout = layout;
    this.countView = countView;
    this.hintView = hintView;
    this.submitView = submitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The view is attached below when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.community_editpost_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentInput and titleInput use consecutive IDs and the same type, so a swapped ID would
      // bind each field to the other's view without any error.
      id = 2131296792;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = 2131296793;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = 2131296972;
      ImageSelectView imageSelectView = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectView == null) {
        break missingId;
      }

      id = 2131297308;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131298422;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131298425;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = 2131298435;
      TextView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The separate layout field is a child found by its own
      // ID, not the root.
      return new ImageSelectFormBinding((LinearLayout) rootView, contentInput, titleInput,
          imageSelectView, layout, countView, hintView, submitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
