/*
 * Inflates or binds a screen layout and holds typed references to fourteen required views: images,
 * lists, texts and round containers. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. bind returns a binding only when every view exists and the root is a
 * ConstraintLayout. If a child is missing, bind throws an exception that names the first missing
 * resource. The fields are final and set once in the private constructor, so a binding always
 * refers to the views it found at bind time.
 */
package app.binding;

import com.evnotra.ivfassist.R;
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
 * Fourteen required views sit under a ConstraintLayout root. clyTop is a separate child,
 * not the root itself.
 */
public final class HomeContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower ConstraintLayout type, so callers
   * do not need to cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clyTop;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final BZRoundLinearLayout llyAsk;

  @NonNull
  public final RecyclerView rvConfig;

  @NonNull
  public final LuRecyclerView rvHospital;

  @NonNull
  public final RecyclerView rvIvf;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvIvfDescriptionLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BZRoundTextView actionButton;

  /**
   * The parameters follow the lookup order in bind, not the order of the field declarations.
   * Several neighbours share a type, such as the three ImageViews and the four TextViews, so
   * swapping two arguments would still compile and would wire the wrong views.
   */
  private HomeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyTop, @NonNull ImageView avatarView,
      @NonNull ImageView badgeView, @NonNull ImageView coverView,
      @NonNull BZRoundLinearLayout llyAsk, @NonNull RecyclerView rvConfig,
      @NonNull LuRecyclerView rvHospital, @NonNull RecyclerView rvIvf,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView tvIvfDescriptionLink,
      @NonNull TextView tvTitle, @NonNull BZRoundTextView actionButton) {
    this.rootView = rootView;
    this.clyTop = clyTop;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.coverView = coverView;
    this.llyAsk = llyAsk;
    this.rvConfig = rvConfig;
    this.rvHospital = rvHospital;
    this.rvIvf = rvIvf;
    this.countText = countText;
    this.dateText = dateText;
    this.tvIvfDescriptionLink = tvIvfDescriptionLink;
    this.tvTitle = tvTitle;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is built without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params for the
    // root. Attaching happens separately below, so the root is the returned view in both cases.
    View root = inflater.inflate(R.layout.global_ivf_detail_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The label lets any failed lookup jump past the constructor call to the throw below, with id
    // still holding the value that failed. The lookups run through all fourteen views in order,
    // starting with clyTop.
    missingId: {
      id = 2131296640;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. A view that exists but has an incompatible type fails with a ClassCastException
      // instead of reaching the null check.
      ConstraintLayout clyTop = ViewBindings.findChildViewById(rootView, id);
      if (clyTop == null) {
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
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = 2131297320;
      BZRoundLinearLayout llyAsk = ViewBindings.findChildViewById(rootView, id);
      if (llyAsk == null) {
        break missingId;
      }

      id = 2131297736;
      RecyclerView rvConfig = ViewBindings.findChildViewById(rootView, id);
      if (rvConfig == null) {
        break missingId;
      }

      // rvHospital is declared as LuRecyclerView and must have that exact type, whereas rvConfig
      // and rvIvf only need to be RecyclerViews.
      id = 2131297742;
      LuRecyclerView rvHospital = ViewBindings.findChildViewById(rootView, id);
      if (rvHospital == null) {
        break missingId;
      }

      id = 2131297745;
      RecyclerView rvIvf = ViewBindings.findChildViewById(rootView, id);
      if (rvIvf == null) {
        break missingId;
      }

      id = 2131298088;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298092;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298140;
      TextView tvIvfDescriptionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvIvfDescriptionLink == null) {
        break missingId;
      }

      id = 2131298193;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298208;
      BZRoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a
      // ConstraintLayout fails with a ClassCastException even when all children are present.
      return new HomeContentBinding((ConstraintLayout) rootView, clyTop, avatarView,
          badgeView, coverView, llyAsk, rvConfig, rvHospital, rvIvf, countText, dateText,
          tvIvfDescriptionLink, tvTitle, actionButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
