/*
 * Binds the drug_manual_search_activity layout: a LinearLayout root with a TopBarSearchWidget and
 * an LRecyclerView. The inflate overloads build the view tree and call bind, which requires both
 * children and returns a binding that only stores the references.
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

public final class SearchListBinding4 implements ViewBinding {
  private final LinearLayout rootView;

  public final LRecyclerView recyclerView;

  public final TopBarSearchWidget searchWidget;

  private SearchListBinding4(@NonNull LinearLayout rootView, @NonNull LRecyclerView recyclerView,
      @NonNull TopBarSearchWidget searchWidget) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchWidget = searchWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drug_manual_search_activity, parent, false);
    if (attachToParent) {
      // Attachment happens here rather than in the inflater call, so bind always receives the
      // layout's own root and never parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding4 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = 2131297718;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297922;
      // The custom widget is found by id like any platform view. If the layout holds a different
      // class under this id, the generic assignment throws ClassCastException.
      TopBarSearchWidget searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }

      // Both lookups have passed, so the only failure left is the LinearLayout cast of the root.
      return new SearchListBinding4((LinearLayout) rootView, recyclerView, searchWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
