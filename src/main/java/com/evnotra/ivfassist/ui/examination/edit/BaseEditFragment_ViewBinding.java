package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views shared by the edit fragments: time row, name, result, image list, cost, remarks
 * and a save view. Subclass bindings call this constructor first.
 */
public class BaseEditFragment_ViewBinding implements Unbinder {
  private BaseEditFragment fragment;

  private View timeView;

  private View saveButton;

  public BaseEditFragment_ViewBinding(final BaseEditFragment fragment, View view) {
    this.fragment = fragment;

    fragment.tvTime = Utils.findRequiredViewAsType(view, 2131298143, "field 'tvTime'", TextView.class);
    // The time row is both a field and a click target; the same view object gets the listener.
    timeView = Utils.findRequiredView(view, 2131297141, "field 'llTime' and method 'onViewClicked'");
    fragment.llTime = Utils.castView(timeView, 2131297141, "field 'llTime'", LinearLayout.class);
    // The time row and the save view both go to onViewClicked with the clicked view, which must
    // tell them apart by id.
    timeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.etName = Utils.findRequiredViewAsType(view, 2131296708, "field 'etName'", EditText.class);
    fragment.etResult = Utils.findRequiredViewAsType(view, 2131296720, "field 'etResult'", EditText.class);
    fragment.rvImg = Utils.findRequiredViewAsType(view, 2131297522, "field 'rvImg'", RecyclerView.class);
    fragment.etCost = Utils.findRequiredViewAsType(view, 2131296702, "field 'etCost'", EditText.class);
    fragment.etRemarks = Utils.findRequiredViewAsType(view, 2131296719, "field 'etRemarks'", EditText.class);
    saveButton = Utils.findRequiredView(view, 2131297916, "method 'onViewClicked'");
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseEditFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the reference first makes a second unbind fail at the check above.
    this.fragment = null;

    fragment.tvTime = null;
    fragment.llTime = null;
    fragment.etName = null;
    fragment.etResult = null;
    fragment.rvImg = null;
    fragment.etCost = null;
    fragment.etRemarks = null;

    // There is no super.unbind here because this binder is the root of the chain.
    timeView.setOnClickListener(null);
    timeView = null;

    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
