/*
 * Connects view_loading_image to an ImageView and a ProgressBar under a FrameLayout root. bind
 * looks up loading_image, then loading_progress, and returns a binding only when both exist; the
 * inflate overloads feed it the freshly inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.view_loading_image: an image with a progress bar over it.
 */
public final class LoadingImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  private LoadingImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent, so the root's layout_ attributes yield no LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflated root itself reaches bind; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_loading_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new LoadingImageBinding((FrameLayout) rootView, imageView, progressBar);
    }
    // Here id is loading_image or loading_progress, whichever lookup found nothing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
