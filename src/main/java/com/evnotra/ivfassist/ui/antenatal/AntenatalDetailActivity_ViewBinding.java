/*
 * Binds an AntenatalDetailActivity to a view tree: the constructor assigns three required text
 * views to the activity's fields and sends debounced clicks on the look-all view to
 * onTvLookAllClicked; unbind clears those fields and the listener once, then calls the base
 * unbind. There is no single-argument constructor, so callers supply the source view.
 */
package com.evnotra.ivfassist.ui.antenatal;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class AntenatalDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private AntenatalDetailActivity target;

  private View viewLookAll;

  public AntenatalDetailActivity_ViewBinding(AntenatalDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A single View local is reused so the clicked view can also be kept in viewLookAll for
    // unbind.
    View view;
    target.tvAntenatalPoint = Utils.findRequiredViewAsType(source, R.id.tv_antenatal_point, "field 'tvAntenatalPoint'", TextView.class);
    target.tvAntenatalSubject = Utils.findRequiredViewAsType(source, R.id.tv_antenatal_subject, "field 'tvAntenatalSubject'", TextView.class);
    target.tvAntenatalTips = Utils.findRequiredViewAsType(source, R.id.tv_antenatal_tips, "field 'tvAntenatalTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_all, "method 'onTvLookAllClicked'");
    viewLookAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLookAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AntenatalDetailActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvAntenatalPoint = null;
    target.tvAntenatalSubject = null;
    target.tvAntenatalTips = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    viewLookAll.setOnClickListener(null);
    viewLookAll = null;

    super.unbind();
  }
}
