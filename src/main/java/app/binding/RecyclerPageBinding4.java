/*
 * Wraps the channel_fragment layout, a ConstraintLayout root with a back button, an LRecyclerView
 * and a text view, and exposes them as final fields. Callers either inflate the layout, optionally
 * under a parent, or bind an existing view. In both cases bind performs the lookups, and the
 * constructor only stores the results.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class RecyclerPageBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final LRecyclerView recyclerView;

  public final TextView emptyText;

  private RecyclerPageBinding4(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull LRecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a parent. The
    // caller must add getRoot to a hierarchy itself for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding4 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    // Each step records its id before the search so the throw below can name it. For example, a
    // layout lacking only the text view leaves id at 2131298166.
    missingId: {
      id = 2131296920;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297344;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298166;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type fails with
      // ClassCastException after all the children have been found.
      return new RecyclerPageBinding4((ConstraintLayout) rootView, backButton, recyclerView,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
