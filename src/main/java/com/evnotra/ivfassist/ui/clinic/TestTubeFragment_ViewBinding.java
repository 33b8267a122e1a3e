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

  private View ibShowView;

  public TestTubeFragment_ViewBinding(final TestTubeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // ib_show is stored as an ImageButton and also passes the tapped view to showAllTab.
    view = Utils.findRequiredView(source, R.id.ib_show, "field 'ibShow' and method 'showAllTab'");
    target.ibShow = Utils.castView(view, R.id.ib_show, "field 'ibShow'", ImageButton.class);
    ibShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAllTab(v);
      }
    });
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestTubeFragment target = this.target;
    // A second unbind throws instead of clearing already null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ibShow = null;
    target.vp1 = null;

    // Removes the listener, which holds a reference to the fragment.
    ibShowView.setOnClickListener(null);
    ibShowView = null;
  }
}
