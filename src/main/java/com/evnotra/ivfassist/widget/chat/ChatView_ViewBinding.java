/*
 * Fills ten fields of a ChatView with required views found in the source view, casting each to its
 * declared type, and nulls them all again in unbind. No listeners are attached, so the binding
 * holds no view references of its own.
 */
package com.evnotra.ivfassist.widget.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatView_ViewBinding implements Unbinder {
  private ChatView target;

  public ChatView_ViewBinding(ChatView target, View source) {
    this.target = target;

    // A missing id or a wrong type makes the constructor throw IllegalStateException naming the
    // field, and the fields after it stay unset.
    target.tvTime = Utils.findRequiredViewAsType(source, 2131298143, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, 2131296940, "field 'ivAvatar'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131297895, "field 'tvContent'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, 2131296950, "field 'ivContent'", ImageView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, 2131297077, "field 'llAudio'", LinearLayout.class);
    // btnAudio must be an LCIMPlayButton or a subclass of it; any other view with this id fails
    // the cast.
    target.btnAudio = Utils.findRequiredViewAsType(source, 2131296470, "field 'btnAudio'", LCIMPlayButton.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, 2131297862, "field 'tvAudio'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, 2131296757, "field 'statusLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131297307, "field 'progressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, 2131296963, "field 'errorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatView target = this.target;
    // unbind is single use: on a second call target is already null and it throws instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivAvatar = null;
    target.tvContent = null;
    target.ivContent = null;
    target.llAudio = null;
    target.btnAudio = null;
    target.tvAudio = null;
    target.statusLayout = null;
    target.progressBar = null;
    target.errorView = null;
  }
}
