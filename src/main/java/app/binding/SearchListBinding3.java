/*
 * Wraps the article_list_activity layout, rooted in a ConstraintLayout, as a holder for its search
 * EditText and LRecyclerView. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the two children by id and throws, naming the first missing one, unless both are
 * present.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class SearchListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LRecyclerView listView;

  /**
   * Private, so only bind creates instances, with both views already checked for null.
   */
  private SearchListBinding3(@NonNull ConstraintLayout rootView, @NonNull EditText searchInput,
      @NonNull LRecyclerView listView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, and attaching is left
    // to the explicit branch below.
    View root = inflater.inflate(R.layout.article_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // searchInput is looked up first, so if both children are absent the exception names this
      // id.
      id = 2131296775;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297652;
      LRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Requires the root of the layout to be a ConstraintLayout; other root types fail at this
      // cast.
      return new SearchListBinding3((ConstraintLayout) rootView, searchInput, listView);
    }
    // Turns the id left by the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
