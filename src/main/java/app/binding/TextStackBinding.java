/*
 * Binds five text views that a layout inflates directly into a caller's ViewGroup, so the parent
 * doubles as the root. inflate attaches the layout to the parent and then calls bind on the
 * parent. bind looks up the five ids in order and throws naming the first one that is missing.
 * There is no attach flag, so inflating always attaches.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextStackBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final TextView thirdText;

  @NonNull public final TextView fourthText;

  @NonNull public final TextView fifthText;

  private TextStackBinding(
      @NonNull View rootView,
      @NonNull TextView firstText,
      @NonNull TextView secondText,
      @NonNull TextView thirdText,
      @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @NonNull
  public static TextStackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null, because the inflated views are added to it and it is searched as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this inflate overload attaches the views to parent.
    inflater.inflate(R.layout.v_same_circle, parent);
    return bind(parent);
  }

  @NonNull
  public static TextStackBinding bind(@NonNull View rootView) {
    int id;
    // The first missing text view ends the search, the views after it are not looked up, and id is
    // left naming it.
    missingId: {
      id = 2131298023;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298067;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298072;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298137;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131298198;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      return new TextStackBinding(rootView, firstText, secondText, thirdText, fourthText,
          fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the parent given to bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
