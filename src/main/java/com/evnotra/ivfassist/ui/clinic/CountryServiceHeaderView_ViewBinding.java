/*
 * Looks up the entry row and the auto-scrolling ad view for a CountryServiceHeaderView, and clears
 * both in unbind. No click handlers are set here, so unbind only nulls the fields.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.AutoScrollADDisplayer;

public class CountryServiceHeaderView_ViewBinding implements Unbinder {
  private CountryServiceHeaderView target;

  public CountryServiceHeaderView_ViewBinding(CountryServiceHeaderView target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is absent or the view has another
    // type.
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'llEnter'", LinearLayout.class);
    target.adDisplayer = Utils.findRequiredViewAsType(source, R.id.adDisplayer, "field 'adDisplayer'", AutoScrollADDisplayer.class);
  }

  @Override
  public void unbind() {
    CountryServiceHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEnter = null;
    target.adDisplayer = null;
  }
}
