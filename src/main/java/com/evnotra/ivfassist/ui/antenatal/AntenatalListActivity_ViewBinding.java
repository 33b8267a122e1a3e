/*
 * Binds AntenatalListActivity's scroll view, recycler, header image, back button and title layout
 * from a source view into its fields. No click listeners are attached here, so unbind only nulls
 * those five fields after a one-time guard and then calls the base unbind.
 */
package com.evnotra.ivfassist.ui.antenatal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class AntenatalListActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private AntenatalListActivity target;

  public AntenatalListActivity_ViewBinding(AntenatalListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.nsv1 = Utils.findRequiredViewAsType(source, R.id.nsv_1, "field 'nsv1'", NestedScrollView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AntenatalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard above.
    this.target = null;
    target.nsv1 = null;
    target.rlContent = null;
    target.ivHead = null;
    target.ibBack = null;
    target.llTitle = null;

    super.unbind();
  }
}
