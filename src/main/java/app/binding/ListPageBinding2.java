/*
 * Binds seven required child views of one inflated layout, whose root is a FrameLayout, to typed
 * fields. The inflate overloads create the layout and pass its root to bind. bind resolves the
 * children by id in a fixed order, stops at the first one it cannot find, and reports that id's
 * resource name in a NullPointerException. An instance exists only after every lookup has
 * succeeded, so callers never need null checks on the public fields.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ListPageBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LRecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Private constructor; bind is the only way to build an instance, and it supplies all references
   * already checked.
   */
  private ListPageBinding2(@NonNull FrameLayout rootView, @NonNull ImageButton imageButton,
      @NonNull LinearLayout contentLayout, @NonNull LRecyclerView listView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root keeps no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only shapes layout params. The explicit addView
    // below attaches when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.hospital_rank_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and each overwrites id first. After a break, id identifies
    // the earliest missing child; for example, a missing listView is reported even if later
    // children are also absent.
    missingId: {
      id = 2131296930;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131297308;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297347;
      LRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131298469;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298506;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298592;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131298597;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The FrameLayout cast happens last. A root of another type throws ClassCastException rather
      // than the missing-view error.
      return new ListPageBinding2((FrameLayout) rootView, imageButton, contentLayout, listView,
          titleText, subtitleText, dividerTop, dividerBottom);
    }
    // Turns the failing numeric id into its resource name, so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
