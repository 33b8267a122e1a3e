package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Same bindings as the hysteroscope edit binding, with the same ids, on a different fragment type.
 */
public class RadiographyEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private RadiographyEditFragment fragment6;

  private View confirmView;

  public RadiographyEditFragment_ViewBinding(final RadiographyEditFragment fragment6, View view) {
    super(fragment6, view);

    this.fragment6 = fragment6;

    fragment6.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment6.llOtherResult = Utils.findRequiredViewAsType(view, 2131297118, "field 'llOtherResult'", LinearLayout.class);
    confirmView = Utils.findRequiredView(view, 2131297129, "method 'onViewClicked'");
    // The confirm click calls the no-argument onViewClicked, so the handler cannot see which view
    // fired.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment6.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RadiographyEditFragment fragment6 = this.fragment6;
    if (fragment6 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment6 = null;

    fragment6.tvSelectResult = null;
    fragment6.llOtherResult = null;

    // Detach before dropping the reference; super.unbind afterwards handles the base time and save
    // listeners.
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
