/*
 * Binds a constraint-layout screen with an avatar image, a content container, two lists, a toolbar
 * and three texts. inflate creates the root detached, adds it to parent only when asked, and calls
 * bind. bind resolves the eight children in a fixed order before casting the root. The first
 * missing child ends the search and is reported by resource name in a NullPointerException, so an
 * instance exists only when every view is present.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * rvLeft and secondaryList share the same type and are told apart only by their IDs, which are
   * looked up one after the other.
   */
  @NonNull
  public final LRecyclerView rvLeft;

  @NonNull
  public final LRecyclerView secondaryList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull LRecyclerView rvLeft, @NonNull LRecyclerView secondaryList,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.rvLeft = rvLeft;
    this.secondaryList = secondaryList;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.vlog_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Order: avatarImage, contentLayout, rvLeft, secondaryList, toolbar, subtitleText, footerText,
    // titleText. Example: if toolbar is missing, four lookups succeed, id stays at toolbar's ID,
    // and the last three are never tried.
    missingId: {
      id = 2131296617;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297198;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297749;
      LRecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = 2131297758;
      LRecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = 2131297970;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131298171;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298203;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298204;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all eight children were found, so a missing view is reported
      // before a wrong root type.
      return new ToolbarRecyclerBinding((ConstraintLayout) rootView, avatarImage, contentLayout,
          rvLeft, secondaryList, toolbar, subtitleText, footerText, titleText);
    }
    // Converts the ID left in id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
