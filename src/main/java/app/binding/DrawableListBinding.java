package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds R.layout.widget_drawable_list. The root must be a ConstraintLayout with actionText and
 * recyclerView as descendants.
 */
public final class DrawableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableCenterTextView actionText;

  @NonNull
  public final LRecyclerView recyclerView;

  private DrawableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterTextView actionText, @NonNull LRecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params for that
    // parent. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.widget_drawable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawableListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // actionText is looked up before recyclerView, so if both are missing, only actionText's id
    // appears in the exception.
    missingId: {
      id = R.id.tvAction;
      DrawableCenterTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DrawableListBinding((ConstraintLayout) rootView, actionText, recyclerView);
    }
    // Reached only by a break, so id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
