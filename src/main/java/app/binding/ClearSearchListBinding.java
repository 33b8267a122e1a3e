/*
 * Binds the view tree of R.layout.live_list_activity, rooted at a ConstraintLayout, and exposes
 * its ClearEditText, Flow helper, LRecyclerView and TextView. The inflate overloads create the
 * tree and call bind. bind resolves the four children by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.util.ClearEditText;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ClearSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final Flow flow;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private ClearSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText searchInput, @NonNull Flow flow, @NonNull LRecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.flow = flow;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes from XML are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_list_activity, parent, false);
    // Attaching with addView rather than inflating with attachToRoot true keeps root pointing at
    // the layout's own root, which bind needs; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296775;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131296843;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131297344;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298108;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ClearSearchListBinding((ConstraintLayout) rootView, searchInput, flow, recyclerView,
          emptyText);
    }
    // getResourceName turns the id into its package:type/name form for the message; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
