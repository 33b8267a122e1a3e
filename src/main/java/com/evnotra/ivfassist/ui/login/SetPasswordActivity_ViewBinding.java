/*
 * Wires a SetPasswordActivity to its layout: the constructor looks up one LoginTableView field and
 * two clickable views, and routes their taps to onBtnFinishClicked and close. unbind releases the
 * field and both listeners. The base binding is built first and torn down last, so each instance
 * takes one constructor call and at most one unbind.
 */
package com.evnotra.ivfassist.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; once it is null, the binding counts as cleared.
   */
  private SetPasswordActivity target;

  private View btnFinishView;

  private View btnSkipView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ltv1 = Utils.findRequiredViewAsType(source, 2131297172, "field 'ltv1'", LoginTableView.class);
    View view;
    // findRequiredView throws if this id is missing, and names the bound method in its message.
    view = Utils.findRequiredView(source, R.id.confirm_button_2, "method 'onBtnFinishClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFinishClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'close'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltv1 = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;

    super.unbind();
  }
}
