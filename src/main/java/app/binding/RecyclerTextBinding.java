/*
 * Binds the activity_choose_hospital layout: a RecyclerView, an LRecyclerView and a
 * DrawableCenterTextView under a ConstraintLayout root. bind looks them up in that order and
 * builds the binding only if all three are present. A layout lacking any one of them therefore
 * fails at bind time rather than at first use. The two list fields are separate views with
 * separate ids, not one view held under two types.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class RecyclerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LRecyclerView listView;

  @NonNull
  public final DrawableCenterTextView emptyText;

  private RecyclerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LRecyclerView listView,
      @NonNull DrawableCenterTextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297768;
      // Typed as the base RecyclerView, while the next lookup asks for the LRecyclerView subclass;
      // the generic result of findChildViewById is cast to whichever type the variable declares,
      // so a type mismatch fails with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297773;
      LRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131298456;
      DrawableCenterTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the root cast then requires a
      // ConstraintLayout.
      return new RecyclerTextBinding((ConstraintLayout) rootView, recyclerView, listView,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
