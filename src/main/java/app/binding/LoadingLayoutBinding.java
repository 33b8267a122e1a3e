/*
 * Inflates or binds a RelativeLayout-rooted loading view that contains a loading indicator and a
 * message TextView, and exposes both as final fields. Both inflate overloads end in bind, which
 * checks the indicator first and then the message. Binding fails with an exception naming the
 * first missing view's resource, and otherwise casts the root and builds the binding.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final TextView messageView;

  private LoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root. When attachToParent
    // is true it is added to parent next, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.l_recyclerview_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131297334;
      // The indicator must be found and must be assignable to AVLoadingIndicatorView. A null
      // result breaks out with this id, while a view of the wrong type throws a
      // ClassCastException.
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = 2131298180;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; it runs only once both children are known to
      // exist.
      return new LoadingLayoutBinding((RelativeLayout) rootView, loadingIndicator, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
