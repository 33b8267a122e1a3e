/*
 * Binds a layout whose children are inflated straight into a caller's container and exposes four
 * text views, one of them a BZRoundTextView. inflate adds the children to the given parent and
 * binds that parent, so the parent serves as the root. bind accepts any View as root with no cast,
 * and returns a binding only when all four children are present.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final BZRoundTextView subtitleText;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final TextView titleText;

  private ItemInfoBinding(@NonNull View rootView, @NonNull TextView footerText,
      @NonNull BZRoundTextView subtitleText, @NonNull TextView tagView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.tagView = tagView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates child views into {@code parent}.
   */
  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Nullness annotations are not enforced at run time; this check makes a null parent fail
    // immediately with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Unlike the three-argument inflate pattern, this form attaches the children to parent at once
    // and offers no option to stay detached.
    inflater.inflate(R.layout.index_daily_tip_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131298028;
      // The four ids are tried in a fixed order. When one is missing, the loop of lookups stops
      // there and the later views are never searched.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298063;
      // This lookup needs a BZRoundTextView at this id; a plain TextView here would fail with a
      // ClassCastException rather than as a missing view.
      BZRoundTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298167;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = 2131298193;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any container that holds these
      // children can be bound.
      return new ItemInfoBinding(rootView, footerText, subtitleText, tagView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
