/*
 * Binds a MyPublishFragment's header image, title and gift labels, a recycler view and a
 * nothing-to-show label. It wires two taps: one view goes to onGiftsClick and another to
 * onPublishClick. unbind nulls the five fields first, then detaches both listeners and drops the
 * views, which leaves the binding unusable.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyPublishFragment_ViewBinding implements Unbinder {
  private MyPublishFragment target;

  /**
   * giftView and newDiaryView exist only so unbind can reach the clickable views again.
   */
  private View giftView;

  private View newDiaryView;

  public MyPublishFragment_ViewBinding(final MyPublishFragment target, View source) {
    this.target = target;

    // ivHead uses the same id as MoreFragment's ivHead, and each binding searches only its own
    // source tree.
    target.ivHead = Utils.findRequiredViewAsType(source, 2131296968, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, 2131297968, "field 'tvGift'", TextView.class);
    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297166, "field 'lrv1'", LRecyclerView.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, 2131298049, "field 'tvNothing'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296937, "method 'onGiftsClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftsClick(v);
      }
    });
    // The debouncing listener lets only one of several rapid taps reach onPublishClick.
    view = Utils.findRequiredView(source, 2131298400, "method 'onPublishClick'");
    newDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.tvGift = null;
    target.lrv1 = null;
    target.tvNothing = null;

    // Removing the listener stops the view from calling into the released fragment.
    giftView.setOnClickListener(null);
    giftView = null;
    newDiaryView.setOnClickListener(null);
    newDiaryView = null;
  }
}
