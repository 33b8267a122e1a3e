/*
 * Binds a sub-title editing dialog. A label, a counter text, a list, an input box and a delete
 * control become fields of SendPostSubTitleDialog, and the close, save and delete controls forward
 * taps to their handlers. Delete is looked up once and serves as both the tvDel field and a tap
 * target. unbind nulls the fields, detaches all three listeners, and throws on a second call.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class SendPostSubTitleDialog_ViewBinding implements Unbinder {
  private SendPostSubTitleDialog target;

  private View closeView;

  private View saveView;

  private View delView;

  public SendPostSubTitleDialog_ViewBinding(final SendPostSubTitleDialog target, View source) {
    this.target = target;

    target.tvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'tvLabelTitle'", TextView.class);
    // A single lookup feeds both the tvDel field and the delete listener. castView then checks
    // that the same view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onDeleteClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // rl1 must be a RecyclerView in the layout, or the typed lookup throws IllegalStateException.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RecyclerView.class);
    target.etSubTitle = Utils.findRequiredViewAsType(source, R.id.et_sub_title, "field 'etSubTitle'", EditText.class);
    // The close control calls confirmClose with no argument, whereas save and delete pass the
    // tapped view to their handlers.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'confirmClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendPostSubTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabelTitle = null;
    target.tvDel = null;
    target.tvCount = null;
    target.rl1 = null;
    target.etSubTitle = null;

    // Listeners are removed in the order they were set: delete, close, save.
    delView.setOnClickListener(null);
    delView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
