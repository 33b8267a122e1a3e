/*
 * Binds the antenatal_list_activity layout. After inflation it collects, from a FrameLayout root,
 * a back button, an icon, a content layout, a nested scroll view, a RecyclerView, two text views
 * and a plain overlay view. inflate creates the tree and hands it to bind. bind does one id lookup
 * per field, in the same order the constructor takes them, and then either passes the results to
 * the private constructor or throws a NullPointerException carrying the resource name of the first
 * absent view. Instances cannot change once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View overlayView;

  private ListScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View overlayView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not applied by the inflater, so
    // whoever adds getRoot() to a container decides its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params here. Attaching happens in the
    // next step, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.antenatal_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress names the view that is missing.
    int id;
    // A null from any lookup jumps past the return to the throw below, with id still set to the id
    // being searched. Lookups stop at the first miss, so only one absent view is reported per
    // call.
    missingId: {
      id = 2131296930;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297117;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297308;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297476;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297665;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298419;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This id is taken from the imported R class by name rather than written as a number, but a
      // miss still takes the same error path.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298592;
      // Declared as plain View, so a view of any class under this id satisfies the lookup.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only when all eight lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new ListScreenBinding((FrameLayout) rootView, backButton, iconImage, contentLayout,
          scrollView, recyclerView, subtitleText, titleText, overlayView);
    }
    // The message uses the resource name, such as package:id/name, rather than the number.
    // Resources.NotFoundException is thrown instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
