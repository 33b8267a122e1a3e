/*
 * Binds twenty-two required ids found under a given root, one of them wrapped as a nested
 * SwitchItemBinding. Unlike the other factories, inflate adds the layout's views straight into a
 * caller-supplied parent and then binds that parent. As a result getRoot returns the parent rather
 * than a view made by the inflater, and rootView is typed as plain View. bind looks each id up in
 * a fixed order and wraps the bottom_bar view before calling the private constructor. A missing id
 * stops the sequence with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.detail.GiftWithdrawalView;
import com.evnotra.ivfassist.ui.bbs.detail.PostTagsView;
import com.evnotra.ivfassist.widget.TypedContentView;
import com.evnotra.ivfassist.widget.vote.VoteView;

public final class PostDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final GiftWithdrawalView giftWithdrawalView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final PostTagsView postTagsView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TypedContentView typedContentView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final VoteView voteView;

  /**
   * Unlike the other fields this is a binding object around the bottom_bar view, not the view
   * itself, so that view's children are reached through it.
   */
  @NonNull
  public final SwitchItemBinding bottomBar;

  private PostDetailBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull GiftWithdrawalView giftWithdrawalView, @NonNull ImageButton closeButton,
      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull PostTagsView postTagsView, @NonNull RelativeLayout headerLayout,
      @NonNull TypedContentView typedContentView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView authorText,
      @NonNull TextView replyText, @NonNull TextView likeText, @NonNull TextView commentText,
      @NonNull TextView shareText, @NonNull TextView footerText, @NonNull View dividerView,
      @NonNull VoteView voteView, @NonNull SwitchItemBinding bottomBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.giftWithdrawalView = giftWithdrawalView;
    this.closeButton = closeButton;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.postTagsView = postTagsView;
    this.headerLayout = headerLayout;
    this.typedContentView = typedContentView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.replyText = replyText;
    this.likeText = likeText;
    this.commentText = commentText;
    this.shareText = shareText;
    this.footerText = footerText;
    this.dividerView = dividerView;
    this.voteView = voteView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument or attach-flag form here: the parent is mandatory and the views
   * always end up attached to it. The null check throws before any inflation happens.
   */
  public static PostDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated content to a non-null parent;
    // its return value is not kept because binding starts from parent.
    inflater.inflate(R.layout.header_post_detail, parent);
    // Ids are resolved across parent's whole subtree, including any children it already held
    // before this call, and the first match found is the one bound.
    return bind(parent);
  }

  @NonNull
  public static PostDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup id is set to the id being sought, so after a break it still identifies
    // the missing view. Views are resolved in the order listed, and nothing after the first miss
    // is searched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gift_withdrawal_view;
      GiftWithdrawalView giftWithdrawalView = ViewBindings.findChildViewById(rootView, id);
      if (giftWithdrawalView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.post_tags_view;
      PostTagsView postTagsView = ViewBindings.findChildViewById(rootView, id);
      if (postTagsView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.typed_content_view;
      TypedContentView typedContentView = ViewBindings.findChildViewById(rootView, id);
      if (typedContentView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vote_view;
      VoteView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      // bottom_bar is found as a plain View because only SwitchItemBinding needs its type; the
      // null check must come first so that bind is never handed null.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind is the last step before construction and runs only after bottom_bar was
      // found, so every earlier id has already been confirmed.
      SwitchItemBinding bindingBottomBar = SwitchItemBinding.bind(bottomBar);

      // rootView is passed without a cast, so a parent of any ViewGroup type is accepted as the
      // root.
      return new PostDetailBinding(rootView, contentLayout, giftWithdrawalView, closeButton,
          avatarImage, badgeImage, leftLayout, rightLayout, postTagsView, headerLayout,
          typedContentView, titleText, subtitleText, dateText, authorText, replyText, likeText,
          commentText, shareText, footerText, dividerView, voteView, bindingBottomBar);
    }
    // getResourceName converts the numeric id into its package:type/name form so the exception
    // names the missing view, for example one ending in id/vote_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
