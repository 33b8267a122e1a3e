/*
 * Shows the author header of a list entry by inflating a profile layout into itself and filling
 * its name, avatar, stage text, department badge, tag chips and right-hand text or more button.
 * Each setter writes straight into the shared binding, so the calls can come in any order. The one
 * exception is setRightTxt, which hides the button that setMoreBtn may have shown.
 */
package com.evnotra.ivfassist.widget.listcells;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.evnotra.ivfassist.entity.Department;
import com.bumptech.glide.Glide;

import java.util.List;

import app.util.DensityUtil;

import app.media.GlideApp;

import app.binding.UserProfileBinding;

public class CommonItemHeaderView extends RelativeLayout {

  /**
   * Inflated once in init and attached to this view; every getter and setter goes through it.
   */
  private UserProfileBinding binding;

  public CommonItemHeaderView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public CommonItemHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  @NonNull
  private TextView getTagView(@Nullable String name, int bgColor) {
    TextView tag = new TextView(getContext());
    tag.setTextColor(Color.WHITE);
    tag.setTextSize(10);
    int px2dp2 = DensityUtil.dip2px(2f);
    tag.setPadding(2 * px2dp2, 0, 2 * px2dp2, 0);
    PaintDrawable bg = new PaintDrawable(bgColor);
    bg.setCornerRadius(px2dp2);
    ViewCompat.setBackground(tag, bg);
    tag.setText(name);
    return tag;
  }

  private void init(@NonNull Context context) {
    binding = UserProfileBinding.inflate(LayoutInflater.from(context), this, true);
  }

  @NonNull
  public LinearLayout getLlTags() {
    return binding.infoLayout;
  }

  @NonNull
  public TextView getTvStage() {
    return binding.textThree;
  }

  public void setAuth(@Nullable Department dept) {
    // The badge shows only for a department with a non-empty icon URL; otherwise GONE removes it
    // from the layout.
    if (dept != null && dept.getIconImg() != null && !dept.getIconImg().isEmpty()) {
      GlideApp.with(binding.imageOne)
          .load(dept.getIconImg())
          .into(binding.imageOne);

      binding.imageOne.setVisibility(VISIBLE);
    } else {
      binding.imageOne.setVisibility(GONE);
    }
  }

  public void setAvater(@Nullable String avatarUrl) {
    Glide.with(getContext())
        .load(avatarUrl)
        .into(binding.avatar);
  }

  public void setMoreBtn(boolean show, @Nullable OnClickListener clickListener) {
    // INVISIBLE keeps the button's space, so the header does not shift when it is hidden.
    binding.backButton.setVisibility(show ? VISIBLE : INVISIBLE);
    binding.backButton.setOnClickListener(clickListener);
  }

  public void setName(@Nullable String name) {
    binding.textOne.setText(name);
  }

  public void setOnAvaterClickListener(@Nullable OnClickListener clickListener) {
    // A null listener leaves any earlier avatar listener in place.
    if (clickListener != null) {
      binding.avatar.setOnClickListener(clickListener);
    }

  }

  public void setRightTxt(@Nullable String rightTxt) {
    // Short form that uses 12sp grey text and no click listener.
    setRightTxt(rightTxt, 12, Color.parseColor("#999999"), null);
  }

  public void setRightTxt(@Nullable String rightTxt, int size, int color,
      @Nullable OnClickListener clickListener) {
    binding.textTwo.setTextColor(color);
    binding.textTwo.setTextSize(size);
    binding.textTwo.setText(rightTxt);
    // As with the avatar, a null listener does not clear an earlier one.
    if (clickListener != null) {
      binding.textTwo.setOnClickListener(clickListener);
    }
    // The right-hand text takes the button's place, so both forms hide it here.
    binding.backButton.setVisibility(GONE);
  }

  public void setStage(@Nullable String stage) {
    binding.textThree.setText(stage);
  }

  public void setTags(@Nullable List<? extends Tagable> tags) {
    // Old chips are cleared first so that repeated calls do not stack, and a null list leaves the
    // row empty.
    binding.infoLayout.removeAllViews();
    if (tags != null) {
      for (Tagable tag : tags) {
        TextView tagView = getTagView(tag.getName(), tag.getBgColor());
        binding.infoLayout.addView(tagView);
      }
    }
  }

  public void setVOfficialVisible(boolean show) {
    // Unlike setisLouZhu, which uses INVISIBLE, this badge gives up its space when hidden.
    binding.imageTwo.setVisibility(show ? VISIBLE : GONE);
  }

  public void setisLouZhu(boolean show) {
    binding.imageThree.setVisibility(show ? VISIBLE : INVISIBLE);
  }

  /**
   * Supplies the background colour and the non-null label for each chip that getTagView builds.
   */
  public interface Tagable {

    int getBgColor();

    @NonNull
    String getName();
  }
}
