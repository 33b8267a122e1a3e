/*
 * Binds the hour and minute pickers of a DialogTimePickerFragment and sends clicks on its cancel
 * and confirm views to onTvCancelClicked and onTvConfirmClicked. The fragment does not store those
 * two views; only viewCancel and viewConfirm hold them. unbind uses these fields to remove the
 * listeners after nulling the picker fields.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class DialogTimePickerFragment_ViewBinding implements Unbinder {
  private DialogTimePickerFragment target;

  private View viewCancel;

  private View viewConfirm;

  public DialogTimePickerFragment_ViewBinding(final DialogTimePickerFragment target, View source) {
    this.target = target;

    View view;
    target.pickerHour = Utils.findRequiredViewAsType(source, 2131297313, "field 'pickerHour'", NumberPicker.class);
    target.pickerMin = Utils.findRequiredViewAsType(source, 2131297314, "field 'pickerMin'", NumberPicker.class);
    // This binding is for a method only, so the view is not cast, but a missing id still throws
    // IllegalStateException naming the method.
    view = Utils.findRequiredView(source, 2131297876, "method 'onTvCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131297894, "method 'onTvConfirmClicked'");
    viewConfirm = view;
    // ButterKnife's debouncing listeners share one enabled flag, so a tap on confirm right after
    // cancel, before that flag is reset, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogTimePickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerHour = null;
    target.pickerMin = null;

    // The saved views are the only route to these listeners, since the fragment has no fields for
    // them.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
