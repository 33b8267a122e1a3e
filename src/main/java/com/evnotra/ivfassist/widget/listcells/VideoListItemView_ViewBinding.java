/*
 * Binds a video list cell: the constructor finds each child view in the source, including a play
 * icon and a player view, and assigns them to the target's fields. It also attaches debounced
 * click listeners to five of them that call the target's handlers, and keeps those raw views here
 * so unbind can detach them. unbind must follow construction exactly once. It nulls all
 * twenty-four target fields and then removes the listeners.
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

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.vote.VoteView;

public class VideoListItemView_ViewBinding implements Unbinder {
  private VideoListItemView target;

  /**
   * These five views are held only so unbind can clear their click listeners.
   */
  private View tvCategoryView;

  private View tvViewView;

  private View rlCommentView;

  private View rlLikeView;

  private View tvCloseView;

  public VideoListItemView_ViewBinding(VideoListItemView target, View source) {
    this.target = target;

    // Clickable views are found untyped into this variable, cast for the field, then given a
    // listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The title id comes from another package's R class rather than the app's own, so a layout
    // change must keep that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSingleSmall = Utils.findRequiredViewAsType(source, R.id.iv_single_small, "field 'ivSingleSmall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'doTvCategoryClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    // DebouncingOnClickListener drops further taps until its posted re-enable runs on the main
    // thread, so a double tap on the category calls the handler once.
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
    // Taps go to the whole comment row, not to the tvComment text found just after it.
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
    // llBottom is looked up without a type cast, so any View type satisfies it.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'doClickRight'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // doClickRight is called without the view, unlike the other four handlers.
        target.doClickRight();
      }
    });
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);
    target.ivCloseEssence = Utils.findRequiredViewAsType(source, R.id.iv_close_essence, "field 'ivCloseEssence'", ImageView.class);
    // The player view is bound last. As with every lookup, a missing id or wrong type throws and
    // leaves the earlier fields and listeners already set.
    target.vodPlayerView = Utils.findRequiredViewAsType(source, R.id.vodPlayerView, "field 'vodPlayerView'", AliyunVodPlayerView.class);
  }

  @Override
  public void unbind() {
    VideoListItemView target = this.target;
    // Nulling this.target on the first call makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivHead = null;
    target.llTags = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvContent = null;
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
    target.ivPlay = null;
    target.tvClose = null;
    target.ivEssence = null;
    target.ivCloseEssence = null;
    target.vodPlayerView = null;

    // Each listener captured the target in the constructor, so detaching them is what stops these
    // views from holding and calling into an unbound target.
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
