/*
 * Binds R.layout.l_video_list_item, whose views are added directly into the given parent for one
 * feed row. inflate attaches them and runs bind on that parent. bind then looks up 25 required
 * views below it, covering header, body, media, poll, tags and footer. It returns a binding
 * holding the parent as root, or throws naming the first id in lookup order that matched nothing.
 * getRoot therefore returns the caller's parent, not a view this class created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.vote.VoteView;

/**
 * Binds R.layout.l_video_list_item, inflated into its parent: a feed row with author header,
 * title and text, a video player or cover, a poll, and the comment/like footer.
 */
public final class VideoListItemBinding implements ViewBinding {
  /**
   * Typed ViewGroup because bind casts whatever view it is given. A plain View passed to bind
   * fails that cast only after all 25 lookups succeed.
   */
  @NonNull
  private final ViewGroup rootView;

  /**
   * Filled from R.id.ll_comment_layout.
   */
  @NonNull
  public final LinearLayout commentLayout;

  /**
   * Filled from R.id.ll_content_layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from R.id.iv_essence_home. It is separate from essenceView below, which uses
   * R.id.iv_essence.
   */
  @NonNull
  public final ImageView essenceHomeView;

  @NonNull
  public final ImageView essenceView;

  /**
   * Filled from R.id.ll_bottom, not an id named after footer.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Filled from R.id.fl_image_layout and typed FrameLayout.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Filled from R.id.iv_department.
   */
  @NonNull
  public final ImageView ivDepartment;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Filled from R.id.ll_like_layout.
   */
  @NonNull
  public final LinearLayout likeLayout;

  /**
   * Filled from R.id.vodPlayerView and typed as AliyunVodPlayerView, so the layout must declare
   * that class under this id.
   */
  @NonNull
  public final AliyunVodPlayerView playerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvComment;

  /**
   * Filled from R.id.tv_comment_increase. It is distinct from tvComment, which comes from
   * R.id.tv_comment.
   */
  @NonNull
  public final TextView tvCommentIncrease;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLike;

  /**
   * Filled from R.id.tv_like_increase. It pairs with tvLike from R.id.tv_like.
   */
  @NonNull
  public final TextView tvLikeIncrease;

  @NonNull
  public final TextView tvReadMore;

  /**
   * Filled from R.id.tv_right.
   */
  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Filled from R.id.ll_tags.
   */
  @NonNull
  public final LinearLayout userTagLayout;

  /**
   * Filled from R.id.vv_vote and typed as the app's VoteView.
   */
  @NonNull
  public final VoteView voteView;

  /**
   * Takes the 26 views in the same order as the fields. Every argument is set exactly once, and
   * none is checked here because bind has already rejected nulls.
   */
  private VideoListItemBinding(@NonNull ViewGroup rootView, @NonNull LinearLayout commentLayout, @NonNull LinearLayout contentLayout, @NonNull ImageView essenceHomeView, @NonNull ImageView essenceView, @NonNull LinearLayout footerLayout, @NonNull FrameLayout imageLayout, @NonNull ImageView ivAvatar, @NonNull ImageView ivDepartment, @NonNull ImageView ivPlay, @NonNull LinearLayout likeLayout, @NonNull AliyunVodPlayerView playerView, @NonNull TextView tvAuthor, @NonNull TextView tvCategory, @NonNull TextView tvComment, @NonNull TextView tvCommentIncrease, @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvLike, @NonNull TextView tvLikeIncrease, @NonNull TextView tvReadMore, @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull TextView tvViews, @NonNull LinearLayout userTagLayout, @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.contentLayout = contentLayout;
    this.essenceHomeView = essenceHomeView;
    this.essenceView = essenceView;
    this.footerLayout = footerLayout;
    this.imageLayout = imageLayout;
    this.ivAvatar = ivAvatar;
    this.ivDepartment = ivDepartment;
    this.ivPlay = ivPlay;
    this.likeLayout = likeLayout;
    this.playerView = playerView;
    this.tvAuthor = tvAuthor;
    this.tvCategory = tvCategory;
    this.tvComment = tvComment;
    this.tvCommentIncrease = tvCommentIncrease;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvLikeIncrease = tvLikeIncrease;
    this.tvReadMore = tvReadMore;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.userTagLayout = userTagLayout;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The row is added into parent, so parent becomes the root.
   */
  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Uses the two-argument inflate, which attaches to parent. Calling it twice on one parent adds
    // two sets of the same ids there.
    inflater.inflate(R.layout.l_video_list_item, parent);
    // Binding against the parent means every lookup searches all of its children. With two rows in
    // one parent, each lookup takes the first match in child order, so both bindings point at the
    // first row.
    return bind(parent);
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    // Each of the 25 steps stores its id before searching. A break leaves id naming the first
    // absent view, and the ids after it are never checked.
    int id;
    missingId: {
      id = R.id.ll_comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_essence_home;
      ImageView essenceHomeView = ViewBindings.findChildViewById(rootView, id);
      if (essenceHomeView == null) {
        break missingId;
      }

      id = R.id.iv_essence;
      ImageView essenceView = ViewBindings.findChildViewById(rootView, id);
      if (essenceView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The found view is assigned to a FrameLayout variable, so a view of another class under
      // fl_image_layout throws a ClassCastException here rather than breaking out.
      id = R.id.fl_image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_department;
      ImageView ivDepartment = ViewBindings.findChildViewById(rootView, id);
      if (ivDepartment == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      // A player that is present but of a different class also fails with a ClassCastException,
      // not the missing-view exception.
      id = R.id.vodPlayerView;
      AliyunVodPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_increase;
      TextView tvCommentIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIncrease == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_increase;
      TextView tvLikeIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeIncrease == null) {
        break missingId;
      }

      id = R.id.tv_read_more;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // The last two lookups run only when all 23 earlier ids were found. For example, a layout
      // lacking only vv_vote reaches this step and then breaks at the next.
      id = R.id.ll_tags;
      LinearLayout userTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (userTagLayout == null) {
        break missingId;
      }

      id = R.id.vv_vote;
      VoteView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast to ViewGroup is the last check
      // before construction.
      return new VideoListItemBinding((ViewGroup) rootView, commentLayout, contentLayout, essenceHomeView, essenceView, footerLayout, imageLayout, ivAvatar, ivDepartment, ivPlay, likeLayout, playerView, tvAuthor, tvCategory, tvComment, tvCommentIncrease, tvContent, tvDate, tvLike, tvLikeIncrease, tvReadMore, tvRight, tvTitle, tvViews, userTagLayout, voteView);
    }
    // getResourceName converts the saved id into its package:type/entry name for the message. An
    // id unknown to these resources would throw from here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
