/*
 * Binds the float_live_video_view layout, which is inflated straight into a caller's parent. The
 * layout supplies a ConstraintLayout container, an ImageButton, two ImageViews, a TextView and a
 * VideoPlayer. The parent becomes the binding's root, so getRoot returns the caller's own view.
 * bind searches it for the six children, returning a binding only when all exist and otherwise
 * throwing NullPointerException naming the first absent id.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.video.VideoPlayer;

public final class VideoPlayerBinding2 implements ViewBinding {
  /**
   * Held as View because it is the caller's parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VideoPlayer videoPlayer;

  private VideoPlayerBinding2(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull ImageButton closeButton, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull TextView titleText, @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.container = container;
    this.closeButton = closeButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.titleText = titleText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to it. The
    // returned view is discarded, and bind starts from parent.
    inflater.inflate(R.layout.float_live_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the message code with id set to that lookup. For example, with
    // container present but closeButton absent, the error names closeButton's id and the last four
    // lookups never run.
    missingId: {
      id = 2131296623;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296921;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131297020;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131297021;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131298053;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298606;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // No cast is made: the root is passed through as a View, so any ViewGroup parent is
      // accepted.
      return new VideoPlayerBinding2(rootView, container, closeButton, imageOne, imageTwo,
          titleText, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
