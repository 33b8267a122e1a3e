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

/**
 * Binds a RelativeLayout with two text views, two NumberPickers and a title. All five must be
 * present.
 */
public final class NumberPickerDialogBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final NumberPicker yearPicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final TextView titleText;

  private NumberPickerDialogBinding3(@NonNull RelativeLayout rootView,
      @NonNull TextView startText, @NonNull TextView endText, @NonNull NumberPicker yearPicker,
      @NonNull NumberPicker monthPicker, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.startText = startText;
    this.endText = endText;
    this.yearPicker = yearPicker;
    this.monthPicker = monthPicker;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the caller chooses. A null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(2131493108, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerDialogBinding3 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, so the exception names the first absent
    // view.
    missingId: {
      id = 2131296506;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = 2131296536;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = 2131297470;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      id = 2131297474;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      // Unlike the others, this id comes from the imported R class. The layout's title view must
      // carry that exact id.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new NumberPickerDialogBinding3((RelativeLayout) rootView, startText, endText,
          yearPicker, monthPicker, titleText);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
