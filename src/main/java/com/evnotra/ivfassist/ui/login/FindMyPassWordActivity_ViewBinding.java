/*
 * Binds a password-recovery screen's views to its activity fields and routes two clicks to it. The
 * constructor finds each required view, stores it on the target, and attaches debouncing listeners
 * that call showTips with the clicked view or onSubmit with no argument. unbind clears the fields
 * and detaches both listeners.
 */
package com.evnotra.ivfassist.ui.login;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class FindMyPassWordActivity_ViewBinding<T extends FindMyPassWordActivity> extends SimpleBaseActivity_ViewBinding {
  /**
   * Kept so unbind can null this same activity's fields after the base class unbinds.
   */
  private T target;

  private View forgetUsernameView;

  private View submitView;

  @UiThread
  public FindMyPassWordActivity_ViewBinding(final T target, View source) {
    super(target, source);
    this.target = target;

    target.tvUnameEmail = Utils.findRequiredViewAsType(source, R.id.tv_uname_email, "field 'tvUnameEmail'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the string only describes the
    // binding in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_forget_username, "field 'tvForgetUsername' and method 'showTips'");
    target.tvForgetUsername = Utils.castView(view, R.id.tv_forget_username, "field 'tvForgetUsername'", TextView.class);
    forgetUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTips(v);
      }
    });
    target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind so the fields below are cleared on the captured
    // target.
    T target = this.target;
    super.unbind();

    target.tvUnameEmail = null;
    target.tvForgetUsername = null;
    target.etUser = null;

    forgetUsernameView.setOnClickListener(null);
    forgetUsernameView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
