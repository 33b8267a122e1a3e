/*
 * Inflates or binds a FrameLayout-rooted layout holding one button, two images and three texts,
 * and exposes each view as a final field. The two-argument inflate delegates with no parent, and
 * the three-argument form optionally attaches the root before calling bind. bind looks the six
 * views up in a fixed order and throws on the first one that is missing, reporting its resource
 * name. Only a fully populated binding is ever returned.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order matches the lookup order in bind: iconView comes before badgeIcon, and the
   * three texts run title, subtitle, footer. The two ImageViews and the three TextViews share
   * types, so swapping neighbours compiles silently.
   */
  private ItemActionBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView iconView, @NonNull ImageView badgeIcon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the returned view the layout root. Attaching
    // it manually afterwards gives the same result as inflating in attached mode.
    View root = inflater.inflate(R.layout.wechat_notify_follow_dialog, parent, false);
    // Attaching requires a non-null parent; the one-argument overload always passes false, so it
    // never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups stop at the first miss. For example, if actionButton and iconView are found but
    // badgeIcon is not, the third id is the one reported.
    missingId: {
      id = 2131296485;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296999;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297010;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131298041;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298042;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298126;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a wrong root type is reported
      // as a ClassCastException rather than as a missing view.
      return new ItemActionBinding((FrameLayout) rootView, actionButton, iconView, badgeIcon,
          titleText, subtitleText, footerText);
    }
    // Resolving the name is done only on the failure path, so the cost of the lookup is paid only
    // when binding fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
