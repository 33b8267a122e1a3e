/*
 * Binds an image-preview dialog. The preview ImageView goes into the dialog's ivView field, and
 * the close and delete controls forward taps to their two handlers. unbind clears the field and
 * both listeners, and throws if called again.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class SendPostImgDialog_ViewBinding implements Unbinder {
  private SendPostImgDialog target;

  /**
   * These tap-target views are held only for unbind; the dialog has no fields for them.
   */
  private View closeView;

  private View delView;

  public SendPostImgDialog_ViewBinding(final SendPostImgDialog target, View source) {
    this.target = target;

    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseClicked();
      }
    });
    // Neither handler receives the tapped view; each control has its own handler instead.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onTvDelClicked'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendPostImgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
