/*
 * Binds the views of R.layout.video_player to typed fields so callers reach them without their own
 * lookups. bind looks up twenty views by id below a root, in a fixed order, and builds the binding
 * only when all of them are found. Otherwise it throws with the resource name of the first missing
 * id. inflate adds the layout's views to a given parent and then binds that parent, so the parent
 * becomes the root. Instances hold the found views and nothing else, and their fields never change
 * after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binds R.layout.video_player, merged into VideoPlayer: the video, its cover, play/loading/error/no-network
 * overlays, the speed bar and the bottom seek bar.
 */
public final class VideoPlayerBinding3 implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public view field is non-null: bind calls the constructor only after all twenty lookups
   * return a view.
   */
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNotNet;

  @NonNull
  public final LinearLayout llSpeedBar;

  @NonNull
  public final RadioGroup rgSpeed;

  @NonNull
  public final RadioButton rbSpeed05;

  @NonNull
  public final RadioButton rbSpeed10;

  @NonNull
  public final RadioButton rbSpeed125;

  @NonNull
  public final RadioButton rbSpeed15;

  @NonNull
  public final RadioButton rbSpeed20;

  @NonNull
  public final FrameLayout flowSeekBar;

  @NonNull
  public final LinearLayout containerSeekBar;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private, so bind is the only way to build an instance; it stores the found views as given,
   * with no checks of its own.
   */
  private VideoPlayerBinding3(@NonNull View rootView, @NonNull VideoView videoView, @NonNull ImageView ivCover, @NonNull ImageView ivControl, @NonNull LinearLayout llLoading, @NonNull LinearLayout llError, @NonNull LinearLayout llNotNet, @NonNull LinearLayout llSpeedBar, @NonNull RadioGroup rgSpeed, @NonNull RadioButton rbSpeed05, @NonNull RadioButton rbSpeed10, @NonNull RadioButton rbSpeed125, @NonNull RadioButton rbSpeed15, @NonNull RadioButton rbSpeed20, @NonNull FrameLayout flowSeekBar, @NonNull LinearLayout containerSeekBar, @NonNull ImageView ivPlay, @NonNull TextView tvCurrentTime, @NonNull SeekBar seekBar, @NonNull TextView tvTotalTime, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.ivCover = ivCover;
    this.ivControl = ivControl;
    this.llLoading = llLoading;
    this.llError = llError;
    this.llNotNet = llNotNet;
    this.llSpeedBar = llSpeedBar;
    this.rgSpeed = rgSpeed;
    this.rbSpeed05 = rbSpeed05;
    this.rbSpeed10 = rbSpeed10;
    this.rbSpeed125 = rbSpeed125;
    this.rbSpeed15 = rbSpeed15;
    this.rbSpeed20 = rbSpeed20;
    this.flowSeekBar = flowSeekBar;
    this.containerSeekBar = containerSeekBar;
    this.ivPlay = ivPlay;
    this.tvCurrentTime = tvCurrentTime;
    this.seekBar = seekBar;
    this.tvTotalTime = tvTotalTime;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding3 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming parent, before any inflation,
    // since the layout's views must be added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the layout's views to parent, so its return value
    // is not needed; binding parent then finds them among its descendants.
    inflater.inflate(R.layout.video_player, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerBinding3 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out on null. So the first missing view in
    // this order ends the search, and later views are never looked up.
    missingId: {
      // ViewBindings.findChildViewById searches rootView's children and their descendants, not
      // rootView itself. It returns null when nothing matches, and so does every lookup when
      // rootView is not a ViewGroup.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivControl;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llNotNet;
      LinearLayout llNotNet = ViewBindings.findChildViewById(rootView, id);
      if (llNotNet == null) {
        break missingId;
      }

      id = R.id.llSpeedBar;
      LinearLayout llSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedBar == null) {
        break missingId;
      }

      id = R.id.rgSpeed;
      RadioGroup rgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rgSpeed == null) {
        break missingId;
      }

      id = R.id.rbSpeed05;
      RadioButton rbSpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed05 == null) {
        break missingId;
      }

      id = R.id.rbSpeed10;
      RadioButton rbSpeed10 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed10 == null) {
        break missingId;
      }

      id = R.id.rbSpeed125;
      RadioButton rbSpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed125 == null) {
        break missingId;
      }

      id = R.id.rbSpeed15;
      RadioButton rbSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed15 == null) {
        break missingId;
      }

      id = R.id.rbSpeed20;
      RadioButton rbSpeed20 = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed20 == null) {
        break missingId;
      }

      id = R.id.flowSeekBar;
      FrameLayout flowSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (flowSeekBar == null) {
        break missingId;
      }

      id = R.id.containerSeekBar;
      LinearLayout containerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (containerSeekBar == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new VideoPlayerBinding3(rootView, videoView, ivCover, ivControl, llLoading, llError, llNotNet, llSpeedBar, rgSpeed, rbSpeed05, rbSpeed10, rbSpeed125, rbSpeed15, rbSpeed20, flowSeekBar, containerSeekBar, ivPlay, tvCurrentTime, seekBar, tvTotalTime, tvSpeed);
    }
    // getResourceName turns the id into package:type/entry form, so a missing llError gives a
    // message ending in :id/llError. An id unknown to the resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
