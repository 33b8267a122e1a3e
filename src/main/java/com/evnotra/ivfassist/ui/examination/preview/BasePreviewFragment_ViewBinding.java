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

/**
 * Binds the views shared by every preview fragment, plus the modify click handler. Subclass
 * bindings call this constructor first and this unbind last.
 */
public class BasePreviewFragment_ViewBinding implements Unbinder {
  private BasePreviewFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View modifyView;

  public BasePreviewFragment_ViewBinding(final BasePreviewFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReportEx = Utils.findRequiredViewAsType(source, R.id.tv_reportEX, "field 'tvReportEx'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llCost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'llCost'", LinearLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvRemarks1 = Utils.findRequiredViewAsType(source, R.id.tv_remarks1, "field 'tvRemarks1'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    // Looked up once as a plain View because it serves both the tvModify field and the click
    // listener; the cast below reuses it.
    modifyView = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(modifyView, R.id.tv_modify, "field 'tvModify'", TextView.class);
    // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst.
    modifyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.tvCkName = Utils.findRequiredViewAsType(source, R.id.tv_ck_name, "field 'tvCkName'", TextView.class);
    target.tvCkResult = Utils.findRequiredViewAsType(source, R.id.tv_ck_result, "field 'tvCkResult'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePreviewFragment target = this.target;
    // A null target marks bindings as already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvReportEx = null;
    target.llTime = null;
    target.llCost = null;
    target.tvCost = null;
    target.tvName = null;
    target.tvResult = null;
    target.rvImg = null;
    target.tvRemarks1 = null;
    target.tvRemarks = null;
    target.tvModify = null;
    target.tvCall = null;
    target.sv = null;
    target.tvCkName = null;
    target.tvCkResult = null;

    // Detaching the listener drops the anonymous class's captured reference to the fragment.
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
