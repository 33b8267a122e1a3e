/*
 * Inflates or wraps the layout referenced as R.layout.record_cost_new and collects its seventeen
 * child views into public final fields, with the ScrollView root kept private behind getRoot. Both
 * inflate overloads end in bind. bind looks up each view by id in a set order, then either builds
 * the holder or throws an exception naming the first id it could not find. Once built, the holder
 * only hands out references and keeps no other state.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.picker.DatePicker;
import com.evnotra.lib.utilandview.view.CustomRadioGroup;

public final class DatePickerFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final DatePicker dpDatePicker;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final CustomRadioGroup radioGroup;

  @NonNull
  public final TextView labelView1;

  @NonNull
  public final TextView labelView2;

  @NonNull
  public final TextView labelView3;

  @NonNull
  public final TextView labelView4;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private DatePickerFormBinding(@NonNull ScrollView rootView, @NonNull Button btnDel,
      @NonNull Button secondButton, @NonNull DatePicker dpDatePicker, @NonNull EditText firstEditText,
      @NonNull EditText secondEditText, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull CustomRadioGroup radioGroup,
      @NonNull TextView labelView1, @NonNull TextView labelView2, @NonNull TextView labelView3,
      @NonNull TextView labelView4, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.secondButton = secondButton;
    this.dpDatePicker = dpDatePicker;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioGroup = radioGroup;
    this.labelView1 = labelView1;
    this.labelView2 = labelView2;
    this.labelView3 = labelView3;
    this.labelView4 = labelView4;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A non-null parent still supplies layout params
    // for root, and the manual addView below keeps root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.record_cost_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block to the shared throw below. Only the first
    // missing view in this order is reported: if btnDel and dpDatePicker were both absent, only
    // btnDel's id would appear.
    missingId: {
      id = 2131296484;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = 2131296491;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131296736;
      DatePicker dpDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dpDatePicker == null) {
        break missingId;
      }

      id = 2131296766;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131296773;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131297581;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131297582;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131297583;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131297592;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131297627;
      CustomRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131298099;
      TextView labelView1 = ViewBindings.findChildViewById(rootView, id);
      if (labelView1 == null) {
        break missingId;
      }

      id = 2131298100;
      TextView labelView2 = ViewBindings.findChildViewById(rootView, id);
      if (labelView2 == null) {
        break missingId;
      }

      id = 2131298101;
      TextView labelView3 = ViewBindings.findChildViewById(rootView, id);
      if (labelView3 == null) {
        break missingId;
      }

      id = 2131298102;
      TextView labelView4 = ViewBindings.findChildViewById(rootView, id);
      if (labelView4 == null) {
        break missingId;
      }

      id = 2131298572;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131298573;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131298574;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The root itself must be a ScrollView, or this cast throws ClassCastException. That can
      // happen only after all seventeen lookups have passed.
      return new DatePickerFormBinding((ScrollView) rootView, btnDel, secondButton, dpDatePicker,
          firstEditText, secondEditText, radioButton1, radioButton2, radioButton3, radioButton4,
          radioGroup, labelView1, labelView2, labelView3, labelView4, divider1, divider2, divider3);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
