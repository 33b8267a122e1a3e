/*
 * Holds typed references to the views of the l_lrecyclerview_status_center layout: a FrameLayout
 * root with an included header and an LRecyclerView. Callers either inflate the layout through one
 * of the inflate overloads, which pass the new root to bind, or call bind on a view that is
 * already inflated. bind looks up each required child and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ContainerListBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Holds the ScrollImageTextBinding built from the included header view, not the view itself, so
   * the header's children are reached through that nested binding.
   */
  public final ScrollImageTextBinding headerBinding;

  public final LRecyclerView recyclerView;

  private ContainerListBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollImageTextBinding headerBinding, @NonNull LRecyclerView recyclerView) {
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
  public static ContainerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching, so attachment happens only through addView below. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.l_lrecyclerview_status_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = 2131297168;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ScrollImageTextBinding binding_includedView = ScrollImageTextBinding.bind(headerBinding);

      id = 2131297347;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ContainerListBinding((FrameLayout) rootView, binding_includedView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
