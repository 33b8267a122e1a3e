/*
 * Binds the hcg_edit_fragment layout. Its ConstraintLayout root holds a title bar, a rounded
 * container, two text inputs, three HcgRecordItemInputView rows, five labels, a rounded submit
 * text view and three divider views. inflate creates the tree and passes the root to bind. bind
 * resolves all sixteen children by id and returns the binding only when every one exists;
 * otherwise it throws NullPointerException naming the first missing id. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.hcgtrend.views.HcgRecordItemInputView;
import com.evnotra.ivfassist.widget.TitleBarView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class HcgRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZRoundConstraintLayout container;

  @NonNull
  public final EditText inputFirst;

  @NonNull
  public final EditText inputSecond;

  @NonNull
  public final HcgRecordItemInputView hiivE2;

  @NonNull
  public final HcgRecordItemInputView hiivHcg;

  @NonNull
  public final HcgRecordItemInputView hiivP;

  @NonNull
  public final TitleBarView tbvTitleBar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final BZRoundTextView submitButton;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  private HcgRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZRoundConstraintLayout container, @NonNull EditText inputFirst,
      @NonNull EditText inputSecond, @NonNull HcgRecordItemInputView hiivE2,
      @NonNull HcgRecordItemInputView hiivHcg,
      @NonNull HcgRecordItemInputView hiivP, @NonNull TitleBarView tbvTitleBar,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull BZRoundTextView submitButton, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull View dividerThree) {
    this.rootView = rootView;
    this.container = container;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.hiivE2 = hiivE2;
    this.hiivHcg = hiivHcg;
    this.hiivP = hiivP;
    this.tbvTitleBar = tbvTitleBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.submitButton = submitButton;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcgRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcgRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so inflate returns the layout's own root and
    // not parent, which is the view bind and getRoot expect.
    View root = inflater.inflate(R.layout.hcg_edit_fragment, parent, false);
    // Requires a non-null parent when true. addView is then called after inflation, using the
    // layout parameters generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcgRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after this block with id set to the absent view.
    // Lookups go in field order, so if both inputFirst and labelFour were absent, only
    // inputFirst's id would be reported.
    missingId: {
      id = 2131296622;
      BZRoundConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296768;
      EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = 2131296772;
      EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      // The three item input rows must all exist, as must every label and divider below; this
      // binding has no optional views.
      id = 2131296894;
      HcgRecordItemInputView hiivE2 = ViewBindings.findChildViewById(rootView, id);
      if (hiivE2 == null) {
        break missingId;
      }

      id = 2131296895;
      HcgRecordItemInputView hiivHcg = ViewBindings.findChildViewById(rootView, id);
      if (hiivHcg == null) {
        break missingId;
      }

      id = 2131296896;
      HcgRecordItemInputView hiivP = ViewBindings.findChildViewById(rootView, id);
      if (hiivP == null) {
        break missingId;
      }

      id = 2131297924;
      TitleBarView tbvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbvTitleBar == null) {
        break missingId;
      }

      id = 2131298036;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131298115;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131298116;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131298164;
      BZRoundTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131298198;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131298199;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131298572;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131298573;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131298574;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new HcgRecordBinding((ConstraintLayout) rootView, container, inputFirst, inputSecond,
          hiivE2, hiivHcg, hiivP, tbvTitleBar, labelOne, labelTwo, labelThree,
          submitButton, labelFour, labelFive, dividerOne, dividerTwo, dividerThree);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
