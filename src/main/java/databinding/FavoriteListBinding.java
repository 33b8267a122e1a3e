/*
 * Gives typed access to the favorite-list screen's views. inflate builds the layout and hands its
 * root to bind, which looks up each required child by id and fails fast if one is absent. The
 * error and empty blocks come from included layouts, so they are exposed as their own binding
 * objects rather than as bare views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import app.binding.NestedScrollBinding2;
import app.binding.NetworkErrorBinding;

/**
 * Binds R.layout.activity_favorite_list: the list of who liked a post, with the load-failed and
 * empty blocks stacked over it (the screen shows one of the three at a time).
 */
public final class FavoriteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRecyclerView list;

  @NonNull
  public final NetworkErrorBinding errorLayout;

  @NonNull
  public final NestedScrollBinding2 emptyLayout;

  private FavoriteListBinding(@NonNull FrameLayout rootView, @NonNull LRecyclerView list,
      @NonNull NetworkErrorBinding errorLayout, @NonNull NestedScrollBinding2 emptyLayout) {
    this.rootView = rootView;
    this.list = list;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left to the next step so that it happens at most once.
    View root = inflater.inflate(R.layout.activity_favorite_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so leaving the block early reports the first view
    // that was not found.
    missingId: {
      id = R.id.list;
      LRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      NetworkErrorBinding binding_errorLayout = NetworkErrorBinding.bind(errorLayout);

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      NestedScrollBinding2 binding_emptyLayout = NestedScrollBinding2.bind(emptyLayout);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FavoriteListBinding((FrameLayout) rootView, list, binding_errorLayout,
          binding_emptyLayout);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
