/*
 * Finds the title row and the topic RecyclerView in the source view and stores them in the
 * target's fields. unbind nulls both and throws if called twice. No listeners are set, so
 * unbinding only clears references.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

/**
 * @see TopicItemView
 */
public class TopicItemView_ViewBinding implements Unbinder {
  private TopicItemView target;

  public TopicItemView_ViewBinding(TopicItemView target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rcvTopic = Utils.findRequiredViewAsType(source, R.id.rcv_topic, "field 'rcvTopic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rcvTopic = null;
  }
}
