/*
 * Gives typed access to seven children of layout toolbar_post_detail under a RelativeLayout root.
 * Both inflate overloads lead to bind, which checks each child by ID in turn before the private
 * constructor runs. The layout and the tv_title ID come from the R class imported from
 * com.aliyun.vodplayer, while the other IDs are numeric constants. FloatListBinding calls bind on
 * one of its children to build its header field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.CircleImageView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final ToggleButton followButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView authorName;

  /**
   * Private. bind is its only caller and passes views it has already checked for null.
   */
  private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView departmentIcon,
      @NonNull CircleImageView avatar, @NonNull ImageView shareButton,
      @NonNull LinearLayout medalLayout, @NonNull ToggleButton followButton,
      @NonNull Toolbar toolbar, @NonNull TextView authorName) {
    this.rootView = rootView;
    this.departmentIcon = departmentIcon;
    this.avatar = avatar;
    this.shareButton = shareButton;
    this.medalLayout = medalLayout;
    this.followButton = followButton;
    this.toolbar = toolbar;
    this.authorName = authorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The attach below needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks here with id unchanged, so the message after the block names the view
    // that was not found.
    missingId: {
      id = 2131297072;
      ImageView departmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = 2131297074;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131297143;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131297271;
      LinearLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = 2131297921;
      ToggleButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131297971;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This ID comes from the field tv_title of the imported R class, not from a numeric literal.
      id = R.id.tv_title;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other class throws ClassCastException, but only
      // after all seven lookups have passed.
      return new ProfileHeaderBinding((RelativeLayout) rootView, departmentIcon, avatar, shareButton,
          medalLayout, followButton, toolbar, authorName);
    }
    // For an ID with no resource entry, getResourceName throws Resources.NotFoundException before
    // the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
