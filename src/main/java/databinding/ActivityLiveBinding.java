/*
 * Holds typed references to every required view of the live screen's layout, found once by id so
 * callers need not search the tree again. inflate creates the layout and hands the root to bind;
 * bind looks up each id in turn and either builds the binding from all of them or throws, naming
 * the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.video.VideoPlayer;

/**
 * Binds R.layout.live_activity (LiveActivity): the player, the title and popularity rows, the waiting
 * panel, the playback notice, the banner and the chat-room fragment (fcv1).
 */
public final class ActivityLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's root
   * has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's VideoPlayer; a view with this id of any other type fails the cast in
   * bind.
   */
  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final View rootBg;

  @NonNull
  public final View vClickLayer;

  @NonNull
  public final ImageView ivBack;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references in one call.
   */
  @NonNull
  public final Group groupLiveTitle;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final LinearLayout llPopularity;

  /**
   * Three separate required avatar views, kept as fields rather than a list.
   */
  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final TextView tvPopularity;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final ImageView ivLiveShopping;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llWaitLive;

  @NonNull
  public final TextView tvWaitLiveTitle;

  @NonNull
  public final TextView tvLiveTimeLabel;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView btnReminder;

  /**
   * Like groupLiveTitle, looked up as an ordinary view but acts on the views it references.
   */
  @NonNull
  public final Group groupPlayback;

  @NonNull
  public final TextView tvEmptyPlayback;

  @NonNull
  public final FragmentContainerView fcv1;

  /**
   * Private, so a binding exists only after bind found every view non-null.
   */
  private ActivityLiveBinding(@NonNull ConstraintLayout rootView, @NonNull VideoPlayer videoPlayer, @NonNull View rootBg, @NonNull View vClickLayer, @NonNull ImageView ivBack, @NonNull Group groupLiveTitle, @NonNull ImageView ivLiveStatus, @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTitle, @NonNull LinearLayout llPopularity, @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3, @NonNull TextView tvPopularity, @NonNull ImageView ivConfig, @NonNull ImageView ivLiveShopping, @NonNull ImageView ivBanner, @NonNull LinearLayout llWaitLive, @NonNull TextView tvWaitLiveTitle, @NonNull TextView tvLiveTimeLabel, @NonNull TextView tvLiveTime, @NonNull TextView btnReminder, @NonNull Group groupPlayback, @NonNull TextView tvEmptyPlayback, @NonNull FragmentContainerView fcv1) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.rootBg = rootBg;
    this.vClickLayer = vClickLayer;
    this.ivBack = ivBack;
    this.groupLiveTitle = groupLiveTitle;
    this.ivLiveStatus = ivLiveStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
    this.llPopularity = llPopularity;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvPopularity = tvPopularity;
    this.ivConfig = ivConfig;
    this.ivLiveShopping = ivLiveShopping;
    this.ivBanner = ivBanner;
    this.llWaitLive = llWaitLive;
    this.tvWaitLiveTitle = tvWaitLiveTitle;
    this.tvLiveTimeLabel = tvLiveTimeLabel;
    this.tvLiveTime = tvLiveTime;
    this.btnReminder = btnReminder;
    this.groupPlayback = groupPlayback;
    this.tvEmptyPlayback = tvEmptyPlayback;
    this.fcv1 = fcv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and its XML layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout params come from it, but never attaches here; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below; the return inside runs only
    // when all 24 lookups succeed.
    missingId: {
      id = R.id.videoPlayer;
      // findChildViewById searches the root's children and their descendants; its generic result
      // is cast to the variable's type, so a view of the wrong type throws ClassCastException
      // instead of the missing-view error.
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Lookups go in declaration order and stop at the first miss, so later views are not
      // searched at all.
      id = R.id.rootBg;
      View rootBg = ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.vClickLayer;
      View vClickLayer = ViewBindings.findChildViewById(rootView, id);
      if (vClickLayer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.groupLiveTitle;
      Group groupLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupLiveTitle == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.llPopularity;
      LinearLayout llPopularity = ViewBindings.findChildViewById(rootView, id);
      if (llPopularity == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.tvPopularity;
      TextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.ivConfig;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.ivLiveShopping;
      ImageView ivLiveShopping = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShopping == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.llWaitLive;
      LinearLayout llWaitLive = ViewBindings.findChildViewById(rootView, id);
      if (llWaitLive == null) {
        break missingId;
      }

      id = R.id.tvWaitLiveTitle;
      TextView tvWaitLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvLiveTimeLabel;
      TextView tvLiveTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // Typed TextView, so any TextView subclass with this id, such as a Button, is accepted.
      id = R.id.btnReminder;
      TextView btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.groupPlayback;
      Group groupPlayback = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayback == null) {
        break missingId;
      }

      id = R.id.tvEmptyPlayback;
      TextView tvEmptyPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyPlayback == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the 24 was null.
      id = R.id.fcv1;
      FragmentContainerView fcv1 = ViewBindings.findChildViewById(rootView, id);
      if (fcv1 == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityLiveBinding((ConstraintLayout) rootView, videoPlayer, rootBg, vClickLayer, ivBack, groupLiveTitle, ivLiveStatus, tvLiveStatus, tvLiveTitle, llPopularity, ivAvatar1, ivAvatar2, ivAvatar3, tvPopularity, ivConfig, ivLiveShopping, ivBanner, llWaitLive, tvWaitLiveTitle, tvLiveTimeLabel, tvLiveTime, btnReminder, groupPlayback, tvEmptyPlayback, fcv1);
    }
    // getResourceName gives the full name in package:type/entry form, e.g. ending in id/fcv1 when
    // fcv1 is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name rather than as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
