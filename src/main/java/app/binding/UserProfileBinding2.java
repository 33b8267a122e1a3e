/*
 * Binds a ConstraintLayout-rooted layout to fourteen typed views: three LinearLayouts, a button, a
 * CircleImageView, five text views, an HtmlTextView and three plain views. The inflate overloads
 * produce the root and pass it to bind, which looks the views up one by one in field order. Only
 * when all fourteen are found is the holder built; the first null lookup breaks out, and the
 * method throws with that ID's resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.lib.utilandview.view.HtmlTextView;

public final class UserProfileBinding2 implements ViewBinding {
  /**
   * Returned by getRoot as the layout's root; it is also the view that every lookup in bind
   * searches.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout llUserInfo;

  public final LinearLayout contentLayout;

  public final Button actionButton;

  public final LinearLayout footerLayout;

  public final CircleImageView ivAvatar;

  public final TextView tvUserName;

  public final TextView tvUserDesc;

  public final TextView tvUserInfo;

  public final TextView tvDiary;

  /**
   * Declared as HtmlTextView, so bind needs the view at its ID to be of that class.
   */
  public final HtmlTextView tvYanJiuSheng;

  public final TextView tvAccountBook;

  /**
   * The three divider fields are held as plain View, so any view class at their IDs is accepted.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  private UserProfileBinding2(ConstraintLayout rootView, LinearLayout llUserInfo,
      LinearLayout contentLayout, Button actionButton, LinearLayout footerLayout,
      CircleImageView ivAvatar, TextView tvUserName, TextView tvUserDesc, TextView tvUserInfo,
      TextView tvDiary, HtmlTextView tvYanJiuSheng, TextView tvAccountBook, View dividerOne,
      View dividerTwo, View dividerThree) {
    this.rootView = rootView;
    this.llUserInfo = llUserInfo;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvUserDesc = tvUserDesc;
    this.tvUserInfo = tvUserInfo;
    this.tvDiary = tvDiary;
    this.tvYanJiuSheng = tvYanJiuSheng;
    this.tvAccountBook = tvAccountBook;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; attaching is done afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_userinfo_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves this block with id set to the ID just searched, which the
    // error path names.
    missingId: {
      id = 2131296505;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = 2131296511;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296512;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296548;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297117;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131298243;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = 2131298244;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = 2131298289;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = 2131298290;
      TextView tvDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvDiary == null) {
        break missingId;
      }

      id = 2131298291;
      // The generic lookup takes its type from this assignment; a view of another class at this ID
      // throws ClassCastException instead of reaching the break.
      HtmlTextView tvYanJiuSheng = ViewBindings.findChildViewById(rootView, id);
      if (tvYanJiuSheng == null) {
        break missingId;
      }

      id = 2131298523;
      TextView tvAccountBook = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBook == null) {
        break missingId;
      }

      id = 2131298591;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131298595;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131298598;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the cast requires a
      // ConstraintLayout root.
      return new UserProfileBinding2((ConstraintLayout) rootView, llUserInfo, contentLayout,
          actionButton, footerLayout, ivAvatar, tvUserName, tvUserDesc, tvUserInfo, tvDiary,
          tvYanJiuSheng, tvAccountBook, dividerOne, dividerTwo, dividerThree);
    }
    // Resolving the failed ID to its resource name gives the exception message a readable name for
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
