package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Merge-layout binding; its root is the parent the views were inflated into, with no cast applied.
 */
public final class StatRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView extraText;

  private StatRowBinding(@NonNull View rootView, @NonNull FrameLayout badgeContainer,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.labelText = labelText;
    this.valueText = valueText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the merge layout directly into parent and binds against parent.
  @NonNull
  public static StatRowBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires.
    inflater.inflate(2131493249, parent);
    // Bound against parent, so matching ids among parent's other children can be picked up as
    // well.
    return bind(parent);
  }

  @NonNull
  public static StatRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a missing view, id keeps its value through the break and names it in the error.
      id = 2131297732;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = 2131298158;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131298193;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298201;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      return new StatRowBinding(rootView, badgeContainer, labelText, valueText, extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
