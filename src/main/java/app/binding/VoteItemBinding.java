/*
 * Binds twenty-seven required child views of a list item layout to typed fields: images, layouts,
 * text views and a vote view. inflate requires a parent, inflates the layout directly into it, and
 * binds against that parent. bind looks up every child by id in a fixed order and builds the
 * instance only when all are found. It stops at the first absent child and throws a
 * NullPointerException carrying that id's resource name. The root is kept as a plain View, so no
 * root-type cast can fail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.widget.vote.VoteView;
import com.evnotra.lib.utilandview.view.RatioImageView;

public final class VoteItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field and the twenty-six after it are set once in the constructor and never null, because
   * bind rejects any absent child first.
   */
  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RatioImageView coverImage;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RatioImageView bannerImage;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final VoteView voteView;

  /**
   * Private; bind is the only caller and passes each view in the same order the fields are
   * declared.
   */
  private VoteItemBinding(@NonNull View rootView, @NonNull ImageView topImage,
      @NonNull RatioImageView coverImage, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ImageView badgeIcon, @NonNull RatioImageView bannerImage,
      @NonNull FrameLayout overlayLayout, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout extraLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView authorText,
      @NonNull TextView timeText, @NonNull TextView likeText, @NonNull TextView replyText,
      @NonNull TextView shareText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull TextView tagText, @NonNull TextView summaryText, @NonNull TextView detailText,
      @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.coverImage = coverImage;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.badgeIcon = badgeIcon;
    this.bannerImage = bannerImage;
    this.overlayLayout = overlayLayout;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.extraLayout = extraLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.timeText = timeText;
    this.likeText = likeText;
    this.replyText = replyText;
    this.shareText = shareText;
    this.countText = countText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this is the parent passed in, not a separate root
    // created by inflation.
    return rootView;
  }

  @NonNull
  public static VoteItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // A null parent is rejected with the message "parent" before anything is inflated, since the
    // layout's views must be added into an existing container.
    if (root == null) {
      throw new NullPointerException("parent");
    } else {
      // The two-argument inflate attaches the inflated views to root. bind then searches under
      // root, which is why the binding is built on the parent itself.
      inflater.inflate(R.layout.l_post_item_common1, root);
      return bind(root);
    }
  }

  @NonNull
  public static VoteItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips construction and goes straight to the error lines,
    // with id still holding the value of the lookup that returned null.
    missingId: {
      // Lookups run in this order, so the reported id is the earliest missing one. For example, if
      // both topImage and voteView are absent, only the id for topImage appears in the exception.
      id = 2131297072;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131297081;
      RatioImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297102;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131297103;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297117;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131297147;
      RatioImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = 2131297184;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131297243;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297252;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131297269;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297271;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131297301;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131297664;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297687;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298252;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298261;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298264;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131298265;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298268;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = 2131298380;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = 2131298381;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = 2131298398;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298452;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // This lookup takes its id from a named constant instead of a numeric literal, but it goes
      // through the same null check and error path as the others.
      id = R.id.tv_title;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131298534;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131298535;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131298659;
      // The last required child. Only after it is found are all twenty-seven references known to
      // be non-null.
      VoteView voteView = ViewBindings.findChildViewById(rootView, id);
      if (voteView == null) {
        break missingId;
      }

      // Built only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, since many share a type and a swap would compile yet bind the wrong
      // views.
      return new VoteItemBinding(rootView, topImage, coverImage, leftIcon, rightIcon, badgeIcon,
          bannerImage, overlayLayout, infoLayout, actionLayout, footerLayout, bottomLayout,
          extraLayout, headerLayout, contentLayout, titleText, subtitleText, authorText, timeText,
          likeText, replyText, shareText, countText, statusText, tagText, summaryText, detailText,
          voteView);
    }
    // Converts the failing id into its resource name for the message. This runs only when the
    // block was left through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
