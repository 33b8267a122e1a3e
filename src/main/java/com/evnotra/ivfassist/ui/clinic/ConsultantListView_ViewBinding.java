/*
 * Binds a ConsultantListView's result list, result text and cancel text, and sends cancel and back
 * taps to its handlers. tv_cancel is fetched once as a plain View and then cast to TextView for
 * the field, while the raw view keeps the listener. ib_back gets a listener but no field.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class ConsultantListView_ViewBinding implements Unbinder {
  private ConsultantListView target;

  private View tvCancelView;
  private View ibBackView;

  public ConsultantListView_ViewBinding(final ConsultantListView target, View source) {
    this.target = target;

    View view;
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    // castView throws at bind time if tv_cancel is not a TextView, instead of failing later inside
    // the view.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The cancel handler receives the tapped view, while onIbBackClicked takes none.
        target.onTvCancelClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onIbBackClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConsultantListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before anything else, so any later unbind throws.
    this.target = null;

    target.rl1 = null;
    target.tvResult = null;
    target.tvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
