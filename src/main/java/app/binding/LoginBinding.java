/*
 * Binds a ConstraintLayout-rooted layout to seven typed views: a button, an image button, two
 * LoginTableView instances, two text views and a ViewSwitcher. Inflating passes the root to bind,
 * which looks the seven up by ID in declaration order. The holder is built only once all of them
 * are found; a missing one ends in an exception with its resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.login.LoginTableView;

public final class LoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final ImageButton imageButton;

  public final LoginTableView phoneTable;

  public final LoginTableView emailTable;

  public final TextView leftText;

  public final TextView rightText;

  public final ViewSwitcher switcher;

  private LoginBinding(ConstraintLayout rootView, Button button, ImageButton imageButton,
      LoginTableView phoneTable, LoginTableView emailTable, TextView leftText, TextView rightText,
      ViewSwitcher switcher) {
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.phoneTable = phoneTable;
    this.emailTable = emailTable;
    this.leftText = leftText;
    this.rightText = rightText;
    this.switcher = switcher;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result is a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects;
    // attaching afterwards through addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_login_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out with id naming the view that was not
    // found. The lookup order therefore decides which ID is reported when several are missing.
    missingId: {
      id = 2131296519;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296930;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131297352;
      // findChildViewById is generic, so its type comes from this assignment; a view of another
      // class at this ID fails with ClassCastException rather than taking the break.
      LoginTableView phoneTable = ViewBindings.findChildViewById(rootView, id);
      if (phoneTable == null) {
        break missingId;
      }

      id = 2131297353;
      LoginTableView emailTable = ViewBindings.findChildViewById(rootView, id);
      if (emailTable == null) {
        break missingId;
      }

      id = 2131298384;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131298482;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131298657;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new LoginBinding((ConstraintLayout) rootView, button, imageButton, phoneTable,
          emailTable, leftText, rightText, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
