/*
 * Binds the l_empty_view_center layout, whose NestedScrollView root contains an image and a text
 * view, and exposes the root a second time as emptyView. inflate builds the tree and calls bind.
 * bind finds the two children by id and throws a NullPointerException with the resource name if
 * either is absent.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollImageTextBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Set in bind to the same object that getRoot() returns, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final TextView emptyText;

  private ScrollImageTextBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image,
      @NonNull NestedScrollView emptyView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.image = image;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.l_empty_view_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollImageTextBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress names the view that is missing.
    int id;
    // A null lookup jumps to the throw with id still set to the id searched. If image is absent,
    // emptyText is never searched.
    missingId: {
      id = 2131297073;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root doubles as emptyView, so both fields hold the same object. The cast throws
      // ClassCastException if bind is given another view type.
      NestedScrollView emptyView = (NestedScrollView) rootView;

      id = 2131298396;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // emptyView and rootView are passed the same object here, so both fields end up identical.
      return new ScrollImageTextBinding((NestedScrollView) rootView, image, emptyView, emptyText);
    }
    // The failing id is turned into its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
