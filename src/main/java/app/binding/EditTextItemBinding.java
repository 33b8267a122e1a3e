/*
 * Binds the eight required views of one layout into typed final fields, so callers avoid repeated
 * lookups. bind checks each id under the given root in declaration order and throws, naming the
 * first absent view. inflate adds the layout's views to a parent and binds that parent, so getRoot
 * then returns the parent itself. Instances are built only through bind.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvItemUnit;

  @NonNull
  public final TextView tvItemUnitHint;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * vBottomLine and separatorBottom are typed as plain View, so a view of any class with the
   * matching id satisfies the lookup.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View separatorBottom;

  private EditTextItemBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull TextView tvItemUnit, @NonNull TextView tvItemUnitHint,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull View vBottomLine,
      @NonNull View separatorBottom) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.tvItemUnit = tvItemUnit;
    this.tvItemUnitHint = tvItemUnitHint;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.vBottomLine = vBottomLine;
    this.separatorBottom = separatorBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first null, so a layout that lacks several views
   * reports only the earliest of them.
   */
  @NonNull
  public static EditTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296771;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297058;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131298084;
      TextView tvItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnit == null) {
        break missingId;
      }

      id = 2131298085;
      TextView tvItemUnitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUnitHint == null) {
        break missingId;
      }

      id = 2131298184;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131298193;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131298565;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = 2131298568;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null, which is what lets the
      // @NonNull fields hold.
      return new EditTextItemBinding(rootView, editText, imageView, tvItemUnit, tvItemUnitHint, labelThree,
          labelFour, vBottomLine, separatorBottom);
    }
    // If the first five views exist but labelFour does not, id is 2131298193 here and the
    // exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This takes no attach flag: parent must be non-null because the views are attached to it and it
   * becomes the bound root.
   */
  public static EditTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if(parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.hcg_record_item_input_view, parent);
    return bind(parent);
  }
}
