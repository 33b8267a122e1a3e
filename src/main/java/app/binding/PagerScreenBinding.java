package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of one inflated pager screen layout. Every field is assigned once, and only by
 * bind, so none is null once an instance exists.
 */
public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView screenSubtitle;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final TextView screenHint;

  @NonNull
  public final TextView screenStatus;

  @NonNull
  public final ViewPager2 contentPager;

  private PagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftButton,
      @NonNull ImageView rightButton, @NonNull ProgressBar progressIndicator,
      @NonNull TextView screenTitle, @NonNull TextView screenSubtitle,
      @NonNull TextView pageIndicator, @NonNull TextView screenHint,
      @NonNull TextView screenStatus, @NonNull ViewPager2 contentPager) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.progressIndicator = progressIndicator;
    this.screenTitle = screenTitle;
    this.screenSubtitle = screenSubtitle;
    this.pageIndicator = pageIndicator;
    this.screenHint = screenHint;
    this.screenStatus = screenStatus;
    this.contentPager = contentPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type. The false keeps
    // the view detached until the explicit addView below.
    View root = inflater.inflate(2131493240, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload always
    // passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so one call reports only one missing
    // view even if several are absent.
    missingId: {
      id = 2131297003;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = 2131297529;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131298127;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = 2131298145;
      TextView screenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (screenSubtitle == null) {
        break missingId;
      }

      id = 2131298148;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131298185;
      TextView screenHint = ViewBindings.findChildViewById(rootView, id);
      if (screenHint == null) {
        break missingId;
      }

      id = 2131298193;
      TextView screenStatus = ViewBindings.findChildViewById(rootView, id);
      if (screenStatus == null) {
        break missingId;
      }

      id = 2131298647;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ConstraintLayout root. Any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new PagerScreenBinding((ConstraintLayout) rootView, leftButton, rightButton,
          progressIndicator, screenTitle, screenSubtitle, pageIndicator, screenHint, screenStatus,
          contentPager);
    }
    // This is reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
