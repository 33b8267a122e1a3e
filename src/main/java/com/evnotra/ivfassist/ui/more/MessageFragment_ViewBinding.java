/*
 * Fills five view fields of a MessageFragment from its view tree: a recycler view, an empty panel,
 * a message text, an avatar and a no-network view. Nothing here is clickable, and unbind simply
 * nulls the same five fields.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297168, "field 'lrv1'", LRecyclerView.class);
    // llEmpty, ivAvatar and vNoNetwork are taken as plain View, so their classes are not checked.
    target.llEmpty = Utils.findRequiredView(source, 2131297097, "field 'llEmpty'");
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131298034, "field 'tvMsg'", TextView.class);
    target.ivAvatar = Utils.findRequiredView(source, 2131296940, "field 'ivAvatar'");
    target.vNoNetwork = Utils.findRequiredView(source, 2131298044, "field 'vNoNetwork'");
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.llEmpty = null;
    target.tvMsg = null;
    target.ivAvatar = null;
    target.vNoNetwork = null;
  }
}
