/*
 * Binds the share box and two action rows of a BBSBottomActionDialogFragment and sends clicks on
 * its cancel view to doClickCancel. The six layout views are stored on the fragment. The cancel
 * view is kept only in viewCancel because the fragment has no field for it. unbind nulls the
 * fields and detaches that one listener.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BBSBottomActionDialogFragment_ViewBinding implements Unbinder {
  private BBSBottomActionDialogFragment target;

  private View viewCancel;

  public BBSBottomActionDialogFragment_ViewBinding(final BBSBottomActionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.llShareBox = Utils.findRequiredViewAsType(source, 2131297131, "field 'llShareBox'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, 2131297130, "field 'llShare'", LinearLayout.class);
    target.llAction1Box = Utils.findRequiredViewAsType(source, 2131297070, "field 'llAction1Box'", LinearLayout.class);
    target.hslAction1 = Utils.findRequiredViewAsType(source, 2131296819, "field 'hslAction1'", HorizontalScrollView.class);
    target.llAction2Box = Utils.findRequiredViewAsType(source, 2131297071, "field 'llAction2Box'", LinearLayout.class);
    target.hslAction2 = Utils.findRequiredViewAsType(source, 2131296820, "field 'hslAction2'", HorizontalScrollView.class);
    // The description names only a method, so the view is found but not cast or assigned to the
    // fragment; a missing id still throws.
    view = Utils.findRequiredView(source, 2131296475, "method 'doClickCancel'");
    viewCancel = view;
    // The debouncing listener drops a further click until the main thread re-enables it after the
    // current one, so a double tap calls doClickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BBSBottomActionDialogFragment target = this.target;
    // The null check makes a second unbind throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareBox = null;
    target.llShare = null;
    target.llAction1Box = null;
    target.hslAction1 = null;
    target.llAction2Box = null;
    target.hslAction2 = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
