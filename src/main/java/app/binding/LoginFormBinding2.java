/*
 * Holds typed references to eleven required views of a layout whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout, adds it to a parent only on
 * request, and hands the new root to bind. bind looks every id up in a fixed order, throws naming
 * the first absent one, and only then casts the root. The binding is immutable after construction.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.login.LoginTableView;

public final class LoginFormBinding2 implements ViewBinding {
  /**
   * The field is declared as ConstraintLayout so getRoot can return that type; bind supplies it by
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckedTextView checkedOne;

  @NonNull
  public final CheckedTextView checkedTwo;

  @NonNull
  public final CheckedTextView checkedThree;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LoginTableView loginTable;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  private LoginFormBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CheckBox checkBox, @NonNull CheckedTextView checkedOne,
      @NonNull CheckedTextView checkedTwo, @NonNull CheckedTextView checkedThree,
      @NonNull ImageButton imageButton, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull LoginTableView loginTable, @NonNull TextView labelThree,
      @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.checkedOne = checkedOne;
    this.checkedTwo = checkedTwo;
    this.checkedThree = checkedThree;
    this.imageButton = imageButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.loginTable = loginTable;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the result is detached and the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.a_login_check_phone, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // This binds the inflated root, not parent, so lookups stay inside this layout even when
    // parent holds other views.
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296521;
      // findChildViewById is generic, so each assignment casts to the declared type; a view with
      // this id but another class throws ClassCastException instead of breaking out.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296583;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131296693;
      CheckedTextView checkedOne = ViewBindings.findChildViewById(rootView, id);
      if (checkedOne == null) {
        break missingId;
      }

      id = 2131296694;
      CheckedTextView checkedTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkedTwo == null) {
        break missingId;
      }

      id = 2131296695;
      CheckedTextView checkedThree = ViewBindings.findChildViewById(rootView, id);
      if (checkedThree == null) {
        break missingId;
      }

      id = 2131296930;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131297342;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297343;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297351;
      LoginTableView loginTable = ViewBindings.findChildViewById(rootView, id);
      if (loginTable == null) {
        break missingId;
      }

      id = 2131298361;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131298384;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // The cast runs only after all eleven views are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view message.
      return new LoginFormBinding2((ConstraintLayout) rootView, button, checkBox, checkedOne,
          checkedTwo, checkedThree, imageButton, labelOne, labelTwo, loginTable, labelThree,
          labelFour);
    }
    // With every view but labelFour present, id is 2131298384 and the message names that resource;
    // getResourceName itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
