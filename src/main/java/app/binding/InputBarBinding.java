/*
 * Binds R.layout.l_topbar_search_widget, whose views are inflated straight into a caller-supplied
 * parent. The parent, not a new view, becomes the binding root. inflate therefore requires a
 * non-null parent and calls bind on it; bind finds the six children by id and throws on the first
 * absent one. Because the root is typed as a plain View, bind does no cast and accepts any view
 * that contains the required children.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;

public final class InputBarBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final DrawableCenterTextView centerTextView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton imageButtonFirst;

  @NonNull
  public final ImageButton imageButtonSecond;

  @NonNull
  public final LinearLayout container;

  /**
   * The parameter order differs from the field order: centerTextView comes last here but is
   * declared second. Callers must match this signature.
   */
  private InputBarBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageButton imageButtonFirst,
      @NonNull ImageButton imageButtonSecond, @NonNull LinearLayout container,
      @NonNull DrawableCenterTextView centerTextView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageButtonFirst = imageButtonFirst;
    this.imageButtonSecond = imageButtonSecond;
    this.container = container;
    this.centerTextView = centerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs despite @NonNull, because the annotation does not stop a null at run time.
    // The message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored,
    // and parent itself is bound instead.
    inflater.inflate(R.layout.l_topbar_search_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order decides which id is named when several views are missing. For example, the
    // button is reported before the edit text.
    missingId: {
      id = 2131296530;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296796;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131296930;
      ImageButton imageButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFirst == null) {
        break missingId;
      }

      id = 2131296932;
      ImageButton imageButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSecond == null) {
        break missingId;
      }

      id = 2131297250;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298330;
      DrawableCenterTextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so the root's type is never checked.
      return new InputBarBinding(rootView, button, editText, imageButtonFirst, imageButtonSecond,
          container, centerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
