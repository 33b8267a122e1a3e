/*
 * Binds the picker and title of a SinglePickerDialogFragment, sends clicks on its confirm view to
 * onClick() and clicks on its cancel view to onClickCancel(). Neither button is stored on the
 * fragment. viewConfirm and viewCancel hold them so unbind can detach both listeners after nulling
 * the two fields.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class SinglePickerDialogFragment_ViewBinding implements Unbinder {
  private SinglePickerDialogFragment target;

  private View viewConfirm;

  private View viewCancel;

  public SinglePickerDialogFragment_ViewBinding(final SinglePickerDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The picker must be the imported NumberPicker class, or the cast throws.
    target.mBirthWeekPicker = Utils.findRequiredViewAsType(source, 2131296435, "field 'mBirthWeekPicker'", NumberPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This onClick takes no arguments, so unlike the onClick(View) used by other dialogs here, the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, 2131297894, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Like confirm, cancel is bound by method only; findRequiredView still throws if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, 2131297876, "method 'onClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SinglePickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthWeekPicker = null;
    target.tvTitle = null;

    // Listeners are removed through the saved views, the only references this binding keeps to the
    // two buttons.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
