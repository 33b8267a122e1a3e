/*
 * Looks up the child views of a reply row by resource id inside a root view, stores them into the
 * matching fields of a ReplyItemView, and later nulls them again. The constructor does every
 * lookup in one pass. unbind is the single reverse step and runs only once per binding.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.widget.listcells.CommonItemHeaderView;

public class ReplyItemView_ViewBinding implements Unbinder {
  private ReplyItemView target;

  /**
   * Every lookup is required. If source lacks an id, the library throws IllegalStateException
   * naming the field from the description string, so a layout that drops a view fails here at
   * construction.
   */
  public ReplyItemView_ViewBinding(ReplyItemView target, View source) {
    this.target = target;

    // The typed lookup also throws IllegalStateException if the view under that id is not a
    // CommonItemHeaderView.
    target.civ1 = Utils.findRequiredViewAsType(source, R.id.civ1, "field 'civ1'", CommonItemHeaderView.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    target.llPostMain = Utils.findRequiredViewAsType(source, R.id.ll_post_main, "field 'llPostMain'", LinearLayout.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // This is a plain View lookup with no cast, so any widget type under ll_wechat_notify is
    // accepted.
    target.llWeChatNotify = Utils.findRequiredView(source, R.id.ll_wechat_notify, "field 'llWeChatNotify'");
    target.notifySwitch = Utils.findRequiredViewAsType(source, R.id.notifySwitch, "field 'notifySwitch'", SwitchCompat.class);
    target.llMood = Utils.findRequiredViewAsType(source, R.id.ll_mood, "field 'llMood'", LinearLayout.class);
    target.ivMood = Utils.findRequiredViewAsType(source, R.id.iv_mood, "field 'ivMood'", ImageView.class);
    target.tvMood = Utils.findRequiredViewAsType(source, R.id.tv_mood, "field 'tvMood'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyItemView target = this.target;
    // Reading this.target and nulling it before touching the fields makes a second unbind throw
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ1 = null;
    target.tvQuote = null;
    target.llPostMain = null;
    target.rvPic = null;
    target.llReply = null;
    target.tvTime = null;
    target.tvReply = null;
    target.tvEdit = null;
    target.llWeChatNotify = null;
    target.notifySwitch = null;
    target.llMood = null;
    target.ivMood = null;
    target.tvMood = null;
  }
}
