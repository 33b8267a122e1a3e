/*
 * Binds three NumberPickers of an EmbryoLevel2DialogFragment and sends clicks on its cancel and
 * confirm views to a single onClick(View). The handler receives the clicked view as its argument.
 * unbind nulls the pickers and removes both listeners, and may run only once.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class EmbryoLevel2DialogFragment_ViewBinding implements Unbinder {
  private EmbryoLevel2DialogFragment target;

  private View viewCancel;

  private View viewConfirm;

  public EmbryoLevel2DialogFragment_ViewBinding(final EmbryoLevel2DialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The pickers are looked up in order; the first id that fails throws and leaves the later
    // fields unset.
    target.mNpCharacter = Utils.findRequiredViewAsType(source, 2131297275, "field 'mNpCharacter'", NumberPicker.class);
    target.mNpNumber1 = Utils.findRequiredViewAsType(source, 2131297276, "field 'mNpNumber1'", NumberPicker.class);
    target.mNpNumber2 = Utils.findRequiredViewAsType(source, 2131297277, "field 'mNpNumber2'", NumberPicker.class);
    // Cancel and confirm are bound by method only, so neither is cast or stored on the fragment.
    view = Utils.findRequiredView(source, 2131297876, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same handler as cancel; only the View passed in tells the two apart.
    view = Utils.findRequiredView(source, 2131297894, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmbryoLevel2DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNpCharacter = null;
    target.mNpNumber1 = null;
    target.mNpNumber2 = null;

    // viewCancel and viewConfirm are kept because the fragment holds no reference through which
    // these listeners could be removed.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
