/*
 * Binds R.layout.l_consultant_list, a layout whose views are added straight into a parent the
 * caller supplies. inflateInto adds them and then runs bind on that parent, so the parent is both
 * the search root and the value getRoot returns. bind looks up four ids below the root and throws
 * on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binding for a merge layout (a title bar over a list): the root is the parent it was inflated
 * into, so getRoot returns that parent.
 */
public final class TitleListBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, because the root is whatever parent was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Filled from R.id.tv_cancel.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Filled from R.id.tv_result.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final RecyclerView recyclerView;

  private TitleListBinding(@NonNull View rootView, @NonNull ImageButton imageButton,
      @NonNull TextView textView1, @NonNull TextView textView3,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the merge layout directly into parent and binds against parent.
  @NonNull
  public static TitleListBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects a null parent with a clear message before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge root needs. Calling this twice on
    // one parent adds the views twice.
    inflater.inflate(R.layout.l_consultant_list, parent);
    // The lookups take the first match in the parent's child order. Views with the same ids
    // already in the parent would be bound instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static TitleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View whose descendants carry the four
      // ids is accepted.
      return new TitleListBinding(rootView, imageButton, textView1, textView3, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
