/*
 * Finds the confirm, cancel, title and date picker views of a DialogDatePickerFragment, stores
 * them in its fields and nulls them on unbind.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.widget.picker.DatePicker;

public class DialogDatePickerFragment_ViewBinding implements Unbinder {
  private DialogDatePickerFragment target;

  public DialogDatePickerFragment_ViewBinding(DialogDatePickerFragment target, View source) {
    this.target = target;

    // This binding attaches no click listener to tvConform or tvCancel; it only assigns them.
    target.tvConform = Utils.findRequiredViewAsType(source, 2131297893, "field 'tvConform'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, 2131297876, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // datePicker must be the imported DatePicker type; any other view with this id fails the cast
    // and throws.
    target.datePicker = Utils.findRequiredViewAsType(source, 2131297252, "field 'datePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    DialogDatePickerFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConform = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.datePicker = null;
  }
}
