/*
 * Binds R.layout.item_stage_tip, a ConstraintLayout root with eight required descendants: a
 * rounded container, an avatar, a stage indicator, a title bar, a badge and three text views. Both
 * inflate overloads pass the new root to bind, which looks each view up in a fixed order and
 * throws naming the first missing id. The binding is built only when all eight are found, and its
 * fields are final, so callers can use any of them without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.ivftip.StageIndicatorView;
import com.evnotra.ivfassist.widget.TitleBarView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Several field names differ from their layout ids: avatar is ivAvatar, stageIndicator is siv,
 * badge is tvBadge, titleText is tvTitle and tvTipCount is tvValue; renaming either side means
 * updating the matching lookup in bind.
 */
public final class StageTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BZRoundLinearLayout bZRoundLinearLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final StageIndicatorView stageIndicator;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final BZRoundTextView badge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTipCount;

  private StageTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BZRoundLinearLayout bZRoundLinearLayout, @NonNull RoundedImageView avatar,
      @NonNull StageIndicatorView stageIndicator, @NonNull TitleBarView titleBar,
      @NonNull BZRoundTextView badge, @NonNull TextView titleText, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTipCount) {
    this.rootView = rootView;
    this.bZRoundLinearLayout = bZRoundLinearLayout;
    this.avatar = avatar;
    this.stageIndicator = stageIndicator;
    this.titleBar = titleBar;
    this.badge = badge;
    this.titleText = titleText;
    this.tvSubtitle = tvSubtitle;
    this.tvTipCount = tvTipCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, while attaching is done by
    // hand below; parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_stage_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageTipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order starting with bZRoundLinearLayout; with, say, siv and tvValue
    // both missing, the exception names only siv because the block exits at the first null.
    missingId: {
      id = R.id.bZRoundLinearLayout;
      BZRoundLinearLayout bZRoundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bZRoundLinearLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.siv;
      StageIndicatorView stageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stageIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      BZRoundTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // tvTipCount is filled from tvValue, so a missing count view shows up as tvValue in the
      // message.
      id = R.id.tvValue;
      TextView tvTipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed, so a wrong root type
      // surfaces as ClassCastException instead.
      return new StageTipBinding((ConstraintLayout) rootView, bZRoundLinearLayout, avatar, stageIndicator,
          titleBar, badge, titleText, tvSubtitle, tvTipCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
