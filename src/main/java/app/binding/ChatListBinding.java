/*
 * Holds five views of a list layout, a barrier, a container, a recycler view and two text views,
 * found under a root. Unlike the other bindings, inflate has no detached form: it always inflates
 * into the given parent and binds that parent, so getRoot returns the parent rather than a new top
 * view. bind looks up each child by ID and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.leancloud.chatkit.R;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  private ChatListBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView nameView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.recyclerView = recyclerView;
    this.nameView = nameView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into parent and binds parent as the root.
  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // inflate can attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent.
    // That is why parent, not the returned view, is bound next.
    inflater.inflate(R.layout.hospital_detail_hospital_picture, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131297231;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297606;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298049;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131298193;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type can serve as the root
      // here.
      return new ChatListBinding(rootView, barrier, container, recyclerView, nameView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
