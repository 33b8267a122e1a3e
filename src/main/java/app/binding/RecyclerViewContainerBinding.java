/*
 * Binds f_test_tube_country: an LRecyclerView and a nested binding for the view under
 * ll_noNetwork, both under a FrameLayout root. bind finds the list, then finds the nested root and
 * passes it to SingleLinearBinding.bind, so the nested views are checked in the same pass.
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

/**
 * Binding for f_test_tube_country: one country's service list, with the error view (an included l_all_error) shown over it.
 */
public final class RecyclerViewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRecyclerView recyclerView;

  /**
   * A child binding, not a view: its own views are reached through it, and its root is the view
   * with id ll_noNetwork.
   */
  @NonNull
  public final SingleLinearBinding includedBinding;

  private RecyclerViewContainerBinding(@NonNull FrameLayout rootView, @NonNull LRecyclerView recyclerView, @NonNull SingleLinearBinding includedBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.f_test_tube_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ll_noNetwork;
      // Typed as plain View, since only SingleLinearBinding.bind needs its concrete type.
      View includedBindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (includedBindingRoot == null) {
        break missingId;
      }
      // Anything SingleLinearBinding.bind throws propagates out of this method uncaught, so a
      // fault in the included layout also stops this binding from being created.
      SingleLinearBinding includedBinding = SingleLinearBinding.bind(includedBindingRoot);

      return new RecyclerViewContainerBinding((FrameLayout) rootView, recyclerView, includedBinding);
    }
    // Reached only for recycler_view or ll_noNetwork; failures inside the nested bind never get
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
