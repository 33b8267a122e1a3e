/*
 * Binds a list view, an empty-state text and a no-network container onto the view, with a
 * debounced tap on that container calling noNetWork. It implements Unbinder directly, so unbind
 * has no base binding to call.
 */
package com.evnotra.ivfassist.ui.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TopicListItemView_ViewBinding implements Unbinder {
  private TopicListItemView target;

  private View viewLlNoNetwork;

  public TopicListItemView_ViewBinding(final TopicListItemView target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297166, "field 'lrv1'", LRecyclerView.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, 2131298049, "field 'tvNothing'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131297112, "field 'llNoNetwork' and method 'noNetWork'");
    // llNoNetwork is kept as a plain View with no cast, since only its click is used.
    target.llNoNetwork = view;
    viewLlNoNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noNetWork();
      }
    });
  }

  @Override
  public void unbind() {
    TopicListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.lrv1 = null;
    target.tvNothing = null;
    target.llNoNetwork = null;

    viewLlNoNetwork.setOnClickListener(null);
    viewLlNoNetwork = null;
  }
}
