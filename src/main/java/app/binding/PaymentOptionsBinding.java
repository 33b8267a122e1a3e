/*
 * Binds the activity_pay_money layout: a RelativeLayout root with a PaymentOptionView, five
 * RelativeLayout sections and seven text views. inflate builds the tree and passes it to bind.
 * bind resolves the thirteen children by id in field order and stops at the first absent one,
 * throwing NullPointerException with that id's resource name. A successful bind yields a fixed set
 * of references, and getRoot returns the root typed as RelativeLayout.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.PaymentOptionView;

public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PaymentOptionView paymentOption;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlPayOption;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView labelSeven;

  /**
   * Private, so instances come only from bind, which passes in only views it has found under the
   * root.
   */
  private PaymentOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull PaymentOptionView paymentOption, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlDetail, @NonNull RelativeLayout rlPayOption,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlBottom, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvCoupon,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPayAmount, @NonNull TextView labelSeven) {
    this.rootView = rootView;
    this.paymentOption = paymentOption;
    this.rlPrice = rlPrice;
    this.rlDetail = rlDetail;
    this.rlPayOption = rlPayOption;
    this.rlCoupon = rlCoupon;
    this.rlBottom = rlBottom;
    this.tvTotalPrice = tvTotalPrice;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvCoupon = tvCoupon;
    this.tvPayMoney = tvPayMoney;
    this.tvPayAmount = tvPayAmount;
    this.labelSeven = labelSeven;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root. When parent is non-null it only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.activity_pay_money, parent, false);
    // true needs a non-null parent; addView then appends the root after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId leaves this block with id holding the failed lookup, skipping the
    // constructor call. For example, if rlCoupon is absent, rlBottom and all text views are never
    // searched, and rlCoupon's id is reported.
    missingId: {
      id = 2131297526;
      PaymentOptionView paymentOption = ViewBindings.findChildViewById(rootView, id);
      if (paymentOption == null) {
        break missingId;
      }

      id = 2131297656;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = 2131297666;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = 2131297690;
      RelativeLayout rlPayOption = ViewBindings.findChildViewById(rootView, id);
      if (rlPayOption == null) {
        break missingId;
      }

      id = 2131297693;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = 2131297695;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = 2131298219;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = 2131298220;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = 2131298274;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298299;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = 2131298393;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = 2131298415;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = 2131298433;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException, even
      // though every lookup has already succeeded.
      return new PaymentOptionsBinding((RelativeLayout) rootView, paymentOption, rlPrice, rlDetail,
          rlPayOption, rlCoupon, rlBottom, tvTotalPrice, tvSubmit, tvTitle, tvCoupon, tvPayMoney, tvPayAmount,
          labelSeven);
    }
    // Converts the id into its full resource name so the message identifies the view. If these
    // resources do not know the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
