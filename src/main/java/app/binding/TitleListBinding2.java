/*
 * Wraps a screen layout with a ConstraintLayout root, an included empty view, an LRecyclerView and
 * a TitleBarView. inflate creates the tree and passes it to bind. bind finds the included view and
 * binds it through NestedScrollBinding2, then finds the list and the title bar. A view missing
 * from this layout ends in a NullPointerException naming the resource id that was not found.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.TitleBarView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * ConstraintLayout screen with a title bar, an LRecyclerView lrvPost and an included lEmptyView bound as
 * NestedScrollBinding2.
 */
public final class TitleListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included view rather than the View that was found by id.
   */
  @NonNull
  public final NestedScrollBinding2 lEmptyView;

  @NonNull
  public final LRecyclerView lrvPost;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private TitleListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollBinding2 lEmptyView, @NonNull LRecyclerView lrvPost,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.lEmptyView = lEmptyView;
    this.lrvPost = lrvPost;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent below only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.essence_post_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListBinding2 bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception below names the first view not found.
    missingId: {
      id = 2131297168;
      // The lEmptyView is located as a plain View and bound separately, so its own required views are
      // checked there.
      View lEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (lEmptyView == null) {
        break missingId;
      }
      // If the lEmptyView lacks a view, NestedScrollBinding2.bind throws before the lrvPost and title bar
      // are looked up.
      NestedScrollBinding2 binding_header = NestedScrollBinding2.bind(lEmptyView);

      id = 2131297346;
      LRecyclerView lrvPost = ViewBindings.findChildViewById(rootView, id);
      if (lrvPost == null) {
        break missingId;
      }

      id = 2131297924;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and binding_header carries the included view's
      // NestedScrollBinding2 into the new holder.
      return new TitleListBinding2((ConstraintLayout) rootView, binding_header, lrvPost, titleBar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
