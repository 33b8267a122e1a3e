/*
 * Binds the home_gonglue_item layout, whose root is itself the BZRoundLinearLayout exposed as
 * roundLayout, plus two text views inside it. bind casts the root first, then finds the two text
 * views, and throws with the missing id's resource name if either one is absent.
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
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;

public final class RoundCardBinding3 implements ViewBinding {
  private final BZRoundLinearLayout rootView;

  public final BZRoundLinearLayout roundLayout;

  public final TextView label;

  public final TextView title;

  private RoundCardBinding3(@NonNull BZRoundLinearLayout rootView,
      @NonNull BZRoundLinearLayout roundLayout, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public BZRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCardBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_gonglue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCardBinding3 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      // The root is taken by a cast rather than a lookup because findChildViewById searches only
      // the root's children. A root of another type throws ClassCastException here, before any id
      // is checked.
      BZRoundLinearLayout roundLayout = (BZRoundLinearLayout) rootView;

      id = 2131298479;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // roundLayout is passed twice, so getRoot and the roundLayout field return the same object.
      return new RoundCardBinding3(roundLayout, roundLayout, label, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
