/*
 * Binds an AskDoctorHeader's search box, doctor list, doctor frame and price texts, and routes
 * three clickable rows to the header's handlers. The constructor looks up each id in source and
 * writes the result into the header's fields. The rl_card view is both stored and clicked, while
 * rl_ask and rl_find are held here only for their listeners. unbind undoes all of it and may run
 * only once.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class AskDoctorHeader_ViewBinding implements Unbinder {
  private AskDoctorHeader target;

  /**
   * These views carry click listeners and are kept so unbind can detach them. rlAskView and
   * rlFindView have no matching field on the header.
   */
  private View rlCardView;
  private View rlAskView;
  private View rlFindView;

  public AskDoctorHeader_ViewBinding(final AskDoctorHeader target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlDoctorList = Utils.findRequiredViewAsType(source, R.id.rl_doctorList, "field 'rlDoctorList'", RecyclerView.class);
    target.flDoctors = Utils.findRequiredView(source, R.id.fl_doctors, "field 'flDoctors'");
    target.tvPirce = Utils.findRequiredViewAsType(source, R.id.tv_pirce, "field 'tvPirce'", TextView.class);
    target.tvOrginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orginPrice, "field 'tvOrginPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // The same view is both the rlCard field and a click source, so it is fetched once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onRlCardClicked'");
    target.rlCard = view;
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onRlCardClicked takes no argument, so the tapped view passed to doClick is dropped.
        target.onRlCardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask, "method 'onRlAskClicked'");
    rlAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlAskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find, "method 'onRlFindClicked'");
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlFindClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AskDoctorHeader target = this.target;
    // The first unbind sets target to null, so a second call finds it null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlDoctorList = null;
    target.flDoctors = null;
    target.tvPirce = null;
    target.tvOrginPrice = null;
    target.tvDiscount = null;
    target.rlCard = null;

    // Each anonymous listener captures target, so removing the listeners ends the views' hold on
    // the header after unbind.
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlAskView.setOnClickListener(null);
    rlAskView = null;
    rlFindView.setOnClickListener(null);
    rlFindView = null;
  }
}
