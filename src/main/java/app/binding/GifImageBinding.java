/*
 * Binds a two-view layout whose root is a ConstraintLayout: a GIF view and an ImageView. Inflation
 * routes through bind, which looks up both children and fails with the name of the first one it
 * cannot find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

public final class GifImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gif;

  @NonNull
  public final ImageView image;

  private GifImageBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView gif,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.gif = gif;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout parameters from parent
    // while adding stays under attachToParent.
    View root = inflater.inflate(R.layout.bz_hospital_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifImageBinding bind(@NonNull View rootView) {
    int id;
    // The gif view is checked first, so if both views are absent the message names the gif view's
    // id.
    missingId: {
      id = 2131297026;
      GifImageView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = 2131297030;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both children exist. The cast requires the root to be a ConstraintLayout.
      return new GifImageBinding((ConstraintLayout) rootView, gif, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
