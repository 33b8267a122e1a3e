/*
 * Binds R.layout.childtemple_auto_light_dialog, whose root is a FrameLayout, to five required
 * views: a GongpinSelectView, two images and two text views. inflate creates the root and calls
 * bind, and bind can also be used on a root inflated elsewhere. The constructor is called only
 * from bind after all five null checks, so a constructed binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.GongpinSelectView;

/**
 * Binding for the wish pool's auto-light dialog: the offering picker, the total and the time the
 * lamp stays lit, a close and a pay button.
 */
public final class DialogAutoLightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GongpinSelectView gpSelectView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final TextView tvLightTime;

  @NonNull
  public final TextView tvTotalPrice;

  private DialogAutoLightBinding(@NonNull FrameLayout rootView,
      @NonNull GongpinSelectView gpSelectView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPay, @NonNull TextView tvLightTime, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.gpSelectView = gpSelectView;
    this.ivClose = ivClose;
    this.ivPay = ivPay;
    this.tvLightTime = tvLightTime;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and no layout params are
    // built for it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.childtemple_auto_light_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The GongpinSelectView is checked first, so if it and a later view are both absent, the
      // error names gp_select_view.
      id = R.id.gp_select_view;
      GongpinSelectView gpSelectView = ViewBindings.findChildViewById(rootView, id);
      if (gpSelectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      TextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is another type.
      return new DialogAutoLightBinding((FrameLayout) rootView, gpSelectView, ivClose, ivPay,
          tvLightTime, tvTotalPrice);
    }
    // The name comes from the root view's Resources; a missing tv_total_price is reported as
    // "Missing required view with ID: " followed by its package:id/tv_total_price name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
