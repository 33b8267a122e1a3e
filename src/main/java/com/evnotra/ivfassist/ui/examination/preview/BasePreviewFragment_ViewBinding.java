/*
 * Binds the views shared by the preview bindings that extend this class onto a
 * BasePreviewFragment, and wires its edit button to openEditor through a debounced click listener.
 * The constructor looks up each view by id in the source view and stores it straight into the
 * fragment's fields. unbind nulls those fields again and detaches the listener. Subclass bindings
 * call this constructor first and this unbind last.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class BasePreviewFragment_ViewBinding implements Unbinder {
  private BasePreviewFragment target;

  /**
   * Held so unbind can remove the click listener from the same view it was set on.
   */
  private View modifyView;

  public BasePreviewFragment_ViewBinding(final BasePreviewFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the layout has no view with that id or the view
    // has another type, so the layout must hold all of these views. The quoted text names the
    // field in that error.
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.suggestionsText = Utils.findRequiredViewAsType(source, R.id.suggestionsText, "field 'suggestionsText'", TextView.class);
    target.chartLayout = Utils.findRequiredViewAsType(source, R.id.chartLayout, "field 'chartLayout'", LinearLayout.class);
    target.costLayout = Utils.findRequiredViewAsType(source, R.id.costLayout, "field 'costLayout'", LinearLayout.class);
    target.costText = Utils.findRequiredViewAsType(source, R.id.costText, "field 'costText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    target.picList = Utils.findRequiredViewAsType(source, R.id.picList, "field 'picList'", RecyclerView.class);
    target.remarksLabel = Utils.findRequiredViewAsType(source, R.id.remarksLabel, "field 'remarksLabel'", TextView.class);
    target.remarksText = Utils.findRequiredViewAsType(source, R.id.remarksText, "field 'remarksText'", TextView.class);
    // Looked up once as a plain View because it serves both the editButton field and the click
    // listener; the cast below reuses it.
    modifyView = Utils.findRequiredView(source, R.id.editButton, "field 'editButton' and method 'openEditor'");
    target.editButton = Utils.castView(modifyView, R.id.editButton, "field 'editButton'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat taps, so openEditor runs once per burst.
    modifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's final target rather than the field, so it still
        // reaches the fragment after unbind nulls this.target. Removing the listener in unbind
        // ends that link.
        target.openEditor();
      }
    });
    target.askButton = Utils.findRequiredViewAsType(source, R.id.askButton, "field 'askButton'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.labelText1 = Utils.findRequiredViewAsType(source, R.id.labelText1, "field 'labelText1'", TextView.class);
    target.labelText2 = Utils.findRequiredViewAsType(source, R.id.labelText2, "field 'labelText2'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.suggestionsText = null;
    target.chartLayout = null;
    target.costLayout = null;
    target.costText = null;
    target.nameText = null;
    target.resultText = null;
    target.picList = null;
    target.remarksLabel = null;
    target.remarksText = null;
    target.editButton = null;
    target.askButton = null;
    target.scrollView = null;
    target.labelText1 = null;
    target.labelText2 = null;

    // Runs after the target check, so a repeated unbind never reaches this point with modifyView
    // already null.
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
