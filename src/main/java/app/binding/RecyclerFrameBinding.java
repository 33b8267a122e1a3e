/*
 * Binds R.layout.widget_recycler_frame into a FrameLayout root plus an LRecyclerView and an
 * empty-state TextView. The inflate overloads hand the new root to bind, which finds recyclerView
 * and then tvNoData and throws on the first one absent, so a returned binding always has both
 * fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds R.layout.widget_recycler_frame, a FrameLayout holding the list and emptyText. Both must be
 * present, or bind throws.
 */
public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull LRecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, while attaching is done by
    // hand below; parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.widget_recycler_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // emptyText comes from tvNoData, so a missing empty view is reported under tvNoData, not
      // under the field name.
      id = R.id.tvNoData;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a wrong root type surfaces
      // as ClassCastException.
      return new RecyclerFrameBinding((FrameLayout) rootView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
