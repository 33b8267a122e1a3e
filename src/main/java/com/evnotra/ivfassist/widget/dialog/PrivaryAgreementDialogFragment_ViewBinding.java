/*
 * Binds a PrivaryAgreementDialogFragment: a title, confirm and cancel text views, two content
 * containers, a content text, and two more clickable views with no field. Four debouncing
 * listeners send clicks to onTvConfirmClicked, onTvCancelClicked, onTvAgreementClicked and
 * onTvPrivacyAgreementClicked. Each clicked view is also kept in a field here. That lets unbind
 * remove its listener after nulling the fragment's fields. unbind runs only once.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;

public class PrivaryAgreementDialogFragment_ViewBinding implements Unbinder {
  private PrivaryAgreementDialogFragment target;

  private View viewConfirm;

  private View viewCancel;

  private View viewAgreement;

  private View viewPrivacyAgreement;

  public PrivaryAgreementDialogFragment_ViewBinding(final PrivaryAgreementDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The title id comes from the imported R class; the layout must contain a view with that id or
    // the constructor throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Confirm both fills tvConfirm and gets a listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, 2131297894, "field 'tvConfirm' and method 'onTvConfirmClicked'");
    target.tvConfirm = Utils.castView(view, 2131297894, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131297876, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, 2131297876, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCancelClicked();
      }
    });
    // svContent1 and llContent2 are taken as plain View with no cast, so a view of any type with
    // these ids is accepted.
    target.svContent1 = Utils.findRequiredView(source, 2131297623, "field 'svContent1'");
    target.llContent2 = Utils.findRequiredView(source, 2131297087, "field 'llContent2'");
    target.tvContent1 = Utils.findRequiredViewAsType(source, 2131297896, "field 'tvContent1'", TextView.class);
    // The agreement and privacy views are found only to attach listeners; the fragment keeps no
    // reference to them.
    view = Utils.findRequiredView(source, 2131297854, "method 'onTvAgreementClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131298072, "method 'onTvPrivacyAgreementClicked'");
    viewPrivacyAgreement = view;
    // Because all four listeners are debouncing, a fast second tap is dropped and the handler does
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPrivacyAgreementClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivaryAgreementDialogFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.svContent1 = null;
    target.llContent2 = null;
    target.tvContent1 = null;

    // Detaching stops a later click on any of the four views from calling into a fragment whose
    // view fields are now null.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
  }
}
