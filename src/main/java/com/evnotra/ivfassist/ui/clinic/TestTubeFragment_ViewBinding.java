/*
 * Binds a TestTubeFragment's material tab layout, sort button and pager, and forwards sort taps
 * with the tapped view. The tab layout id comes from com.aliyun.vodplayer.R, while the sort button
 * and pager use the app's R.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.google.android.material.tabs.TabLayout;

public class TestTubeFragment_ViewBinding implements Unbinder {
  private TestTubeFragment target;

  /**
   * This is the same view object the sortButton field holds, kept so that unbind can clear its
   * listener.
   */
  private View ibShowView;

  public TestTubeFragment_ViewBinding(final TestTubeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The sort button is stored as an ImageButton and also passes the tapped view to onSortClick.
    view = Utils.findRequiredView(source, R.id.image_button_3, "field 'sortButton' and method 'onSortClick'");
    target.sortButton = Utils.castView(view, R.id.image_button_3, "field 'sortButton'", ImageButton.class);
    ibShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSortClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_4, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestTubeFragment target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.sortButton = null;
    target.viewPager = null;

    // The listener captures target, so it is removed to release the fragment.
    ibShowView.setOnClickListener(null);
    ibShowView = null;
  }
}
