/*
 * Gives the vlog-sending screen typed access to eleven views of video_send_vlog_activity. These
 * are the text input and its reminder, the private check box, the selected-video frame, the cover
 * and delete images, the upload bar and its text, the video grid, the empty block and the record
 * button. inflate builds the layout detached, adds it to a parent only when attachToParent is
 * true, and passes the root to bind. bind looks up each id in field order and builds the binding
 * only if all eleven are found; otherwise it throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.video_send_vlog_activity (SendVLogActivity): the text, the private switch, the chosen
 * video with its upload progress, and the grid of local videos (or the empty note and the record
 * button).
 */
public final class ActivitySendVlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvInputRemind;

  @NonNull
  public final CheckBox cbPrivate;

  @NonNull
  public final FrameLayout flSelectedVideo;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvUploadProgress;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Looked up as a TextView, so the view with this id in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnTakeVideo;

  /**
   * Takes views that bind has already checked against null; bind is the only way to build this
   * binding.
   */
  private ActivitySendVlogBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull TextView tvInputRemind, @NonNull CheckBox cbPrivate, @NonNull FrameLayout flSelectedVideo, @NonNull ImageView ivVideoCover, @NonNull ImageView ivDelete, @NonNull ProgressBar pbUpload, @NonNull TextView tvUploadProgress, @NonNull RecyclerView rvVideos, @NonNull LinearLayout llEmpty, @NonNull TextView btnTakeVideo) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvInputRemind = tvInputRemind;
    this.cbPrivate = cbPrivate;
    this.flSelectedVideo = flSelectedVideo;
    this.ivVideoCover = ivVideoCover;
    this.ivDelete = ivDelete;
    this.pbUpload = pbUpload;
    this.tvUploadProgress = tvUploadProgress;
    this.rvVideos = rvVideos;
    this.llEmpty = llEmpty;
    this.btnTakeVideo = btnTakeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendVlogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendVlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_send_vlog_activity, parent, false);
    // Adding the view here, instead of inflating with attach true, keeps root as the layout's own
    // top view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendVlogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id set to the missing view's id and skips
    // the rest. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.etContent;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvInputRemind;
      TextView tvInputRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRemind == null) {
        break missingId;
      }

      id = R.id.cbPrivate;
      CheckBox cbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivate == null) {
        break missingId;
      }

      id = R.id.flSelectedVideo;
      FrameLayout flSelectedVideo = ViewBindings.findChildViewById(rootView, id);
      if (flSelectedVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.pbUpload;
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.tvUploadProgress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.btnTakeVideo;
      TextView btnTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeVideo == null) {
        break missingId;
      }

      // Casting to LinearLayout means a layout whose top view is of another type fails here, even
      // when every child was found.
      return new ActivitySendVlogBinding((LinearLayout) rootView, etContent, tvInputRemind, cbPrivate, flSelectedVideo, ivVideoCover, ivDelete, pbUpload, tvUploadProgress, rvVideos, llEmpty, btnTakeVideo);
    }
    // Turns the numeric id into its full resource name. For a missing llEmpty, for example, the
    // message ends with the name of R.id.llEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
