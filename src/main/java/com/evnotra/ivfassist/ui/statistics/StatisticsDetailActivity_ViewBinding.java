/*
 * Binds the statistics detail screen's tab layout, content pager and add-cost image to the
 * activity's fields, and sends taps on that image to onIvAddCostRecordClick through a debouncing
 * listener. The constructor runs the base class binding first. unbind reverses the work: it clears
 * the fields and the listener, then hands off to the base unbind.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

public class StatisticsDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private StatisticsDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewIvAddCostRecord;

  public StatisticsDetailActivity_ViewBinding(final StatisticsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", XTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, 2131298274, "field 'mVpContent'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, 2131296938, "field 'mIvAddCostRecord' and method 'onIvAddCostRecordClick'");
    target.mIvAddCostRecord = Utils.castView(view, 2131296938, "field 'mIvAddCostRecord'", ImageView.class);
    viewIvAddCostRecord = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not start the add action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvAddCostRecordClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsDetailActivity target = this.target;
    // A second unbind call fails fast here instead of clearing the already-null fields and
    // listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mVpContent = null;
    target.mIvAddCostRecord = null;

    viewIvAddCostRecord.setOnClickListener(null);
    viewIvAddCostRecord = null;

    // The base unbind runs last, so the base binding's fields are cleared after this class's own.
    super.unbind();
  }
}
