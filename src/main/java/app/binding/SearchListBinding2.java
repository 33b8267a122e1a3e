/*
 * Binds a layout whose LinearLayout root holds a ClearEditText, an ImageView and a RecyclerView.
 * inflate produces the root, attaches it to a parent only if asked, and passes it to bind. bind
 * resolves the three ids in order, throws for the first absent one, and then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.util.ClearEditText;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final RecyclerView recyclerView;

  private SearchListBinding2(@NonNull LinearLayout rootView, @NonNull ClearEditText searchInput,
      @NonNull ImageView iconBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.iconBack = iconBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout here, like the iv_back id in bind, resolves through the R class imported above,
    // not the R class the other bindings in this package import.
    View root = inflater.inflate(R.layout.activity_search_hospital_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; with false,
    // parent only shapes the root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296796;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // If searchInput exists but this view does not, id holds the value of R.id.iv_back on exit
      // and the message names that resource.
      id = R.id.iv_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = 2131297774;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast happens after all three lookups succeed, so a root of another class fails with
      // ClassCastException, not with the missing-view message.
      return new SearchListBinding2((LinearLayout) rootView, searchInput, iconBack, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
