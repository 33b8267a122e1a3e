/*
 * Binds a RelativeLayout-rooted layout to a NumberPicker and four text views. Either inflate
 * overload produces the root and passes it to bind. bind looks up the five children in order,
 * returning the holder only when all exist and otherwise throwing with the first missing ID's
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.lib.utilandview.view.picker.NumberPicker;

public final class NumberPickerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final NumberPicker picker;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView titleText;

  private NumberPickerBinding(RelativeLayout rootView, NumberPicker picker, TextView firstText,
      TextView secondText, TextView thirdText, TextView titleText) {
    this.rootView = rootView;
    this.picker = picker;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_birth_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // On a break out of this block, id still holds the last ID tried, which the error path turns
    // into a resource name.
    missingId: {
      id = 2131296460;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = 2131298250;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298267;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298124;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This ID comes from the R class rather than a literal; like the others, a null result here
      // breaks to the error path.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException.
      return new NumberPickerBinding((RelativeLayout) rootView, picker, firstText, secondText,
          thirdText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
