/*
 * Binds HomeMoreFragment's RecyclerView rv1 with Butter Knife when constructed and nulls it on
 * unbind.
 */
package com.evnotra.ivfassist.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class HomeMoreFragment_ViewBinding implements Unbinder {
  private HomeMoreFragment target;

  public HomeMoreFragment_ViewBinding(HomeMoreFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if source has no rv1 or it is not a RecyclerView, so the
    // fragment's layout must contain it.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
  }
}
