/*
 * Binds the title, item list and cancel view of a BottomListDialogFragment. Clicks on cancel go to
 * doClickCancel, and unbind clears both fields and the listener, once only.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;

public class BottomListDialogFragment_ViewBinding implements Unbinder {
  private BottomListDialogFragment target;

  private View viewCancel;

  public BottomListDialogFragment_ViewBinding(final BottomListDialogFragment target, View source) {
    this.target = target;

    View view;
    // The title id comes from the imported R class rather than a literal; it must still name a
    // view in the inflated layout, or findRequiredView throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvItemBox = Utils.findRequiredViewAsType(source, 2131297179, "field 'lvItemBox'", ListView.class);
    // Cancel has no field on the fragment; viewCancel alone keeps it so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, 2131296475, "method 'doClickCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BottomListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvItemBox = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
