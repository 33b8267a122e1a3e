/*
 * Binds the fragment's list, message text and empty-state container to its fields; unbind clears
 * all three and rejects a second call.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AdvisoryFragment_ViewBinding implements Unbinder {
  private AdvisoryFragment target;

  public AdvisoryFragment_ViewBinding(AdvisoryFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297168, "field 'lrv1'", LRecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131298034, "field 'tvMsg'", TextView.class);
    // llEmpty is bound with findRequiredView and no type, so any view class under that id is
    // accepted.
    target.llEmpty = Utils.findRequiredView(source, 2131297097, "field 'llEmpty'");
  }

  @Override
  public void unbind() {
    AdvisoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.tvMsg = null;
    target.llEmpty = null;
  }
}
