/*
 * Binds the views of a merge layout, whose children are inflated directly into a caller-supplied
 * parent, to ten typed references: a Barrier, a RangeIndicatorView, six text views and two plain
 * views. inflate attaches the layout's children to the parent and then calls bind on that parent,
 * so the parent becomes the binding's root. bind looks up each child in order and throws with the
 * name of the first ID it cannot find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.rangeindicatorview.RangeIndicatorView;

public final class RangeIndicatorBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the merged children were added to.
   */
  private final View rootView;

  public final Barrier barrier;

  public final RangeIndicatorView rangIndicator;

  public final TextView tvItemLevel;

  public final TextView tvItemUnit;

  public final TextView labelThree;

  public final TextView tvNormalRange;

  public final TextView labelFive;

  public final TextView labelSix;

  public final View vBottomLine;

  public final View dividerBottom;

  private RangeIndicatorBinding(View rootView, Barrier barrier,
      RangeIndicatorView rangIndicator, TextView tvItemLevel, TextView tvItemUnit,
      TextView labelThree, TextView tvNormalRange, TextView labelFive, TextView labelSix,
      View vBottomLine, View dividerBottom) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.rangIndicator = rangIndicator;
    this.tvItemLevel = tvItemLevel;
    this.tvItemUnit = tvItemUnit;
    this.labelThree = labelThree;
    this.tvNormalRange = tvNormalRange;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.vBottomLine = vBottomLine;
    this.dividerBottom = dividerBottom;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  // Merge layout: inflated straight into the parent, which then serves as root
  public static RangeIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so inflating it needs a parent; null is rejected up
    // front with a NullPointerException.
    if (parent == null) throw new NullPointerException("parent");
    // Called with a non-null parent, this two-argument inflate attaches the children itself, so
    // its return value is not needed.
    inflater.inflate(R.layout.hcg_record_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RangeIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup runs against the parent given as root, and each one sets id before searching so
    // that a break reports the right name.
    missingId: {
      id = 2131296451;
      // The Barrier is required like the rest: if it is absent, binding fails here before any
      // other view is looked up.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131297572;
      RangeIndicatorView rangIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rangIndicator == null) {
        break missingId;
      }

      id = 2131298082;
      TextView tvItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLevel == null) {
        break missingId;
      }

      id = 2131298084;
      TextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      id = 2131298086;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131298131;
      TextView tvNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRange == null) {
        break missingId;
      }

      id = 2131298184;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131298193;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131298565;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = 2131298568;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a View.
      return new RangeIndicatorBinding(rootView, barrier, rangIndicator, tvItemLevel, tvItemUnit,
          labelThree, tvNormalRange, labelFive, labelSix, vBottomLine, dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
