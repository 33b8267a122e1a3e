/*
 * Binds R.layout.view_two_text_item, a layout whose views are added straight into a supplied
 * parent. inflateInto adds them and binds against that parent. bind needs two ids below the root,
 * a LinearLayout row and a TextView, and throws, naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.view_two_text_item, added into the hospital story view: a clickable row with
 * the story text.
 */
public final class TwoTextItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflateInto, or whatever view bind received, with no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Filled from R.id.two_text_row.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Filled from R.id.two_text_first.
   */
  @NonNull
  public final TextView textView1;

  private TwoTextItemBinding(@NonNull View rootView, @NonNull LinearLayout layout,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.layout = layout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static TwoTextItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaching to parent is required for a merge root. Repeated calls on one parent stack further
    // rows there.
    inflater.inflate(R.layout.view_two_text_item, parent);
    // Because lookups take the first match in child order, a second inflateInto on the same parent
    // binds the first row's views again.
    return bind(parent);
  }

  @NonNull
  public static TwoTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.two_text_row;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Only reached when two_text_row was found. If both ids are missing, the message names
      // two_text_row.
      id = R.id.two_text_first;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new TwoTextItemBinding((View) rootView, layout, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
