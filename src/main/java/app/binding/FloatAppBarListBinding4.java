/*
 * Binds a layout whose only view is its root, a FloatAppBarLRecyclerView, so no child lookup is
 * needed and getRoot and list return the same object.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

public final class FloatAppBarListBinding4 implements ViewBinding {
  @NonNull
  private final FloatAppBarLRecyclerView rootView;

  @NonNull
  public final FloatAppBarLRecyclerView list;

  private FloatAppBarListBinding4(@NonNull FloatAppBarLRecyclerView rootView,
      @NonNull FloatAppBarLRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FloatAppBarLRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAppBarListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAppBarListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_one_lrecyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAppBarListBinding4 bind(@NonNull View rootView) {
    // A null root is rejected here with its parameter name, because the root itself is the only
    // view being bound.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the passed view is not a FloatAppBarLRecyclerView.
    FloatAppBarLRecyclerView list = (FloatAppBarLRecyclerView) rootView;

    return new FloatAppBarListBinding4((FloatAppBarLRecyclerView) rootView, list);
  }
}
