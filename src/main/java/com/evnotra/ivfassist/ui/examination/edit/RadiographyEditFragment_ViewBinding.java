package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

/**
 * Same views as the hysteroscope edit fragment binds, with the same ids, on a different fragment type.
 */
public class RadiographyEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private RadiographyEditFragment fragment6;

  private View confirmView;

  public RadiographyEditFragment_ViewBinding(final RadiographyEditFragment fragment6, View view) {
    super(fragment6, view);

    this.fragment6 = fragment6;

    fragment6.resultText = Utils.findRequiredViewAsType(view, R.id.result_text, "field 'resultText'", TextView.class);
    fragment6.customInputLayout = Utils.findRequiredViewAsType(view, R.id.custom_input_layout, "field 'customInputLayout'", LinearLayout.class);
    confirmView = Utils.findRequiredView(view, R.id.picker_layout, "method 'showReportPicker'");
    // The result row's click opens the report picker.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment6.showReportPicker();
      }
    });
  }

  @Override
  public void unbind() {
    RadiographyEditFragment fragment6 = this.fragment6;
    if (fragment6 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment6 = null;

    fragment6.resultText = null;
    fragment6.customInputLayout = null;

    // Detach before dropping the reference; super.unbind afterwards handles the base time and delete
    // listeners.
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
