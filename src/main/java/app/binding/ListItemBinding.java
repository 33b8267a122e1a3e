/*
 * Binds the title_back layout, rooted at a LinearLayout, exposing a back button, an edit button, a
 * checkbox, a row container, a title and a divider. inflate creates the tree and passes it to
 * bind, which finds each child by id and throws naming the first absent one. editItem is not
 * looked up; it is taken as the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button editButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout editItem;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDevider;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button editButton, @NonNull CheckBox checkbox, @NonNull LinearLayout editItem,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvTitle, @NonNull View viewDevider) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editButton = editButton;
    this.checkbox = checkbox;
    this.editItem = editItem;
    this.rlItem = rlItem;
    this.tvTitle = tvTitle;
    this.viewDevider = viewDevider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as editItem, since bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach order as the other bindings; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.title_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = 2131296504;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131296540;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = 2131296592;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No id check here: the root itself serves as editItem. This cast throws ClassCastException
      // at once if the root is not a LinearLayout, before the remaining lookups run.
      LinearLayout editItem = (LinearLayout) rootView;

      id = 2131297703;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      // Unlike the integer literals around it, this id comes from the tv_title constant, so it
      // follows that constant's value.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298630;
      View viewDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDevider == null) {
        break missingId;
      }

      return new ListItemBinding((LinearLayout) rootView, btnBack, editButton, checkbox,
          editItem, rlItem, tvTitle, viewDevider);
    }
    // Because editItem is not a lookup, the missing view reported here can only be one of the
    // other six.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
