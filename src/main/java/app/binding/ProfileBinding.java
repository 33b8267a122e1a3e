/*
 * Maps a layout onto twenty-one typed view fields: image buttons, image views, badge layouts, a
 * nested RelativeLayout and ten text views, all under a RelativeLayout root. Callers inflate the
 * layout or pass an existing root to bind. bind walks every child in constructor parameter order
 * and records each ID before its lookup, so a failure can report that ID. It builds the binding
 * only when every view is found, and the instance keeps those references unchanged afterwards.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivDepartment;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPhotoFrame;

  @NonNull
  public final LinearLayout blockBadge;

  /**
   * headerLayout is a RelativeLayout like the root, but it is a separate child found by its own ID
   * in bind.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout doctorBadge;

  @NonNull
  public final ImageButton ivMore;

  @NonNull
  public final TextView tvCity;

  /**
   * text10 is declared among the text fields between tvCity and tvFans. It is, however, the last
   * constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final TextView tvTransplantDate;

  @NonNull
  public final TextView tvUsername;

  /**
   * Parameter order differs from field order. ivMore follows ivBack directly, and
   * headerLayout follows doctorBadge. With five ImageViews and ten TextViews of one type each, a
   * misordered argument in bind still compiles but crosses the fields.
   */
  private ProfileBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout avatarLayout,
      @NonNull ImageButton ivBack, @NonNull ImageButton ivMore, @NonNull ImageView ivDepartment,
      @NonNull ImageView ivExpand, @NonNull ImageView ivHeadBg, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivPhotoFrame, @NonNull LinearLayout blockBadge,
      @NonNull LinearLayout doctorBadge, @NonNull RelativeLayout headerLayout,
      @NonNull TextView tvCity, @NonNull TextView tvFans, @NonNull TextView tvHospital,
      @NonNull TextView tvProfile, @NonNull TextView tvReplyCount, @NonNull TextView tvSignature,
      @NonNull TextView tvStage, @NonNull TextView tvTransplantDate, @NonNull TextView tvUsername,
      @NonNull TextView text10) {
    // Assignments follow parameter order, not declaration order. Each field is final and set
    // exactly once, so a binding never changes which view a field points to.
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivDepartment = ivDepartment;
    this.ivExpand = ivExpand;
    this.ivHeadBg = ivHeadBg;
    this.ivAvatar = ivAvatar;
    this.ivPhotoFrame = ivPhotoFrame;
    this.blockBadge = blockBadge;
    this.doctorBadge = doctorBadge;
    this.headerLayout = headerLayout;
    this.tvCity = tvCity;
    this.tvFans = tvFans;
    this.tvHospital = tvHospital;
    this.tvProfile = tvProfile;
    this.tvReplyCount = tvReplyCount;
    this.tvSignature = tvSignature;
    this.tvStage = tvStage;
    this.tvTransplantDate = tvTransplantDate;
    this.tvUsername = tvUsername;
    this.text10 = text10;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // As in the other bindings, attach is false so parent only supplies layout params. An
    // attachToParent of true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.l_user_space_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so its last value survives a break and names the
    // missing view in the exception.
    int id;
    missingId: {
      id = 2131296832;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = 2131296930;
      // ivBack and ivMore are both ImageButtons and are looked up back to back. Their IDs must not
      // be swapped, because the compiler cannot tell the two apart.
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131296942;
      ImageButton ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = 2131297072;
      ImageView ivDepartment = ViewBindings.findChildViewById(rootView, id);
      if (ivDepartment == null) {
        break missingId;
      }

      id = 2131297117;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = 2131297118;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      // This ID is lower than ivHeadBg's, yet it is looked up after it. The check order follows the
      // constructor, not the ID values, so a missing ivAvatar is reported only once ivDepartment to
      // ivHeadBg are found.
      id = 2131297037;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131297145;
      ImageView ivPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFrame == null) {
        break missingId;
      }

      id = 2131297256;
      // blockBadge and doctorBadge share the LinearLayout type, so the same caution applies to
      // their IDs and argument positions.
      LinearLayout blockBadge = ViewBindings.findChildViewById(rootView, id);
      if (blockBadge == null) {
        break missingId;
      }

      id = 2131297301;
      LinearLayout doctorBadge = ViewBindings.findChildViewById(rootView, id);
      if (doctorBadge == null) {
        break missingId;
      }

      id = 2131297706;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The ten TextView lookups run in ascending ID order from tvCity through text10. Each result
      // goes to the same-named constructor parameter.
      id = 2131298225;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = 2131298245;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = 2131298324;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = 2131298343;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = 2131298356;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = 2131298395;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = 2131298434;
      TextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = 2131298473;
      TextView tvTransplantDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransplantDate == null) {
        break missingId;
      }

      // tvTransplantDate and tvUsername use consecutive IDs, so an off-by-one ID here would bind
      // one field to the other's view with no error.
      id = 2131298474;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = 2131298527;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      // All twenty-one views were found at this point. The call passes them in the constructor's
      // parameter order, and the root must be a RelativeLayout for the cast.
      return new ProfileBinding((RelativeLayout) rootView, avatarLayout, ivBack, ivMore,
          ivDepartment, ivExpand, ivHeadBg, ivAvatar, ivPhotoFrame, blockBadge, doctorBadge, headerLayout, tvCity, tvFans,
          tvHospital, tvProfile, tvReplyCount, tvSignature, tvStage, tvTransplantDate, tvUsername, text10);
    }
    // This line is reached only by a break. The message carries the resource name of the first ID,
    // in lookup order, that had no matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
