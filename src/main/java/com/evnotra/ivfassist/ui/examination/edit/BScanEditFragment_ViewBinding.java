/*
 * Extends the shared edit-fragment binding with BScanEditFragment's own views: result and stage
 * texts, their layouts, a unit list and an extra tips input. The base constructor runs first and
 * binds the common date, number, text, picture, amount and remarks views, along with their click
 * handling, on the same root. unbind reverses the order, clearing the subclass fields first and
 * then calling super.unbind.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class BScanEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  /**
   * Holds the same fragment as the base binding, typed as BScanEditFragment so the subclass fields
   * can be reached.
   */
  private BScanEditFragment fragment2;

  public BScanEditFragment_ViewBinding(BScanEditFragment fragment2, View view) {
    super(fragment2, view);

    this.fragment2 = fragment2;

    fragment2.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment2.tvStage = Utils.findRequiredViewAsType(view, 2131298118, "field 'tvStage'", TextView.class);
    fragment2.llStage = Utils.findRequiredViewAsType(view, 2131297133, "field 'llStage'", LinearLayout.class);
    fragment2.rvUnit = Utils.findRequiredViewAsType(view, 2131297529, "field 'rvUnit'", RecyclerView.class);
    fragment2.tvSelectTips = Utils.findRequiredViewAsType(view, 2131298107, "field 'tvSelectTips'", TextView.class);
    fragment2.llTips = Utils.findRequiredViewAsType(view, 2131297143, "field 'llTips'", LinearLayout.class);
    fragment2.etOtherTips = Utils.findRequiredViewAsType(view, 2131296713, "field 'etOtherTips'", EditText.class);
    fragment2.llOtherResult = Utils.findRequiredViewAsType(view, 2131297119, "field 'llOtherResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BScanEditFragment fragment2 = this.fragment2;
    // A repeated unbind throws here, before super.unbind runs its own check.
    if (fragment2 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment2 = null;

    fragment2.tvSelectResult = null;
    fragment2.tvStage = null;
    fragment2.llStage = null;
    fragment2.rvUnit = null;
    fragment2.tvSelectTips = null;
    fragment2.llTips = null;
    fragment2.etOtherTips = null;
    fragment2.llOtherResult = null;

    super.unbind();
  }
}
