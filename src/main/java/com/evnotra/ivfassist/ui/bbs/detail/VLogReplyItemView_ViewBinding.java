/*
 * Fills the six child-view fields of a VLogReplyItemView from its layout in one constructor pass
 * and clears them on unbind. No click handlers are attached, so nothing beyond the fields needs
 * releasing.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.CircleImageView;

public class VLogReplyItemView_ViewBinding implements Unbinder {
  private VLogReplyItemView target;

  public VLogReplyItemView_ViewBinding(VLogReplyItemView target, View source) {
    this.target = target;

    // civHead must be the library's CircleImageView; any other view class under civ_head makes the
    // typed lookup throw IllegalStateException.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    target.llPostMain = Utils.findRequiredViewAsType(source, R.id.ll_post_main, "field 'llPostMain'", LinearLayout.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VLogReplyItemView target = this.target;
    // This throws on a second call, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvQuote = null;
    target.llPostMain = null;
    target.llReply = null;
  }
}
