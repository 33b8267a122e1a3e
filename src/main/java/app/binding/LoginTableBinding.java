/*
 * Wraps the a_set_password layout, rooted in a ConstraintLayout, as a holder of two Buttons and a
 * LoginTableView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * fetches the three children by id and throws, naming the first missing one, if any lookup returns
 * null.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.login.LoginTableView;

public final class LoginTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LoginTableView loginTable;

  private LoginTableBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull LoginTableView loginTable) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.loginTable = loginTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.a_set_password, parent, false);
    if (attachToParent) {
      // Only this branch touches parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTableBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the missing view.
    int id;
    missingId: {
      id = 2131296515;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131296533;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131297351;
      LoginTableView loginTable = ViewBindings.findChildViewById(rootView, id);
      if (loginTable == null) {
        break missingId;
      }

      // Casting assumes the root of a_set_password is a ConstraintLayout.
      return new LoginTableBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          loginTable);
    }
    // The message carries the resource name rather than the raw number, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
