/*
 * Binds the ivf_test_choice_view layout by inflating it straight into a required parent and then
 * binding through that parent, giving access to a RecyclerView and two text views. bind stops at
 * the first id it cannot find among the parent's descendants and throws with that id's resource
 * name.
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

import java.util.Objects;

public final class ListItemBinding2 implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final TextView tvMulti;

  private ListItemBinding2(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleText, @NonNull TextView tvMulti) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.tvMulti = tvMulti;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root attaches the layout's views to parent. The searches in bind
    // therefore run against parent, and getRoot later returns parent rather than a view created
    // here.
    inflater.inflate(R.layout.ivf_test_choice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id".
    int id;
    missingId: {
      id = 2131297735;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298125;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298193;
      TextView tvMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the binding works whatever kind of View the parent is.
      return new ListItemBinding2(rootView, recyclerView, subtitleText, tvMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
