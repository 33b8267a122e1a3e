/*
 * Looks up the recycler view, ask button and doctor detail view of a HasCloseConversationActivity
 * and stores them in its fields, with no click handlers attached. unbind nulls the three fields
 * before the base binding clears its own.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.DoctorDetailView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HasCloseConversationActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private HasCloseConversationActivity target;

  public HasCloseConversationActivity_ViewBinding(HasCloseConversationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", LRecyclerView.class);
    target.askButton = Utils.findRequiredViewAsType(source, R.id.ask_button, "field 'askButton'", Button.class);
    target.doctorView = Utils.findRequiredViewAsType(source, R.id.doctor_detail_layout, "field 'doctorView'", DoctorDetailView.class);
  }

  @Override
  public void unbind() {
    HasCloseConversationActivity target = this.target;
    // A repeated unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.askButton = null;
    target.doctorView = null;

    super.unbind();
  }
}
