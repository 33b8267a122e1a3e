/*
 * Binds R.layout.widget_switch_item, a ConstraintLayout row with an icon, a SwitchCompat, a label
 * and a divider. bind reuses the root as noticeLayout, then looks up the four children in order
 * and throws naming the first id it cannot find. inflate only creates the root and passes it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.widget_switch_item. noticeLayout is not a separate child: it is the root view
 * itself, so noticeLayout and getRoot() are the same object.
 */
public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noticeLayout;
  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final SwitchCompat noticeSwitch;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final View dividerLine;

  private SwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noticeLayout, @NonNull ImageView iconIv,
      @NonNull SwitchCompat noticeSwitch, @NonNull TextView labelTv, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.noticeLayout = noticeLayout;
    this.iconIv = iconIv;
    this.noticeSwitch = noticeSwitch;
    this.labelTv = labelTv;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, while attaching is done by
    // hand below; parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.widget_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are also missing; it needs no id, so id is first
      // assigned by the next lookup.
      ConstraintLayout noticeLayout = (ConstraintLayout) rootView;

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // noticeSwitch is read from toggleSc, so a missing switch is reported under that id.
      id = R.id.toggleSc;
      SwitchCompat noticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noticeSwitch == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // rootView and noticeLayout passed here are the same object, cast twice.
      return new SwitchItemBinding((ConstraintLayout) rootView,noticeLayout, iconIv, noticeSwitch, labelTv,
          dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
