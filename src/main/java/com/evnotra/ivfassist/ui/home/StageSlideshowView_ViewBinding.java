/*
 * Fills the tab strip and pager fields of a StageSlideshowView with views found by id in the given
 * source, failing if either is absent or of the wrong type, and clears them again on unbind.
 */
package com.evnotra.ivfassist.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class StageSlideshowView_ViewBinding<T extends StageSlideshowView> implements Unbinder {
  protected T target;

  @UiThread
  public StageSlideshowView_ViewBinding(T target, View source) {
    this.target = target;

    target.pts1 = Utils.findRequiredViewAsType(source, R.id.tl1, "field 'pts1'", TabLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'vp1'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pts1 = null;
    target.vp1 = null;

    this.target = null;
  }
}
