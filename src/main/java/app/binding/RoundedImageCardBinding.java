/*
 * Holds the rounded cover image and two text views of the hospital_intro_professor_item layout,
 * whose root is a BZRoundConstraintLayout. The inflate overloads inflate the layout and delegate
 * to bind. bind looks up the three children by id, and the holder is only created when none of
 * them is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageCardBinding implements ViewBinding {
  @NonNull
  private final BZRoundConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  private RoundedImageCardBinding(@NonNull BZRoundConstraintLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView captionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.captionText = captionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public BZRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs. A
    // requested attach happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.hospital_intro_professor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and leaves id set to the lookup that failed.
    missingId: {
      id = 2131297123;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131298356;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Uses the tv_title constant from the R class imported in this file, not a numeric literal.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root element is a BZRoundConstraintLayout.
      return new RoundedImageCardBinding((BZRoundConstraintLayout) rootView, coverImage,
          captionText, titleText);
    }
    // Only the first missing child is reported, because each null check breaks out at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
