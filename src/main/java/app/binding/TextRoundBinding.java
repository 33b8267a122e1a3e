package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

/**
 * Binds four views that the layout adds directly into a caller-supplied parent. The parent becomes
 * the root and may hold other children too.
 */
public final class TextRoundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final BZRoundTextView badge;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  private TextRoundBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull BZRoundTextView badge, @NonNull TextView subtitleView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.badge = badge;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRoundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not enforce non-null at runtime. This check rejects a null parent early,
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the views are attached to it immediately, so bind searches parent
    // rather than a separate root.
    inflater.inflate(2131493136, parent);
    return bind(parent);
  }

  @NonNull
  public static TextRoundBinding bind(@NonNull View rootView) {
    int id;
    // A break keeps id at the view that was not found, so the exception names that exact view.
    missingId: {
      id = 2131298068;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298069;
      BZRoundTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131298070;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131298071;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new TextRoundBinding(rootView, titleView, badge, subtitleView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
