/*
 * Binds two NumberPicker widgets and a title TextView placed into a caller-supplied parent.
 * inflate adds the layout to the required parent and binds the parent itself, so getRoot returns
 * that parent. bind throws a NullPointerException that names the first missing id.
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

import com.evnotra.lib.utilandview.view.picker.NumberPicker;

@SuppressWarnings("all")
public final class NumberPickerDialogBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker npYear;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NumberPicker npMonth;

  private NumberPickerDialogBinding2(@NonNull View rootView, @NonNull NumberPicker npYear,
      @NonNull TextView tvTitle, @NonNull NumberPicker npMonth) {
    this.rootView = rootView;
    this.npYear = npYear;
    this.tvTitle = tvTitle;
    this.npMonth = npMonth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A run-time guard for the @NonNull parent, since the annotation alone does not stop a null
    // argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately because a non-null root is passed without an attach flag; the
    // inflater's return value is not used.
    inflater.inflate(R.layout.ivf_test_date_picker_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NumberPickerDialogBinding2 bind(@NonNull View rootView) {
    // Each id is kept so that a missing view can be named in the exception.
    int id;
    // Lookups run npYear, then tvTitle, then npMonth. If npYear and npMonth are both missing, only
    // npYear's id appears in the message.
    missingId: {
      id = 2131297403;
      NumberPicker npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      id = 2131298193;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298678;
      NumberPicker npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      return new NumberPickerDialogBinding2(rootView, npYear, tvTitle, npMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
