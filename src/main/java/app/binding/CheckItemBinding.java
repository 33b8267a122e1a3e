/*
 * Wraps the bottom-bar layout in a typed holder whose root is a LinearLayout. inflate creates the
 * tree and hands it to bind. bind resolves five child views by id in order and throws on the first
 * one that is absent, so callers get either every reference or an exception.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;

/**
 * Binds a LinearLayout root with a check box, a constraint content area (clyOrder), a label and two
 * DrawableCenterTextView buttons. Nothing is returned unless all five are found.
 */
public final class CheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clyOrder;

  @NonNull
  public final TextView label;

  @NonNull
  public final DrawableCenterTextView tvPhone;

  @NonNull
  public final DrawableCenterTextView tvWechat;

  /**
   * Private; bind is the only caller, and it passes only views already checked as non-null.
   */
  private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clyOrder, @NonNull TextView label,
      @NonNull DrawableCenterTextView tvPhone, @NonNull DrawableCenterTextView tvWechat) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.clyOrder = clyOrder;
    this.label = label;
    this.tvPhone = tvPhone;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the caller's attachToParent alone decides
    // attaching, and the root is added to parent by hand only then. A true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.hospital_order_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left on the first missing view; id then holds that view's id for the
    // error message, and the remaining views are not looked up.
    missingId: {
      id = 2131296579;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = 2131296643;
      ConstraintLayout clyOrder = ViewBindings.findChildViewById(rootView, id);
      if (clyOrder == null) {
        break missingId;
      }

      id = 2131298411;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131298417;
      DrawableCenterTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = 2131298538;
      DrawableCenterTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new CheckItemBinding((LinearLayout) rootView, cbAgree, clyOrder, label, tvPhone,
          tvWechat);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
