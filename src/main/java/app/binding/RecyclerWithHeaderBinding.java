/*
 * Binds a FrameLayout root that contains an included header and an LRecyclerView, exposing the
 * header as a nested IncludedHeaderBinding. inflate creates the tree. bind first finds the header
 * view and builds its binding, then finds the recycler, and the private constructor stores both.
 */
package app.binding;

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

public final class RecyclerWithHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object rather than a view; the header's own children are reached through it.
   */
  @NonNull
  public final IncludedHeaderBinding headerBinding;

  @NonNull
  public final LRecyclerView recyclerView;

  private RecyclerWithHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull IncludedHeaderBinding headerBinding, @NonNull LRecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_lrecyclerview_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWithHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.header_binding;
      // Found as a plain View because only IncludedHeaderBinding.bind needs its concrete type; the
      // null check keeps that call from receiving null.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested binding is built before recycler_view is looked up, so if the recycler is
      // missing the header binding is made and then dropped when the exception is thrown.
      IncludedHeaderBinding bindingHeaderBinding = IncludedHeaderBinding.bind(headerBinding);

      id = R.id.recycler_view;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerWithHeaderBinding((FrameLayout) rootView, bindingHeaderBinding,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
