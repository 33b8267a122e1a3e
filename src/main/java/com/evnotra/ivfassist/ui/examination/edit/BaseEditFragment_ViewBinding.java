/*
 * Forms the base of the edit-fragment bindings in this package: subclass constructors call it
 * first, and their unbind methods end with it. It binds seven BaseEditFragment fields by R.id
 * constants and wires two clickable views to onViewClick(View). It keeps those views in its own
 * fields so that unbind can remove the listeners. It has no superclass binding, so its unbind is
 * the last step of the chain.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

/**
 * Binds the views shared by the edit fragments: time row, name, result, image list, cost, remarks
 * and the delete view. Subclass bindings call this constructor first.
 */
public class BaseEditFragment_ViewBinding implements Unbinder {
  private BaseEditFragment fragment;

  /**
   * Holds the time row's view. The fragment stores the same object as dateLayout, but this copy
   * stays until the listener is removed.
   */
  private View timeView;

  private View deleteView;

  public BaseEditFragment_ViewBinding(final BaseEditFragment fragment, View view) {
    this.fragment = fragment;

    fragment.dateText = Utils.findRequiredViewAsType(view, R.id.dateText, "field 'dateText'", TextView.class);
    // Looked up once and then cast, so the dateLayout field and the click listener refer to the
    // same view.
    timeView = Utils.findRequiredView(view, R.id.dateLayout, "field 'dateLayout' and method 'onViewClick'");
    fragment.dateLayout = Utils.castView(timeView, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
    // The time row and the delete view both go to onViewClick with the clicked view, which must
    // tell them apart by id.
    timeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClick(v);
      }
    });
    fragment.numberEdit = Utils.findRequiredViewAsType(view, R.id.numberEdit, "field 'numberEdit'", EditText.class);
    fragment.shortTextEdit = Utils.findRequiredViewAsType(view, R.id.shortTextEdit, "field 'shortTextEdit'", EditText.class);
    fragment.picList = Utils.findRequiredViewAsType(view, R.id.picList, "field 'picList'", RecyclerView.class);
    fragment.amountEdit = Utils.findRequiredViewAsType(view, R.id.amountEdit, "field 'amountEdit'", EditText.class);
    fragment.remarksEdit = Utils.findRequiredViewAsType(view, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
    deleteView = Utils.findRequiredView(view, R.id.tvDelete, "method 'onViewClick'");
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseEditFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment = null;

    fragment.dateText = null;
    fragment.dateLayout = null;
    fragment.numberEdit = null;
    fragment.shortTextEdit = null;
    fragment.picList = null;
    fragment.amountEdit = null;
    fragment.remarksEdit = null;

    // The fragment's dateLayout field is already null at this point, so the listener is removed
    // through this binding's own reference.
    timeView.setOnClickListener(null);
    timeView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
