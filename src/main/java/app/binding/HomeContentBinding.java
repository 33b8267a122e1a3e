package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * Fourteen required views sit under a ConstraintLayout root. contentLayout is a separate child,
 * not the root itself.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final BZRoundLinearLayout roundLayout;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final LuRecyclerView luListView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BZRoundTextView actionButton;

  /**
   * Several adjacent parameters share a type: three ImageViews, two RecyclerViews and four
   * TextViews. Passing them out of order compiles but binds the wrong views.
   */
  private HomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView avatarView,
      @NonNull ImageView badgeView, @NonNull ImageView iconView,
      @NonNull BZRoundLinearLayout roundLayout, @NonNull RecyclerView gridView,
      @NonNull LuRecyclerView luListView, @NonNull RecyclerView listView,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull BZRoundTextView actionButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.roundLayout = roundLayout;
    this.gridView = gridView;
    this.luListView = luListView;
    this.listView = listView;
    this.countText = countText;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, so bind searches the inflated
    // layout.
    View root = inflater.inflate(2131493118, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in this fixed order, and the first null ends the block. If several views are
    // missing, only the earliest in this sequence is named in the exception.
    missingId: {
      id = 2131296640;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297001;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131297003;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297320;
      BZRoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131297736;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // luListView is declared as LuRecyclerView and must have that exact type, whereas gridView
      // and listView only need to be RecyclerViews.
      id = 2131297742;
      LuRecyclerView luListView = ViewBindings.findChildViewById(rootView, id);
      if (luListView == null) {
        break missingId;
      }

      id = 2131297745;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131298088;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298092;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131298140;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131298193;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298208;
      BZRoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast runs after all thirteen lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing id.
      return new HomeContentBinding((ConstraintLayout) rootView, contentLayout, avatarView,
          badgeView, iconView, roundLayout, gridView, luListView, listView, countText, timeText,
          subtitleText, titleText, actionButton);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
