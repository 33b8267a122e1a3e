/*
 * Wires the three text fields of SearchListAdapter.ViewHolder to views in a row by their ids, and
 * clears those fields again on unbind.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class SearchListAdapter$ViewHolder_ViewBinding<T extends SearchListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEditor = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'tvEditor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.tvEditor = null;

    this.target = null;
  }
}
