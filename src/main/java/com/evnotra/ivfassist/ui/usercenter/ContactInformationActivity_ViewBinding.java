/*
 * Wires the contact screen. Nine fields are bound, and four of those views get debounced click
 * listeners that call doClickBack, doClickCancel, doClickEdit and showPickAreaDialog. The base
 * activity binding runs first in the constructor and last in unbind. Each clickable view is also
 * kept in a field of its own, so unbind can still remove its listener after the activity's fields
 * are cleared.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ContactInformationActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ContactInformationActivity target;

  /**
   * These four references, one per clickable view, are held apart from the activity fields, which
   * unbind nulls before the listeners are removed.
   */
  private View viewIbBack;

  private View viewTvCancel;

  private View viewTvEdit;

  private View viewTvArea;

  public ContactInformationActivity_ViewBinding(final ContactInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each clickable view is looked up once and cast for the typed field, and the same reference
    // gets the listener; a missing id or wrong type throws while binding.
    view = Utils.findRequiredView(source, 2131296822, "field 'ibBack' and method 'doClickBack'");
    target.ibBack = Utils.castView(view, 2131296822, "field 'ibBack'", ImageButton.class);
    viewIbBack = view;
    // The listener captures the final target parameter, not the field, so it still reaches the
    // activity after this.target is cleared; removing the listener in unbind is what detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBack();
      }
    });
    view = Utils.findRequiredView(source, 2131297727, "field 'tvCancel' and method 'doClickCancel'");
    target.tvCancel = Utils.castView(view, 2131297727, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickCancel();
      }
    });
    view = Utils.findRequiredView(source, 2131297743, "field 'tvEdit' and method 'doClickEdit'");
    target.tvEdit = Utils.castView(view, 2131297743, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickEdit();
      }
    });
    // Plain inputs need no listener and are bound directly by type.
    target.etName = Utils.findRequiredViewAsType(source, 2131296694, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, 2131296696, "field 'etPhone'", EditText.class);
    // Tapping the area text opens the picker, which is how province and city are chosen.
    view = Utils.findRequiredView(source, 2131297723, "field 'tvArea' and method 'showPickAreaDialog'");
    target.tvArea = Utils.castView(view, 2131297723, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPickAreaDialog();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, 2131296688, "field 'etAddress'", EditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, 2131296697, "field 'etPostCode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, 2131296691, "field 'etEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactInformationActivity target = this.target;
    // A second unbind throws here, before it would reach the listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvCancel = null;
    target.tvEdit = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.etPostCode = null;
    target.etEmail = null;

    // Listeners are removed through the saved view references, because the activity's own fields
    // were nulled just above.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;

    // The base binding is cleared last.
    super.unbind();
  }
}
