/*
 * Fills the wheel, cancel and confirm fields of a DialogSexPickerFragment from its view and nulls
 * them on unbind. ButterKnife.bind in the fragment reaches this constructor.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class DialogSexPickerFragment_ViewBinding implements Unbinder {
  private DialogSexPickerFragment target;

  public DialogSexPickerFragment_ViewBinding(DialogSexPickerFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so after a
    // successful bind no field is null when initViews runs.
    target.sexWheel = Utils.findRequiredViewAsType(source, 2131297563, "field 'sexWheel'", NumberPicker.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, 2131297876, "field 'tvCancel'", TextView.class);
    target.tvConfig = Utils.findRequiredViewAsType(source, 2131297893, "field 'tvConfig'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogSexPickerFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexWheel = null;
    target.tvCancel = null;
    target.tvConfig = null;
  }
}
