/*
 * Binds a ConstraintLayout screen with two FrameLayouts, an LRecyclerView, a divider and a nested
 * toolbar. The toolbar is found as a plain View by id and passed to ToolbarBinding.bind, so its
 * three children are checked there, and a ToolbarBinding is stored instead of the raw view. A
 * missing view at either level ends in a NullPointerException that names its id.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

@SuppressWarnings("all")
public final class ListContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final LRecyclerView recycler;

  @NonNull
  public final View divider;

  /**
   * Nested binding for the included toolbar; its fields give direct access to the toolbar's
   * children without searching again.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout errorView,
      @NonNull LRecyclerView recycler, @NonNull View divider,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.errorView = errorView;
    this.recycler = recycler;
    this.divider = divider;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. A non-null parent only supplies
    // layout params unless attachToParent asks for addView, which then needs that parent.
    View root = inflater.inflate(R.layout.fragment_post_reply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    // Each id is kept so that a missing view can be named in the exception.
    int id;
    // Ids are checked in a fixed order, and the first missing one decides the name in the
    // exception.
    missingId: {
      id = 2131296818;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = 2131296831;
      FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131297344;
      LRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131298616;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298621;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // If the toolbar lacks one of its own children, ToolbarBinding.bind throws with that child's
      // id, not the toolbar's id.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ListContainerBinding((ConstraintLayout) rootView, leftContainer, errorView,
          recycler, divider, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
