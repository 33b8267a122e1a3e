/*
 * Binds a list screen whose root FrameLayout holds a header, a list view and an empty-state text
 * view. The header is handled unlike the other children: its view is found by ID and then wrapped
 * in a NetworkErrorBinding, so the header field is a nested binding rather than a View. Both
 * inflate overloads lead to bind, which throws naming the first missing ID.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkErrorBinding header;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FloatAppBarLRecyclerView listView;

  private ListBinding(@NonNull FrameLayout rootView, @NonNull NetworkErrorBinding header,
      @NonNull FloatAppBarLRecyclerView listView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.header = header;
    this.listView = listView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297168;
      // The header is fetched as a plain View because only its nested binding is kept, not the
      // view itself.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before listView and emptyView are checked. It is therefore
      // created even when a later lookup fails and bind throws.
      NetworkErrorBinding binding_header = NetworkErrorBinding.bind(header);

      id = 2131297347;
      FloatAppBarLRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131298401;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // binding_header goes in as the second argument, and the root must be a FrameLayout for the
      // cast.
      return new ListBinding((FrameLayout) rootView, binding_header, listView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
