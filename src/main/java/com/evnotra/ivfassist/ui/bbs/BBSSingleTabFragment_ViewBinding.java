/*
 * Looks up the fragment's list, no-city panel and set-city button in the inflated view, and routes
 * button clicks through a debouncing listener to doSetCity. unbind clears those references and the
 * click listener, and it works only once per binding.
 */
package com.evnotra.ivfassist.ui.bbs;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BBSSingleTabFragment_ViewBinding<T extends BBSSingleTabFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View viewSetCity;

  @UiThread
  public BBSSingleTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if the layout lacks the id, naming the field or method in the
    // error.
    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    target.llOnCity = Utils.findRequiredView(source, R.id.ll_on_city, "field 'llOnCity'");
    view = Utils.findRequiredView(source, R.id.btn_set_city, "method 'doSetCity'");
    viewSetCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSetCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lrv1 = null;
    target.llOnCity = null;

    viewSetCity.setOnClickListener(null);
    viewSetCity = null;

    this.target = null;
  }
}
