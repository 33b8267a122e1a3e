/*
 * Binds four views that a layout adds directly into a caller's ViewGroup, so that parent serves as
 * the root. inflateInto inflates into the parent and then calls bind on it. bind searches the
 * parent for a Flow, a RecyclerView and two TextViews and throws on the first id it does not find.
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

public final class FlowListBinding3 implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final Flow flow;

  @NonNull public final RecyclerView list;

  @NonNull public final TextView firstText;

  @NonNull public final TextView tvMore;

  private FlowListBinding3(
      @NonNull View rootView,
      @NonNull Flow flow,
      @NonNull RecyclerView list,
      @NonNull TextView firstText,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.flow = flow;
    this.list = list;
    this.firstText = firstText;
    this.tvMore = tvMore;
  }

  @NonNull
  public static FlowListBinding3 inflateInto(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added to it and it becomes the search
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null. bind then
    // searches all of parent, including any children it held before.
    inflater.inflate(R.layout.channel_video_item, parent);
    return bind(parent);
  }

  @NonNull
  public static FlowListBinding3 bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that view's id for the error below.
    missingId: {
      id = 2131296843;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131297614;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131298121;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298144;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new FlowListBinding3(rootView, flow, list, firstText, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the parent that was passed to bind, not a view created from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
