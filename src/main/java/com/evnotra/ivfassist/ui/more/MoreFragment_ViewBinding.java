/*
 * Connects a MoreFragment to its layout through thirteen view fields: the coordinator root, header
 * images, app bar, two tab layouts, a view pager and text labels. It also wires four tap targets.
 * Two separate views both go to onEditDataClick, and the others go to onBtnDiaryClick and
 * onBtnBillClick. unbind nulls the fields and detaches all four listeners, and there is no base
 * binding to release.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and later calls treat that as already cleared.
   */
  private MoreFragment target;

  /**
   * Kept only so unbind can remove the listener, since the fragment has no field for these four
   * views.
   */
  private View firstEditDataView;

  private View secondEditDataView;

  private View diaryView;

  private View billView;

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, 2131297505, "field 'rootView'", CoordinatorLayout.class);
    target.ivHeadSetting = Utils.findRequiredViewAsType(source, 2131296972, "field 'ivHeadSetting'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, 2131296968, "field 'ivHead'", ImageView.class);
    target.ablHead = Utils.findRequiredViewAsType(source, 2131296285, "field 'ablHead'", AppBarLayout.class);
    // tlMore and tlTop are separate XTabLayout instances looked up by different ids.
    target.tlMore = Utils.findRequiredViewAsType(source, 2131297692, "field 'tlMore'", XTabLayout.class);
    target.vpMore = Utils.findRequiredViewAsType(source, 2131298275, "field 'vpMore'", ViewPager.class);
    target.guideView = Utils.findRequiredViewAsType(source, 2131297463, "field 'guideView'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, 2131297490, "field 'rlTop'", RelativeLayout.class);
    target.tlTop = Utils.findRequiredViewAsType(source, 2131297693, "field 'tlTop'", XTabLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, 2131296829, "field 'ibBack'", ImageButton.class);
    target.tvUname = Utils.findRequiredViewAsType(source, 2131298160, "field 'tvUname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, 2131297919, "field 'tvDesc'", TextView.class);
    // btnYanJiuSheng is bound as a plain View, so its concrete class is not checked.
    target.btnYanJiuSheng = Utils.findRequiredView(source, 2131296508, "field 'btnYanJiuSheng'");
    View view;
    // Each clickable view is found without a fragment field, and this local is reused for all four
    // lookups.
    view = Utils.findRequiredView(source, 2131296482, "method 'onEditDataClick'");
    firstEditDataView = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDataClick(v);
      }
    });
    // This second view also calls onEditDataClick, and passing v lets the handler see which of the
    // two was tapped.
    view = Utils.findRequiredView(source, 2131298217, "method 'onEditDataClick'");
    secondEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDataClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296481, "method 'onBtnDiaryClick'");
    diaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDiaryClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296473, "method 'onBtnBillClick'");
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBillClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivHeadSetting = null;
    target.ivHead = null;
    target.ablHead = null;
    target.tlMore = null;
    target.vpMore = null;
    target.guideView = null;
    target.rlTop = null;
    target.tlTop = null;
    target.ibBack = null;
    target.tvUname = null;
    target.tvDesc = null;
    target.btnYanJiuSheng = null;

    // Clearing each listener before dropping the view reference means the views no longer hold the
    // anonymous classes that point at the fragment.
    firstEditDataView.setOnClickListener(null);
    firstEditDataView = null;
    secondEditDataView.setOnClickListener(null);
    secondEditDataView = null;
    diaryView.setOnClickListener(null);
    diaryView = null;
    billView.setOnClickListener(null);
    billView = null;
  }
}
