/*
 * Holds the icon, switch and title of R.layout.wechat_notify_small_layout under a LinearLayout
 * root. inflate creates the row and optionally attaches it. bind then resolves the three children
 * by id, throwing with the resource name of the first missing id, and finally casts the root.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final TextView titleView;

  private SwitchItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull SwitchCompat switchNotify, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.switchNotify = switchNotify;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the new row, not parent, is what bind receives.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wechat_notify_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is icon, then switch, then title, and the first null ends the block.
    missingId: {
      id = 2131297063;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297894;
      SwitchCompat switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = 2131298098;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new SwitchItemBinding2((LinearLayout) rootView, iconView, switchNotify, titleView);
    }
    // getResourceName turns the failing numeric id into its resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
