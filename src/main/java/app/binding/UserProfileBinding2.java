package app.binding;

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

/**
 * Fifteen required views under a ConstraintLayout root. The private constructor takes them only
 * from bind, so each public field is non-null for the binding's lifetime.
 */
public final class UserProfileBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final Button actionButton;

  public final LinearLayout footerLayout;

  public final CircleImageView avatarView;

  public final TextView nameText;

  public final TextView levelText;

  public final TextView dateText;

  public final TextView countText;

  public final HtmlTextView contentHtml;

  public final TextView tagText;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  /**
   * Several parameters share a type. Reordering them here and in the call in bind still compiles
   * but assigns views to the wrong fields.
   */
  private UserProfileBinding2(ConstraintLayout rootView, LinearLayout headerLayout,
      LinearLayout contentLayout, Button actionButton, LinearLayout footerLayout,
      CircleImageView avatarView, TextView nameText, TextView levelText, TextView dateText,
      TextView countText, HtmlTextView contentHtml, TextView tagText, View dividerOne,
      View dividerTwo, View dividerThree) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.dateText = dateText;
    this.countText = countText;
    this.contentHtml = contentHtml;
    this.tagText = tagText;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the root is attached below when asked, so the return is
    // always the layout root.
    View root = inflater.inflate(2131493392, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. Views after it are not searched, and
    // the error names only that one.
    missingId: {
      id = 2131296505;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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
      // A view under this id that is not a CircleImageView throws ClassCastException on assignment
      // instead of reaching the missing-view error.
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131298243;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298244;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = 2131298289;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298290;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298291;
      HtmlTextView contentHtml = ViewBindings.findChildViewById(rootView, id);
      if (contentHtml == null) {
        break missingId;
      }

      id = 2131298523;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UserProfileBinding2((ConstraintLayout) rootView, headerLayout, contentLayout,
          actionButton, footerLayout, avatarView, nameText, levelText, dateText, countText,
          contentHtml, tagText, dividerOne, dividerTwo, dividerThree);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
