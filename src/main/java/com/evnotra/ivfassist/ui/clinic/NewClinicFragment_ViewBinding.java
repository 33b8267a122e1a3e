/*
 * Binds a NewClinicFragment's tab layout, pager, top view and note text, and forwards note taps to
 * clickNote. The tab layout id is read from com.aliyun.vodplayer.R, while the other ids come from
 * the app's R. Each id must be in the fragment's layout, or binding throws.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

public class NewClinicFragment_ViewBinding implements Unbinder {
  private NewClinicFragment target;

  private View tvNoteView;

  public NewClinicFragment_ViewBinding(final NewClinicFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", ViewPager.class);
    target.vTopView = Utils.findRequiredView(source, R.id.v_top_view, "field 'vTopView'");
    // tv_note is both a field and a click source, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'clickNote'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickNote takes no arguments, so the tapped view is not passed on.
        target.clickNote();
      }
    });
  }

  @Override
  public void unbind() {
    NewClinicFragment target = this.target;
    // Because target is cleared before the fields, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp1 = null;
    target.vTopView = null;
    target.tvNote = null;

    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
  }
}
