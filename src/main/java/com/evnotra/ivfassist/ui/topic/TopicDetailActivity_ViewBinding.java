/*
 * Binds the topic detail screen's list and send-post image button onto the activity and calls
 * sendPost on a debounced tap. The base activity binding runs first. unbind clears the fields and
 * the listener before the base unbind runs.
 */
package com.evnotra.ivfassist.ui.topic;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TopicDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private TopicDetailActivity target;

  /**
   * Holds the button view so unbind can remove its click listener.
   */
  private View viewIbSendPost;

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297166, "field 'lrv1'", LRecyclerView.class);
    View view;
    // The button is found once as a plain View and then cast to ImageButton, so the same reference
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, 2131296843, "field 'ibSendPost' and method 'sendPost'");
    target.ibSendPost = Utils.castView(view, 2131296843, "field 'ibSendPost'", ImageButton.class);
    viewIbSendPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since sendPost takes no arguments.
        target.sendPost();
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.ibSendPost = null;

    viewIbSendPost.setOnClickListener(null);
    viewIbSendPost = null;

    super.unbind();
  }
}
