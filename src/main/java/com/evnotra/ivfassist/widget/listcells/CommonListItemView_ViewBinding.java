/*
 * Wires a list cell's child views into the target's fields and routes taps on five of them to the
 * target's handler methods. The constructor finds each view in the source view and casts it to the
 * field's type. For clickable views it also keeps the raw View in a private field so unbind can
 * detach the listener later. unbind nulls every field on the target and then removes the five
 * listeners, which capture the target. The binder is single use: bind once, unbind once.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.vote.VoteView;

public class CommonListItemView_ViewBinding implements Unbinder {
  private CommonListItemView target;

  /**
   * Kept only so unbind can clear this view's listener, and the same holds for the four View
   * fields below.
   */
  private View tvCategoryView;

  private View tvViewView;

  private View rlCommentView;

  private View rlLikeView;

  private View tvCloseView;

  public CommonListItemView_ViewBinding(CommonListItemView target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same View can be cast for
    // the field and also receive its listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Unlike the other ids, this one is taken from another package's R class, so the layout's
    // title view must carry that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivSingleSmall = Utils.findRequiredViewAsType(source, R.id.iv_single_small, "field 'ivSingleSmall'", ImageView.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'doTvCategoryClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    // The debouncing listener ignores further taps until its posted re-enable runs on the main
    // thread, so a quick double tap reaches doTvCategoryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doTvCategoryClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'onTvViewClicked'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    tvViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onTvCommentClicked'");
    target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCommentClicked(v);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onTvLikeClicked'");
    target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLikeClicked(v);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tv_view_all, "field 'tvViewAll'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.vvVote = Utils.findRequiredViewAsType(source, R.id.vv_vote, "field 'vvVote'", VoteView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", FrameLayout.class);
    // Bound without a type check, so llBottom receives a plain View.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'doClickRight'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Unlike the other four handlers, doClickRight takes no argument, so the clicked view is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickRight();
      }
    });
    // ivEssence and ivCloseEssence get no listener here, and unbind only nulls them.
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);
    target.ivCloseEssence = Utils.findRequiredViewAsType(source, R.id.iv_close_essence, "field 'ivCloseEssence'", ImageView.class);
    target.llMedalContainer = Utils.findRequiredViewAsType(source, R.id.ll_medal_container, "field 'llMedalContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonListItemView target = this.target;
    // A repeated unbind fails here because the first call already nulled this field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivHead = null;
    target.llTags = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llImgs = null;
    target.ivBig = null;
    target.ivSingleSmall = null;
    target.tvCategory = null;
    target.tvView = null;
    target.rlComment = null;
    target.tvComment = null;
    target.rlLike = null;
    target.tvLike = null;
    target.tvViewAll = null;
    target.tvCommentCount = null;
    target.tvLikeCount = null;
    target.vvVote = null;
    target.line = null;
    target.llBottom = null;
    target.tvClose = null;
    target.ivEssence = null;
    target.ivCloseEssence = null;
    target.llMedalContainer = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener holds the target
    // captured in the constructor, so without this step the views would keep referencing the
    // target and could still call its handlers.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvViewView.setOnClickListener(null);
    tvViewView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
