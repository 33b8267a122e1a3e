/*
 * Binds a FavoriteListActivity's list, its no-network panel and its empty panel. Taps on the
 * no-network panel go to doClickRefresh, so that panel also works as the refresh button. unbind
 * nulls every bound field, detaches the listener and then lets the base binding clean up.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FavoriteListActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private FavoriteListActivity target;

  private View noNetworkView;

  public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lrvFavoriteList = Utils.findRequiredViewAsType(source, 2131297169, "field 'lrvFavoriteList'", LRecyclerView.class);
    View view;
    // The same view fills the llNoNetwork field and gets the click listener, so one lookup serves
    // both roles.
    view = Utils.findRequiredView(source, 2131297112, "field 'llNoNetwork' and method 'doClickRefresh'");
    target.llNoNetwork = view;
    noNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickRefresh();
      }
    });
    target.llNoPraise = Utils.findRequiredView(source, 2131297114, "field 'llNoPraise'");
  }

  @Override
  public void unbind() {
    FavoriteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrvFavoriteList = null;
    target.llNoNetwork = null;
    target.llNoPraise = null;

    // Detaching the listener drops the view's reference back to the activity.
    noNetworkView.setOnClickListener(null);
    noNetworkView = null;

    super.unbind();
  }
}
