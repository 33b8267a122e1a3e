/*
 * Connects a VoteItemView to the views inside its inflated layout. The constructor finds each
 * required view by id and stores it in the matching field on the target; the view, comment and
 * like views also get click listeners that call the target's handler methods. unbind reverses this
 * by clearing those fields and listeners, and must be called at most once.
 */
package com.evnotra.ivfassist.widget.listcells;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.vote.VoteView;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.lib.utilandview.view.RatioImageView;

public class VoteItemView_ViewBinding<T extends VoteItemView> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View tvViewButton;

  private View tvCommentButton;

  private View tvLikeButton;

  @UiThread
  public VoteItemView_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.cihv1 = Utils.findRequiredViewAsType(source, R.id.cihv_1, "field 'cihv1'", CommonItemHeaderView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", RatioImageView.class);
    target.vvVote = Utils.findRequiredViewAsType(source, R.id.vv_vote, "field 'vvVote'", VoteView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onTvViewClicked'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", DrawableCenterTextView.class);
    tvViewButton = view;
    // A debouncing listener drops a click that follows another too closely, so a double tap does
    // not open two screens or send two like requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", DrawableCenterTextView.class);
    tvCommentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onTvLikeClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", DrawableCenterTextView.class);
    tvLikeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLikeClicked();
      }
    });
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than failing later on the cleared button
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cihv1 = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivBig = null;
    target.vvVote = null;
    target.tvView = null;
    target.tvComment = null;
    target.tvLike = null;
    target.tvViewAll = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the cell reachable through them.
    tvViewButton.setOnClickListener(null);
    tvViewButton = null;
    tvCommentButton.setOnClickListener(null);
    tvCommentButton = null;
    tvLikeButton.setOnClickListener(null);
    tvLikeButton = null;

    this.target = null;
  }
}
