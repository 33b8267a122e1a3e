/*
 * Exposes the ten required children of layout pay_dialog_fragment as typed fields under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind checks the
 * children in a fixed order and constructs the binding only when all are present. Because the
 * first failure stops the scan, children after it are not checked and only that one ID is
 * reported.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate view from rootView: bind finds it by ID among the root's descendants, though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flExt;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * bind looks up optionFirst and optionSecond on their own and does not check that they sit
   * inside optionGroup.
   */
  @NonNull
  public final RadioButton optionFirst;

  @NonNull
  public final RadioButton optionSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BZRoundTextView actionButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  /**
   * Private, so a binding is built only by bind after every lookup succeeds.
   */
  private RadioOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flExt,
      @NonNull RadioGroup optionGroup, @NonNull RadioButton optionFirst,
      @NonNull RadioButton optionSecond, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull BZRoundTextView actionButton,
      @NonNull TextView valueText, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.flExt = flExt;
    this.optionGroup = optionGroup;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.valueText = valueText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The explicit attach below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pay_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // break leaves id at the ID of the failed lookup and skips the constructor call.
    missingId: {
      id = 2131296625;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296823;
      FrameLayout flExt = ViewBindings.findChildViewById(rootView, id);
      if (flExt == null) {
        break missingId;
      }

      id = 2131297570;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131297579;
      RadioButton optionFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionFirst == null) {
        break missingId;
      }

      id = 2131297593;
      RadioButton optionSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionSecond == null) {
        break missingId;
      }

      id = 2131298038;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298133;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298136;
      BZRoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298147;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298565;
      // Typed as plain View, so any view class under this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RadioOptionsBinding((ConstraintLayout) rootView, container, flExt, optionGroup,
          optionFirst, optionSecond, titleText, subtitleText, actionButton, valueText, divider);
    }
    // getResourceName turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
