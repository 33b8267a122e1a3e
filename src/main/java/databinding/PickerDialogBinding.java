/*
 * Binds a layout with a RelativeLayout root that holds two NumberPickers and three TextViews.
 * inflate creates the root, adds it to a parent only on request, and hands it to bind. bind
 * resolves each id under the root in order, throws naming the first absent view, and casts the
 * root only after all are found.
 */
package databinding;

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

public final class PickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView titleText;

  private PickerDialogBinding(@NonNull RelativeLayout rootView, @NonNull NumberPicker firstPicker,
      @NonNull NumberPicker secondPicker, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant, like the tv_title id in bind, comes from the R class imported above.
    View root = inflater.inflate(R.layout.d_time_picker, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView; with false,
    // the root stays detached and parent only shaped its layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131297512;
      // The assignment casts to the imported NumberPicker class, so a view of another type with
      // this id throws ClassCastException rather than reaching the break.
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = 2131297513;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = 2131298250;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131298267;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // With both pickers and both labels present but no title, id holds the value of
      // R.id.tv_title on exit and the message names it.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PickerDialogBinding((RelativeLayout) rootView, firstPicker, secondPicker,
          firstLabel, secondLabel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
