/*
 * Adds the contents of R.layout.l_topic_list_item to an existing parent and binds a list view, a
 * text view and an included sub-layout found there. Because inflateInto attaches to the parent,
 * the parent itself serves as root. bind checks that all three ids exist below that root before
 * building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds R.layout.l_topic_list_item, inflated into its parent: the topic list, its empty text and
 * the included "load failed" block.
 */
public final class FloatAppBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflateInto, which may also contain views that did not come from
   * this layout.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final LRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NetworkErrorBinding includedBinding;

  private FloatAppBarBinding(@NonNull ViewGroup rootView, @NonNull LRecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull NetworkErrorBinding includedBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The views are added into parent, so parent becomes the root.
   */
  @NonNull
  public static FloatAppBarBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent and returns parent, so its return value is
    // ignored and parent is bound directly.
    inflater.inflate(R.layout.l_topic_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      LRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.l_network_error;
      // The included layout is found by its include id and then handed to NetworkErrorBinding;
      // anything thrown there passes out of bind uncaught.
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      NetworkErrorBinding includedBinding = NetworkErrorBinding.bind(includedView);

      // The cast to ViewGroup always holds on the inflateInto path, since that path passes the
      // parent itself.
      return new FloatAppBarBinding((ViewGroup) rootView, recyclerView, titleView, includedBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
