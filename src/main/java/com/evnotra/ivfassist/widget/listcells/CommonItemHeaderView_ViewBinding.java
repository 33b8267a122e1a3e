/*
 * Looks up the seven child views of a header cell in the given source view and stores them in the
 * target's fields, and unbind clears them again. Binding must happen once per inflated layout, and
 * unbind may follow only once.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.CircleImageView;

public class CommonItemHeaderView_ViewBinding implements Unbinder {
  private CommonItemHeaderView target;

  public CommonItemHeaderView_ViewBinding(CommonItemHeaderView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field name if the id is missing or the
    // view has another type, so the layout must contain all seven.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.ivLz = Utils.findRequiredViewAsType(source, R.id.iv_lz, "field 'ivLz'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonItemHeaderView target = this.target;
    // A second unbind finds the field already nulled and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.ivLz = null;
    target.tvName = null;
    target.tvStage = null;
    target.tvRight = null;
    target.ibMore = null;
    target.llTags = null;
  }
}
