/*
 * Gives typed access to the views of layout fragment_post_detail. Inflation ends in bind, which
 * looks up nine children by ID in a fixed order and wraps the last one in a ProfileHeaderBinding
 * before the private constructor runs. ProfileHeaderBinding.bind casts its argument to
 * RelativeLayout and checks its own children, so the header child must meet that binding's rules
 * as well.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

public final class FloatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatAppBarLRecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View overlay;

  /**
   * Built by ProfileHeaderBinding.bind from the header child, so its getRoot() is that child cast
   * to RelativeLayout.
   */
  @NonNull
  public final ProfileHeaderBinding header;

  private FloatListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull ConstraintLayout content, @NonNull FloatAppBarLRecyclerView list,
      @NonNull TextView titleText, @NonNull View overlay, @NonNull ProfileHeaderBinding header) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.content = content;
    this.list = list;
    this.titleText = titleText;
    this.overlay = overlay;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The attach below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // break exits with id holding the ID just tried, and later steps never run to overwrite it.
    missingId: {
      id = 2131296818;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = 2131296828;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = 2131297082;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131297095;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297328;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297344;
      FloatAppBarLRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131298412;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298616;
      // Typed as plain View, so any view class under this ID satisfies the lookup.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131298621;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // If the header child lacks one of ProfileHeaderBinding's views, that method throws its own
      // NullPointerException, naming an ID from its own lookups rather than from this method's.
      ProfileHeaderBinding header = ProfileHeaderBinding.bind(headerView);

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, even
      // though every lookup already passed.
      return new FloatListBinding((ConstraintLayout) rootView, leftFrame, rightFrame, leftIcon,
          rightIcon, content, list, titleText, overlay, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
