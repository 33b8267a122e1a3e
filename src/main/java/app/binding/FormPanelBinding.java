/*
 * Binds the a_test_tube_order layout into final public fields: a LinearLayout root holding three
 * buttons, an input field, two inner LinearLayouts and three text views. The inflate overloads
 * inflate the layout and pass the result to bind. bind resolves nine children by id, in ascending
 * id order rather than field order, and builds the binding only when all of them are present. A
 * lookup that returns null ends the search and raises a NullPointerException carrying that id's
 * resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancelButton;

  public final LinearLayout contentLayout;

  public final Button confirmButton;

  public final TextView hintText;

  public final EditText inputField;

  public final TextView messageText;

  public final Button resetButton;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  private FormPanelBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull LinearLayout contentLayout, @NonNull Button confirmButton, @NonNull TextView hintText,
      @NonNull EditText inputField, @NonNull TextView messageText, @NonNull Button resetButton,
      @NonNull LinearLayout footerLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.inputField = inputField;
    this.messageText = messageText;
    this.resetButton = resetButton;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater uses parent only for layout params. Attaching
    // is done by the explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_test_tube_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPanelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    // The labeled block is the single exit for every failed lookup. Each step writes its id before
    // searching, so after a break the variable holds exactly the missing id. For example, if the
    // cancel and confirm buttons are found but the reset button is not, the break leaves id at
    // 2131296542 and only that name is reported, even if later views are also absent.
    missingId: {
      id = 2131296524;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131296535;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131296542;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = 2131296790;
      // findChildViewById is generic, so its result is cast to the declared type here. A view of
      // another type under this id throws ClassCastException rather than returning null.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131297266;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297277;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298250;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131298294;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131298507;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. Binding any other kind of view throws
      // ClassCastException only after all nine lookups have passed.
      return new FormPanelBinding((LinearLayout) rootView, cancelButton, contentLayout,
          confirmButton, hintText, inputField, messageText, resetButton, footerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
