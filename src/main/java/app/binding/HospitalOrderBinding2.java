/*
 * Gives typed access to the hospital_introduction_activity layout: a FrameLayout root with a
 * bottom bar, a ConstraintLayout Flow helper, an image, a recycler, a spacer, a divider and
 * several text views. Both inflate overloads end in bind, which resolves the twelve children one
 * by one and either constructs the binding with all of them or throws. The private constructor
 * assigns the fields once, so a new view tree needs a new call to bind.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.module.hospital.presentation.HospitalOrderBottomBar;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class HospitalOrderBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  public final DrawableCenterTextView actionText;

  public final HospitalOrderBottomBar barOrder;

  public final View divider;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. It is looked up like
   * any other child and must be present in the layout.
   */
  public final Flow flow;

  public final ImageView imageView;

  public final TextView nameText;

  public final TextView dateText;

  public final TextView tvPhone;

  public final TextView priceText;

  public final RecyclerView recyclerView;

  public final Space space;

  public final BZRoundTextView badgeText;

  private HospitalOrderBinding2(@NonNull FrameLayout rootView,
      @NonNull DrawableCenterTextView actionText, @NonNull HospitalOrderBottomBar barOrder,
      @NonNull View divider, @NonNull Flow flow, @NonNull ImageView imageView,
      @NonNull TextView nameText, @NonNull TextView dateText, @NonNull TextView tvPhone,
      @NonNull TextView priceText, @NonNull RecyclerView recyclerView, @NonNull Space space,
      @NonNull BZRoundTextView badgeText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.barOrder = barOrder;
    this.divider = divider;
    this.flow = flow;
    this.imageView = imageView;
    this.nameText = nameText;
    this.dateText = dateText;
    this.tvPhone = tvPhone;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.space = space;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalOrderBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalOrderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hospital_introduction_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalOrderBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    // Lookups run in ascending id order, and the first null jumps past the constructor call with
    // id still set to the failing lookup. If barOrder, flow and imageView are found but
    // recyclerView is absent, id is 2131297765 when the block is left, and that name goes into the
    // exception message.
    missingId: {
      id = 2131296449;
      HospitalOrderBottomBar barOrder = ViewBindings.findChildViewById(rootView, id);
      if (barOrder == null) {
        break missingId;
      }

      id = 2131296847;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131297153;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297765;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297834;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131298417;
      DrawableCenterTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131298448;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298501;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298502;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = 2131298503;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131298509;
      BZRoundTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // divider is typed as a plain View, so any view class under this id is accepted without a
      // cast failure.
      id = 2131298635;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all twelve lookups succeed, so a wrong root
      // type shows up as ClassCastException, not as a missing view.
      return new HospitalOrderBinding2((FrameLayout) rootView, actionText, barOrder, divider, flow,
          imageView, nameText, dateText, tvPhone, priceText, recyclerView, space, badgeText);
    }
    // getResourceName turns the id into its package:type/entry form for the message. If the root's
    // Resources has no entry for the id, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
