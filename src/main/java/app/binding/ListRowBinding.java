/*
 * Binds an icon, title, subtitle and divider from the index_daily_tip_view2 layout, which is
 * inflated straight into a caller's container rather than as its own root. inflateInto adds the
 * layout's children to parent and then runs bind on parent itself, so getRoot returns that
 * container and every lookup searches within it. bind needs all four views and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  private ListRowBinding(@NonNull View rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the merge layout directly into parent and binds against parent.
  @NonNull
  public static ListRowBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, since @NonNull is only an annotation and does not stop a null argument; the
    // layout's children need a container to land in before bind can find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children are present before bind
    // searches for them.
    inflater.inflate(R.layout.index_daily_tip_view2, parent);
    return bind(parent);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297028;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298028;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298167;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298571;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is kept as passed, with no cast, so any container type the caller supplies is
      // accepted.
      return new ListRowBinding(rootView, iconImage, titleText, subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
