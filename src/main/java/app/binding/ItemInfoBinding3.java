/*
 * Binds an icon, a divider and two text views that a layout inflates straight into a caller's
 * ViewGroup, which then acts as the root. inflateInto attaches the layout to the parent and calls
 * bind on the parent. bind returns a holder only when all four ids are found.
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

public final class ItemInfoBinding3 implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final ImageView icon;

  /**
   * Declared as a plain View, so a view of any type at that id satisfies the lookup.
   */
  @NonNull public final View divider;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  private ItemInfoBinding3(
      @NonNull View rootView,
      @NonNull ImageView icon,
      @NonNull View divider,
      @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemInfoBinding3 inflateInto(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the inflated views to parent, which is why the
    // parent, rather than a returned view, is passed to bind.
    inflater.inflate(R.layout.post_reply_ai_reference_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemInfoBinding3 bind(@NonNull View rootView) {
    int id;
    // On the first missing view, control breaks here to the throw with id naming that view; for
    // example, a missing divider stops the search before title and subtitle are looked up.
    missingId: {
      id = 2131297000;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297364;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298155;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298193;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemInfoBinding3(rootView, icon, divider, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the parent passed to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
