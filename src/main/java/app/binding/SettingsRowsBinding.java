/*
 * Binds the a_set_modify_drug_time layout. Its LinearLayout root contains four row layouts, a
 * Switch and seven text views. inflate builds the tree and hands it to bind. bind searches for
 * each child by id, stopping at the first one not found, and throws a NullPointerException naming
 * it. When all twelve are found, the private constructor stores them in final fields. The order of
 * lookups, constructor parameters and field declarations is not the same, which matters when
 * editing the constructor call.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsRowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The rows are looked up and passed as firstRow, secondRow, thirdRow, fourthRow, although the
   * fields are declared in a different order here.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * This is the platform android.widget.Switch. A view of another switch class under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final Switch toggleSwitch;

  /**
   * Four LinearLayout and seven TextView parameters share types, so a misordered argument compiles
   * yet binds the wrong view. The call at the end of bind must follow this parameter order, not
   * the field order above.
   */
  private SettingsRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull Switch toggleSwitch, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull TextView label7) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.toggleSwitch = toggleSwitch;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.a_set_modify_drug_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRowsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress names the view that is missing.
    int id;
    // Any failed check breaks here with id set to the id just searched. For example, if the four
    // rows are found but toggleSwitch is not, the message names the switch's id and none of label1
    // to label7 are searched.
    missingId: {
      id = 2131297264;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131297291;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131297302;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131297306;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131297892;
      // findChildViewById is generic, so assigning its result to Switch adds a cast. A view of
      // another class under this id throws ClassCastException rather than reaching the missing-id
      // message.
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131298319;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131298327;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131298329;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131298355;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131298460;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131298475;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131298496;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups succeed, and the arguments
      // follow the constructor's parameter order.
      return new SettingsRowsBinding((LinearLayout) rootView, firstRow, secondRow, thirdRow,
          fourthRow, toggleSwitch, label1, label2, label3, label4, label5, label6, label7);
    }
    // getResourceName gives the id's package:id/name form for the message, or throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
