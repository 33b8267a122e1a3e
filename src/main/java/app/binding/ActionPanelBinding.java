/*
 * Wraps a view tree inflated from the a_sync layout, whose root must be a ConstraintLayout, and
 * exposes one button and three text views as final fields. Both inflate overloads end in bind.
 * bind looks up each child by a fixed integer id, stops at the first one that is absent and throws
 * a NullPointerException naming it. The binding is built only when all four children are found.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView subheadText;

  @NonNull
  public final TextView footerText;

  private ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull TextView headlineText, @NonNull TextView subheadText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.headlineText = headlineText;
    this.subheadText = subheadText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the returned root
    // is detached and its XML layout_ attributes get no params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the root. The addView below does the adding, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = 2131296537;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131297940;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = 2131298484;
      TextView subheadText = ViewBindings.findChildViewById(rootView, id);
      if (subheadText == null) {
        break missingId;
      }

      id = 2131298486;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found, so a root of
      // another class fails with ClassCastException rather than with the missing-view error.
      return new ActionPanelBinding((ConstraintLayout) rootView, confirmButton, headlineText,
          subheadText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
