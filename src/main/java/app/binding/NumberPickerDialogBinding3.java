/*
 * Wraps a dialog layout whose RelativeLayout root holds cancel and confirm text views, two
 * NumberPickers and a title. inflate builds the tree and passes it to bind, which resolves the
 * five children by id in order and throws naming the first absent one. The title id comes from the
 * imported R class rather than from a raw number.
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

public final class NumberPickerDialogBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final NumberPicker npSex;

  @NonNull
  public final NumberPicker npAge;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, with all five views already checked as non-null.
   */
  private NumberPickerDialogBinding3(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull NumberPicker npSex,
      @NonNull NumberPicker npAge, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.npSex = npSex;
    this.npAge = npAge;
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
    // The layout and the title id both come from the imported R class, so those resources must
    // define both.
    View root = inflater.inflate(R.layout.fragment_sex_and_age_picker, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerDialogBinding3 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to that view's id, so the message
    // below names the first missing view.
    missingId: {
      id = 2131296506;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131296536;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = 2131297470;
      NumberPicker npSex = ViewBindings.findChildViewById(rootView, id);
      if (npSex == null) {
        break missingId;
      }

      id = 2131297474;
      NumberPicker npAge = ViewBindings.findChildViewById(rootView, id);
      if (npAge == null) {
        break missingId;
      }

      // A symbolic id from the imported R class; the lookup works the same way as for the raw ids
      // above.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new NumberPickerDialogBinding3((RelativeLayout) rootView, btnCancel, btnConfirm,
          npSex, npAge, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
