/*
 * Binds a ruler container plus value, title and unit texts from the ivf_test_ruler_view layout,
 * which is inflated straight into a caller-supplied container. inflate adds the layout's children
 * to parent and then binds against parent, so getRoot returns the caller's own container rather
 * than a view made here. bind requires all four views and reports the first missing one through a
 * NullPointerException with its resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout rulerContainer;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private StatRowBinding(@NonNull View rootView, @NonNull FrameLayout rulerContainer,
      @NonNull TextView tvValue, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.rulerContainer = rulerContainer;
    this.tvValue = tvValue;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the merge layout directly into parent and binds against parent.
  @NonNull
  public static StatRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, since @NonNull does not stop a null argument; the inflated children need a
    // container for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent, and this must happen before bind looks for the
    // children.
    inflater.inflate(R.layout.ivf_test_ruler_view, parent);
    return bind(parent);
  }

  @NonNull
  public static StatRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297732;
      FrameLayout rulerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulerContainer == null) {
        break missingId;
      }

      id = 2131298158;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = 2131298193;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298201;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // rootView is stored uncast, so the binding works with whatever container type parent is.
      return new StatRowBinding(rootView, rulerContainer, tvValue, tvTitle, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
