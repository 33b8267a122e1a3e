/*
 * Binds a Flow helper, a RecyclerView and two TextViews found under a plain View root. The only
 * inflate adds the layout straight into a required parent and then binds that parent, so the
 * parent becomes what getRoot returns. bind stops at the first missing id with a
 * NullPointerException that names it.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class FlowListBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  private FlowListBinding2(@NonNull View rootView, @NonNull Flow flow, @NonNull RecyclerView list,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.flow = flow;
    this.list = list;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check is what rejects a null parent,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.channel_post_item, parent);
    return bind(parent);
  }

  @NonNull
  public static FlowListBinding2 bind(@NonNull View rootView) {
    // Each id is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names only the
    // first of them, for example the Flow id if both it and the list are absent.
    missingId: {
      id = 2131296843;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131297610;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131298121;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131298144;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast can fail here, unlike bindings whose root
      // type is fixed.
      return new FlowListBinding2(rootView, flow, list, firstLabel, secondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
