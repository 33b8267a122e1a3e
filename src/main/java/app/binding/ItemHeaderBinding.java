/*
 * Binds the title_bar_view layout, whose views are inflated directly into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's contents to parent and then
 * binds against parent itself, so getRoot returns that parent. The five children are searched for
 * among parent's descendants.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class ItemHeaderBinding implements ViewBinding {
  private final View rootView;

  public final ImageButton button;

  public final TextView subtitle;

  public final View divider;

  public final ImageView image;

  public final TextView tvRight;

  private ItemHeaderBinding(@NonNull View rootView, @NonNull ImageButton button,
      @NonNull TextView subtitle, @NonNull View divider, @NonNull ImageView image,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.button = button;
    this.subtitle = subtitle;
    this.divider = divider;
    this.image = image;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached mode here, so parent is checked up front; a null parent fails at once
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, which is why the returned view is
    // ignored and parent is passed to bind.
    inflater.inflate(R.layout.title_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = 2131296920;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297050;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131298159;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131298193;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = 2131298568;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View that contains these five ids can be
      // bound.
      return new ItemHeaderBinding(rootView, button, subtitle, divider, image, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
