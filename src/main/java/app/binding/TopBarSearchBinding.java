/*
 * Wraps an inflated R.layout.a_diet_search tree with a LinearLayout root holding eight required
 * views: a custom search bar, three LinearLayout sections, a clear TextView, a history ListView, a
 * GridView and a third-party LRecyclerView. inflate builds the tree, and bind fills every field or
 * throws, naming the first missing id. The numbered layout fields map to ids in a different order,
 * as noted per field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binding for the diet search screen: the search bar, then either the pre-search panel (search
 * history with its clear button, popular searches) or the result list.
 */
public final class TopBarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.topBarSearchWidget and typed as the app's own TopBarSearchWidget.
   */
  @NonNull
  public final TopBarSearchWidget searchBar;

  /**
   * Filled from R.id.ll_pre_search. It is numbered 3 although it is looked up second.
   */
  @NonNull
  public final LinearLayout layout3;

  /**
   * Filled from R.id.ll_history.
   */
  @NonNull
  public final LinearLayout layout1;

  /**
   * Filled from R.id.tv_clear_history.
   */
  @NonNull
  public final TextView textView;

  /**
   * Filled from R.id.lv_history, a framework ListView.
   */
  @NonNull
  public final ListView listView;

  /**
   * Filled from R.id.ll_popular_search.
   */
  @NonNull
  public final LinearLayout layout2;

  /**
   * Filled from R.id.gv_popular_search.
   */
  @NonNull
  public final GridView gridView;

  /**
   * Filled from R.id.lv_diet. It is an LRecyclerView from the com.github.jdsjlzx library, not an
   * androidx RecyclerView.
   */
  @NonNull
  public final LRecyclerView recyclerView;

  private TopBarSearchBinding(@NonNull LinearLayout rootView, @NonNull TopBarSearchWidget searchBar,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout1, @NonNull TextView textView,
      @NonNull ListView listView, @NonNull LinearLayout layout2, @NonNull GridView gridView,
      @NonNull LRecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.layout3 = layout3;
    this.layout1 = layout1;
    this.textView = textView;
    this.listView = listView;
    this.layout2 = layout2;
    this.gridView = gridView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only shapes the layout params. The addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.a_diet_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarSearchBinding bind(@NonNull View rootView) {
    // Eight lookups run in order, each storing its id first. A break reports the earliest absent
    // id, for example ll_history when both it and lv_diet are missing.
    int id;
    missingId: {
      id = R.id.topBarSearchWidget;
      TopBarSearchWidget searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.ll_pre_search;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.lv_history;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_popular_search;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.gv_popular_search;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.lv_diet;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The constructor takes the views in field order, which differs from the numbering of the
      // layout fields.
      return new TopBarSearchBinding((LinearLayout) rootView, searchBar, layout3, layout1,
          textView, listView, layout2, gridView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
