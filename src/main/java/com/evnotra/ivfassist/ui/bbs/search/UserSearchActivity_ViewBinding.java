/*
 * Finds the search screen's top search widget and recycler list in the inflated layout and assigns
 * them to the activity, in addition to the bindings the base activity binding makes; unbind
 * releases them.
 */
package com.evnotra.ivfassist.ui.bbs.search;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;

public class UserSearchActivity_ViewBinding<T extends UserSearchActivity> extends SimpleBaseActivity_ViewBinding {
  private T target;

  @UiThread
  public UserSearchActivity_ViewBinding(T target, View source) {
    super(target, source);
    this.target = target;

    target.tswTop = Utils.findRequiredViewAsType(source, R.id.tsw_top, "field 'tswTop'", TopBarSearchWidget.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base bindings are released first, and then this class's two fields are cleared through
    // the target that was read beforehand.
    super.unbind();

    target.tswTop = null;
    target.rvList = null;
  }
}
