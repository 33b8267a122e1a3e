/*
 * Binds a layout whose rounded linear root holds a rounded action text and a plain label text.
 * inflate creates the root detached, adds it to parent only when asked, and calls bind. bind finds
 * actionText then labelText and casts the root; a missing view ends the search and is named in a
 * NullPointerException.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class RoundLinearBinding implements ViewBinding {
  @NonNull
  private final BZRoundLinearLayout rootView;

  /**
   * Typed as the rounded text view, so the view carrying this ID has to be of that type.
   */
  @NonNull
  public final BZRoundTextView actionText;

  @NonNull
  public final TextView labelText;

  private RoundLinearBinding(@NonNull BZRoundLinearLayout rootView,
      @NonNull BZRoundTextView actionText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public BZRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_questionnaire_entry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundLinearBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // actionText is looked up first, so if both views are missing only actionText's ID appears in
    // the message.
    missingId: {
      id = 2131296483;
      BZRoundTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131298193;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new RoundLinearBinding((BZRoundLinearLayout) rootView, actionText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
