/*
 * Assigns HCGMirrorMainActivity's list view after the base binding runs. On unbind it clears that
 * field and then the base fields; a second unbind throws because target is already null.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HCGMirrorMainActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private HCGMirrorMainActivity target;

  public HCGMirrorMainActivity_ViewBinding(HCGMirrorMainActivity target, View source) {
    super(target, source);
    this.target = target;
    target.lv1 = Utils.findRequiredViewAsType(source, 2131297175, "field 'lv1'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    HCGMirrorMainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.lv1 = null;
    super.unbind();
  }
}
