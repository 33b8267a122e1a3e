/*
 * Binds the a_drug_picker layout: a LinearLayout root with an IndexableLayout and a SearchTextView
 * inside it. inflate creates the tree and passes the root to bind. bind resolves both children by
 * id and throws a NullPointerException naming the first one that is missing.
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

import com.evnotra.ivfassist.widget.SearchTextView;

import me.yokeyword.indexablerv.IndexableLayout;

public final class IndexableSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexableLayout indexableLayout;

  @NonNull
  public final SearchTextView llSearch;

  /**
   * Private; only bind calls it, after both lookups have returned non-null.
   */
  private IndexableSearchBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableLayout indexableLayout, @NonNull SearchTextView llSearch) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexableSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexableSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The optional addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.a_drug_picker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexableSearchBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block jumps to the error path, with id set to the lookup that
    // failed.
    missingId: {
      id = 2131296976;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = 2131297882;
      SearchTextView llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails at this cast with a
      // ClassCastException.
      return new IndexableSearchBinding((LinearLayout) rootView, indexableLayout, llSearch);
    }
    // Example: if the SearchTextView lookup fails, id holds its value, and that resource's name is
    // reported. getResourceName throws Resources.NotFoundException instead if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
