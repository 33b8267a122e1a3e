/*
 * Inflates a layout whose root is a ConstraintLayout and binds its icon, info layout and two text
 * views into final fields. inflate creates the tree detached, optionally adds it to a parent, and
 * then runs bind. bind can also wrap a view tree inflated elsewhere, provided its root is a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class IconTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  private IconTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout infoLayout, @NonNull TextView summaryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view, for example when the caller attaches the root itself
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_service_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = 2131297123;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297332;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131298479;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // This id comes from a symbolic constant of the imported R class, while the others are
      // numeric literals. Both feed the same lookup and the same error path.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when all four children were found.
      return new IconTitleBinding((ConstraintLayout) rootView, icon, infoLayout, summaryText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
