/*
 * Binds a RelativeLayout holding three NumberPicker widgets and three TextViews. inflate loads the
 * layout detached, optionally adds it to a parent, and passes the root to bind. bind resolves the
 * six children by id and returns a fully populated binding, or throws naming the first id it could
 * not find.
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

public final class NumberPickerLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind received, cast to RelativeLayout only after all six lookups succeed; a
   * different root class then fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker pickerOne;

  @NonNull
  public final NumberPicker pickerTwo;

  @NonNull
  public final NumberPicker pickerThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvTitle;

  private NumberPickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker pickerOne, @NonNull NumberPicker pickerTwo,
      @NonNull NumberPicker pickerThree, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pickerOne = pickerOne;
    this.pickerTwo = pickerTwo;
    this.pickerThree = pickerThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout parameters; attachToRoot
    // stays false so the call returns the layout's own root.
    View root = inflater.inflate(R.layout.fragment_embryo_level2, parent, false);
    // Callers passing true must pass a non-null parent too, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    // An exception from bind leaves an already attached root in place inside parent.
    return bind(root);
  }

  @NonNull
  public static NumberPickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup; after a break, id is the one whose view was missing.
      id = 2131297471;
      // Because findChildViewById is generic, a view with this id that is not a NumberPicker
      // throws ClassCastException here.
      NumberPicker pickerOne = ViewBindings.findChildViewById(rootView, id);
      if (pickerOne == null) {
        break missingId;
      }

      id = 2131297472;
      NumberPicker pickerTwo = ViewBindings.findChildViewById(rootView, id);
      if (pickerTwo == null) {
        break missingId;
      }

      id = 2131297473;
      NumberPicker pickerThree = ViewBindings.findChildViewById(rootView, id);
      if (pickerThree == null) {
        break missingId;
      }

      id = 2131298250;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131298267;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Taken from R.id rather than a literal, so its value follows the imported R class.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all six views were found; the three picker arguments share a type, so their
      // order must match the constructor exactly.
      return new NumberPickerLayoutBinding((RelativeLayout) rootView, pickerOne, pickerTwo,
          pickerThree, textOne, textTwo, tvTitle);
    }
    // getResourceName builds the full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
