/*
 * Wraps an inflated R.layout.activity_enter_period tree and holds its five required child views in
 * final fields. Both inflate methods build the tree and pass its root to bind. bind looks up each
 * child by id in a fixed order and either returns a binding with every field set or throws, naming
 * the first id it could not find. bind casts the root to LinearLayout, so any other root type
 * fails with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.activity_enter_period: the hospital and name rows, the chips of the chosen
 * conditions with their edit link, and the button.
 */
public final class ScrollButtonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.tv_hospital. The view with that id must be a LinearLayout, because the
   * assignment in bind casts it.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button button;

  private ScrollButtonListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView textView2, @NonNull TextView textView1, @NonNull RecyclerView recyclerView,
      @NonNull Button button) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView2 = textView2;
    this.textView1 = textView1;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout_* attributes on the XML root element are not applied to the
   * inflated root.
   */
  @NonNull
  public static ScrollButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The view is
    // added below only when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_enter_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id holding the first id in
    // this order with no match, and the ids after it are never checked.
    missingId: {
      id = R.id.tv_hospital;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.enter_period_value;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.enter_period_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ScrollButtonListBinding((LinearLayout) rootView, layout, textView2, textView1,
          recyclerView, button);
    }
    // getResourceName gives the package:type/entry form of the numeric id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
