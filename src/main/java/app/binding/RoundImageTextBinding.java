/*
 * Binds a layout inflated directly into a caller-supplied parent, exposing two image views, an
 * AppCompat image view, a rounded linear layout and three text views. inflate checks the parent,
 * adds the layout's views to it and binds the parent, so getRoot hands back the container that was
 * passed in. bind either returns a binding with all seven views or throws, naming the first id it
 * could not find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;

public final class RoundImageTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final BZRoundLinearLayout roundLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  private RoundImageTextBinding(@NonNull View rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull AppCompatImageView thumbnail,
      @NonNull BZRoundLinearLayout roundLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thumbnail = thumbnail;
    this.roundLayout = roundLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Failing here gives a NullPointerException named parent, instead of letting the inflater run
    // with no container to attach to and leaving bind with no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.childtemple_gongpin_select_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RoundImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = 2131296520;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296525;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131297106;
      // Each lookup is typed by its local variable. A view that exists under this id but has
      // another class fails with ClassCastException, not with the missing-view error.
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131297278;
      BZRoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131298398;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298409;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298440;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // All seven views are required, and the constructor only stores the references, so the
      // binding holds no state beyond them.
      return new RoundImageTextBinding(rootView, firstImage, secondImage, thumbnail, roundLayout,
          titleText, subtitleText, detailText);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view. For example, a missing title text reports the id assigned at its lookup step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
