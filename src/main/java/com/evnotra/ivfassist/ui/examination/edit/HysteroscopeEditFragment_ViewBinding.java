/*
 * Extends the shared edit-fragment binding with a result text, another result layout and a third
 * click target. The base constructor runs first, so the time and delete views already route to
 * onViewClick(View) before this one is wired.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HysteroscopeEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private HysteroscopeEditFragment fragment4;

  private View confirmView;

  public HysteroscopeEditFragment_ViewBinding(final HysteroscopeEditFragment fragment4, View view) {
    super(fragment4, view);

    this.fragment4 = fragment4;

    fragment4.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment4.llOtherResult = Utils.findRequiredViewAsType(view, 2131297118, "field 'llOtherResult'", LinearLayout.class);
    // This view calls onViewClicked() with no argument, unlike the base views, so the fragment
    // learns nothing about which view was tapped.
    confirmView = Utils.findRequiredView(view, 2131297129, "method 'onViewClicked'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment4.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HysteroscopeEditFragment fragment4 = this.fragment4;
    if (fragment4 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment4 = null;

    fragment4.tvSelectResult = null;
    fragment4.llOtherResult = null;

    // Detached here; the base listeners are removed afterward in super.unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
