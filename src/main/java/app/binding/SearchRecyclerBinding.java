/*
 * Binds R.layout.a_drug_search, a LinearLayout root with a RecyclerView and a TopBarSearchWidget.
 * inflate builds the tree and calls bind. bind finds both children by id and throws, naming the
 * first missing one.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.TopBarSearchWidget;

public final class SearchRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBarSearchWidget searchWidget;

  private SearchRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TopBarSearchWidget searchWidget) {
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
  public static SearchRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false still turns the root's layout_ attributes
    // into LayoutParams for that parent type before addView attaches it.
    View root = inflater.inflate(R.layout.a_drug_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297718;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297922;
      TopBarSearchWidget searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }

      // Lookup order is recycler, then search widget; if both are absent, only the recycler's id
      // is reported.
      return new SearchRecyclerBinding((LinearLayout) rootView, recyclerView, searchWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
