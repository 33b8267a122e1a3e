/*
 * Holds typed references to five required views of a layout with a RelativeLayout root, among them
 * an AppCompat Toolbar. inflate builds the root, optionally adds it to a parent, and binds it.
 * bind finds each id under the root in a fixed order, throws with the name of the first absent
 * one, and casts the root last.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNavigateIcon;

  @NonNull
  public final LinearLayout llNavigate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvNavigateWord;

  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNavigateIcon,
      @NonNull LinearLayout llNavigate, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull TextView tvNavigateWord) {
    this.rootView = rootView;
    this.ivNavigateIcon = ivNavigateIcon;
    this.llNavigate = llNavigate;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvNavigateWord = tvNavigateWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates a detached root; the caller must place getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false still gives the root layout params from parent; a
    // true attachToParent adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.hospital_detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131297028;
      ImageView ivNavigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateIcon == null) {
        break missingId;
      }

      id = 2131297195;
      LinearLayout llNavigate = ViewBindings.findChildViewById(rootView, id);
      if (llNavigate == null) {
        break missingId;
      }

      id = 2131297971;
      // The assignment casts to the androidx Toolbar, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297997;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last lookup: if it fails after the other four succeed, id is 2131298193 and
      // the message names that resource.
      id = 2131298193;
      TextView tvNavigateWord = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigateWord == null) {
        break missingId;
      }

      // All five views are found by now; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ToolbarLayoutBinding((RelativeLayout) rootView, ivNavigateIcon, llNavigate, toolbar,
          tvTitle, tvNavigateWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
