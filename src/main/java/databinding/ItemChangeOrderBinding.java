/*
 * Lets the item reorder screen reach its tip container, close icon and item list without repeated
 * lookups. bind finds each view by id inside the given root and throws, naming the id, when any is
 * absent. inflate only produces the root and delegates to bind.
 */
package databinding;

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

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.activity_item_change_order: a dismissable tip above the grid of editor items
 * to reorder.
 */
public final class ItemChangeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout swTipContainer;

  @NonNull
  public final ImageView closeTip;

  /**
   * Looked up under the id item_change_order_list, not list.
   */
  @NonNull
  public final RecyclerView list;

  private ItemChangeOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout swTipContainer, @NonNull ImageView closeTip,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.swTipContainer = swTipContainer;
    this.closeTip = closeTip;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though nothing is attached here; with a null parent the
    // root's own layout params are dropped.
    View root = inflater.inflate(R.layout.activity_item_change_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run sw_tip_container, close_tip, item_change_order_list; when several are missing,
    // only the first is reported.
    missingId: {
      id = R.id.sw_tip_container;
      LinearLayout swTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (swTipContainer == null) {
        break missingId;
      }

      id = R.id.close_tip;
      ImageView closeTip = ViewBindings.findChildViewById(rootView, id);
      if (closeTip == null) {
        break missingId;
      }

      id = R.id.item_change_order_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ItemChangeOrderBinding((LinearLayout) rootView, swTipContainer, closeTip, list);
    }
    // The exception message carries the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
