/*
 * Binds ivf_groups_dialog_v2 to eight required children under a LinearLayout root: an ImageView
 * (iv_groups_close), six BZRoundTextViews and one BZRoundLinearLayout. Both inflate overloads end
 * in bind. It looks the children up in a fixed order and builds the binding only when every one is
 * present; the first missing id ends the search and goes into the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

/**
 * Each public field is final and set once by the private constructor, so a binding keeps pointing
 * at the views it was bound to.
 */
public final class RoundCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final BZRoundTextView roundTextView1;

  @NonNull
  public final BZRoundTextView roundTextView2;

  @NonNull
  public final BZRoundTextView roundTextView3;

  /**
   * Found by ll_group_same_hospital; it sits between roundTextView3 and roundTextView4 in both
   * lookup order and argument order.
   */
  @NonNull
  public final BZRoundLinearLayout roundLinearLayout;

  @NonNull
  public final BZRoundTextView roundTextView4;

  @NonNull
  public final BZRoundTextView roundTextView5;

  @NonNull
  public final BZRoundTextView roundTextView6;

  /**
   * Six arguments share the type BZRoundTextView, so swapping two still compiles but binds the
   * wrong views; keep the order bind passes.
   */
  private RoundCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1, @NonNull BZRoundTextView roundTextView1, @NonNull BZRoundTextView roundTextView2, @NonNull BZRoundTextView roundTextView3, @NonNull BZRoundLinearLayout roundLinearLayout, @NonNull BZRoundTextView roundTextView4, @NonNull BZRoundTextView roundTextView5, @NonNull BZRoundTextView roundTextView6) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.roundTextView1 = roundTextView1;
    this.roundTextView2 = roundTextView2;
    this.roundTextView3 = roundTextView3;
    this.roundLinearLayout = roundLinearLayout;
    this.roundTextView4 = roundTextView4;
    this.roundTextView5 = roundTextView5;
    this.roundTextView6 = roundTextView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ivf_groups_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_groups_close, the three tv_group_same_ ids, ll_group_same_hospital, then
    // tv_group_more_1 to 3; with several missing, the earliest in this order is reported.
    missingId: {
      id = R.id.iv_groups_close;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.tv_group_same_illness;
      BZRoundTextView roundTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView1 == null) {
        break missingId;
      }

      id = R.id.tv_group_same_city;
      BZRoundTextView roundTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView2 == null) {
        break missingId;
      }

      id = R.id.tv_group_same_trans_day;
      BZRoundTextView roundTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView3 == null) {
        break missingId;
      }

      id = R.id.ll_group_same_hospital;
      BZRoundLinearLayout roundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_more_1;
      BZRoundTextView roundTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView4 == null) {
        break missingId;
      }

      id = R.id.tv_group_more_2;
      BZRoundTextView roundTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView5 == null) {
        break missingId;
      }

      id = R.id.tv_group_more_3;
      BZRoundTextView roundTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and only after all eight
      // lookups have passed.
      return new RoundCardBinding((LinearLayout) rootView, imageView1, roundTextView1, roundTextView2, roundTextView3, roundLinearLayout, roundTextView4, roundTextView5, roundTextView6);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
