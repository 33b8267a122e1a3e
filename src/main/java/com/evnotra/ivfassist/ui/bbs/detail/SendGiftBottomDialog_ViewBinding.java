/*
 * Wires a gift-sending bottom dialog. Three display views are fetched into the dialog's fields,
 * and three tap targets (close, WeChat, Alipay) are routed to its handler methods. Each tapped
 * view is also kept in a private field so that unbind can detach its listener. The constructor
 * must run before unbind, and unbind runs only once.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class SendGiftBottomDialog_ViewBinding implements Unbinder {
  private SendGiftBottomDialog target;

  /**
   * Held only so that unbind can remove the listener set on it; the dialog itself has no field for
   * this view or the two below.
   */
  private View alipayView;

  private View wechatView;

  private View closeView;

  public SendGiftBottomDialog_ViewBinding(final SendGiftBottomDialog target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
    closeView = view;
    // The debouncing listener drops a click that arrives before the library re-enables clicks on
    // the next main-thread pass, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onTvWechatClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWechatClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onTvAlipayClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAlipayClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendGiftBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvPrice = null;

    // The anonymous listeners capture target, so they are removed to stop these views from still
    // pointing back at the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
