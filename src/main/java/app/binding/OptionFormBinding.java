/*
 * Binds the views of a form whose root is a ConstraintLayout: inflate builds the view tree, bind
 * resolves sixteen required children by id, and the private constructor stores them. The children
 * are three check boxes, three radio buttons with their RadioGroup, five TextViews, a confirm
 * Button, a close ImageButton and two LinearLayouts. Once an instance exists every field refers to
 * a view found under the root. If any id is absent no instance is created, and a
 * NullPointerException names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Holds references only; nothing here listens to or changes the views, so checked states and click
 * handling are left to the code that owns the instance.
 */
public final class OptionFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView label1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final TextView label2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup rgOrder;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  private OptionFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull CheckBox checkBox1, @NonNull TextView label1, @NonNull CheckBox checkBox2,
      @NonNull TextView label2, @NonNull CheckBox checkBox3, @NonNull ImageButton closeButton,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup rgOrder, @NonNull TextView tvOrder,
      @NonNull TextView label4, @NonNull TextView label5) {
    // The constructor does no checks of its own; it is private so that instances come only from
    // bind, which has already confirmed every argument was found.
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.checkBox1 = checkBox1;
    this.label1 = label1;
    this.checkBox2 = checkBox2;
    this.label2 = label2;
    this.checkBox3 = checkBox3;
    this.closeButton = closeButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.rgOrder = rgOrder;
    this.tvOrder = tvOrder;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the root is inflated detached and is added
    // afterwards with addView only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_and_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every lookup so that a break leaves it holding the id that failed. The
    // first null in this fixed order decides the message: if both label2 and tv_order are missing,
    // only label2 is reported and the later lookups never run.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // The radio buttons are searched from rootView, not from rgOrder, and are checked before
      // the group itself. Nothing here verifies that they sit inside that group.
      id = R.id.rb_recommended;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.rb_latest;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.rg_order;
      RadioGroup rgOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgOrder == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every id was found.
      return new OptionFormBinding((ConstraintLayout) rootView, confirmButton, checkBox1, label1,
          checkBox2, label2, checkBox3, closeButton, leftLayout, rightLayout, radioButton1,
          radioButton2, radioButton3, rgOrder, tvOrder, label4, label5);
    }
    // getResourceName maps the numeric id back to its package:type/name string, so the message
    // ends in something like id/label2 for the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
