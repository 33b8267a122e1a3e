/*
 * Binds a FrameLayout root holding a Button and an LRecyclerView: inflate creates the tree and
 * bind resolves the two children by id. The container field is not looked up. It is the root
 * itself, so container and getRoot() return the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final FrameLayout container;

  private RecyclerButtonBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull LRecyclerView recyclerView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached separately afterwards; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_hospital_detail_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so the break leaves the failing id for the message.
    // action_button is checked before recycler_view, so if both are missing only action_button is
    // named.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting rootView, rather than finding a child, means a root that is not a FrameLayout
      // throws ClassCastException here after both lookups succeeded.
      FrameLayout container = (FrameLayout) rootView;

      return new RecyclerButtonBinding((FrameLayout) rootView, actionButton, recyclerView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
