/*
 * Binds a layout with a LinearLayout root that holds a search bar widget and a refreshable
 * RecyclerView. The inflate methods pass the inflated root to bind, which finds both children or
 * throws naming whichever is absent first.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class TopBarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LRecyclerView list;

  @NonNull
  public final TopBarSearchWidget searchBar;

  private TopBarListBinding(@NonNull LinearLayout rootView, @NonNull LRecyclerView list,
      @NonNull TopBarSearchWidget searchBar) {
    this.rootView = rootView;
    this.list = list;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.a_species_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarListBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the search bar, so the error names the list if both are
    // missing.
    missingId: {
      id = 2131297769;
      LRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297992;
      TopBarSearchWidget searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Both lookups passed. The root must be a LinearLayout for this cast to succeed.
      return new TopBarListBinding((LinearLayout) rootView, list, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
