/*
 * Binds a number picker, a title and two text buttons of a CommonListFragment. The cancel and
 * confirm views both send clicks to the same onClick(View) and pass the clicked view along, so
 * that one method handles both. unbind nulls the four fields and detaches both listeners.
 */
package com.evnotra.ivfassist.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public class CommonListFragment_ViewBinding implements Unbinder {
  private CommonListFragment target;

  private View viewCancel;

  private View viewConfirm;

  public CommonListFragment_ViewBinding(final CommonListFragment target, View source) {
    this.target = target;

    View view;
    // The picker must be the imported NumberPicker class; a platform NumberPicker with this id
    // would fail the cast.
    target.mBirthWeekPicker = Utils.findRequiredViewAsType(source, 2131296435, "field 'mBirthWeekPicker'", NumberPicker.class);
    // This view both fills mTvCancel and gets a listener, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, 2131297876, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, 2131297876, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Confirm goes to the same onClick as cancel; only the View argument differs between the two.
    view = Utils.findRequiredView(source, 2131297894, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, 2131297894, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthWeekPicker = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mTvTitle = null;

    // viewCancel and viewConfirm point at the same views as mTvCancel and mTvConfirm, which are
    // already null, so these copies are what let the listeners be removed.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
