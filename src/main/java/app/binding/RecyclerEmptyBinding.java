/*
 * Binds a RecyclerView and a TextView, from R.layout.hospital_detail_strategy, to whatever
 * ViewGroup they were inflated into. inflateInto always attaches the layout to the given parent
 * and then binds with that parent as root. For that reason no overload without a parent exists.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerEmptyBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is the caller's container, not a fixed layout class, so
   * bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private RecyclerEmptyBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Merge layout: inflates straight into the parent, which becomes the root.
  @NonNull
  public static RecyclerEmptyBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with a clear message, before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.hospital_detail_strategy, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297611;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298193;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerEmptyBinding(rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
