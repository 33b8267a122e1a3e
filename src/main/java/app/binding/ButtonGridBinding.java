/*
 * Wraps a layout of ten round text buttons, a guideline and two text views in one object whose
 * public final fields give direct access to each view. Both inflate overloads create the layout
 * and pass its root to bind, and callers with an already inflated root can call bind directly.
 * bind finds every child by its numeric ID and either returns a complete binding or throws. The
 * only state is the set of view references captured once in the constructor.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZRoundTextView button1;

  @NonNull
  public final BZRoundTextView button2;

  @NonNull
  public final BZRoundTextView button3;

  @NonNull
  public final BZRoundTextView button4;

  @NonNull
  public final BZRoundTextView button5;

  @NonNull
  public final BZRoundTextView button6;

  @NonNull
  public final BZRoundTextView button7;

  @NonNull
  public final BZRoundTextView button8;

  @NonNull
  public final BZRoundTextView button9;

  @NonNull
  public final BZRoundTextView button10;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  /**
   * Arguments arrive in a different order from the fields: guideline comes second, and nameView
   * and priceView sit between button9 and button10. There are ten BZRoundTextView parameters and
   * two TextView parameters of the same type, so a swapped argument in bind compiles silently and
   * binds the wrong view.
   */
  private ButtonGridBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull BZRoundTextView button1, @NonNull BZRoundTextView button2,
      @NonNull BZRoundTextView button3, @NonNull BZRoundTextView button4,
      @NonNull BZRoundTextView button5, @NonNull BZRoundTextView button6,
      @NonNull BZRoundTextView button7, @NonNull BZRoundTextView button8,
      @NonNull BZRoundTextView button9, @NonNull TextView nameView, @NonNull TextView priceView,
      @NonNull BZRoundTextView button10) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.nameView = nameView;
    this.priceView = priceView;
    this.button10 = button10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and stays detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. The add happens below only when asked, so attachToParent may be
    // true only with a non-null parent.
    View root = inflater.inflate(R.layout.initial_select_stage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a view is missing, the break leaves
    // id holding exactly that ID for the error message below. Views are checked in constructor
    // order, so if several are missing only the first in that order is reported.
    missingId: {
      id = 2131296885;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297994;
      BZRoundTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131297995;
      BZRoundTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131297996;
      BZRoundTextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = 2131298010;
      BZRoundTextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = 2131298018;
      BZRoundTextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = 2131298033;
      BZRoundTextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = 2131298055;
      BZRoundTextView button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = 2131298058;
      BZRoundTextView button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = 2131298128;
      BZRoundTextView button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = 2131298182;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131298193;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131298210;
      BZRoundTextView button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the layout's top view to be one. Any
      // other root type fails here with a ClassCastException, even after all children were found.
      return new ButtonGridBinding((ConstraintLayout) rootView, guideline, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, nameView, priceView,
          button10);
    }
    // This line is reached only through a break. getResourceName turns the failing numeric ID into
    // its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
