/*
 * Binds the global_ivf_main_fragment layout and holds nine typed child views under a FrameLayout
 * root. inflate creates the tree and delegates to bind, which resolves the children one at a time
 * in a fixed order. Each child must exist: the first lookup that returns null stops the sequence,
 * and its id is reported by resource name in a NullPointerException. No binding object is created
 * unless every view is found.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.module.globalivf.main.presentation.view.AvatarLayout;
import com.evnotra.ivfassist.widget.TitleBarView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FrameAvatarProfileBinding implements ViewBinding {
  /**
   * Set only by the private constructor, which bind calls after casting its argument to
   * FrameLayout; that cast is the single check on the root's type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AvatarLayout avatarLayout;

  @NonNull
  public final FragmentContainerView fcv1;

  @NonNull
  public final ImageView ivFloatAD;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final BZRoundLinearLayout roundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView tbv1;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it receives has
   * already been checked for null.
   */
  private FrameAvatarProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AvatarLayout avatarLayout,
      @NonNull FragmentContainerView fcv1, @NonNull ImageView ivFloatAD,
      @NonNull ImageView imageViewSecond, @NonNull BZRoundLinearLayout roundLayout,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarView tbv1,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarLayout = avatarLayout;
    this.fcv1 = fcv1;
    this.ivFloatAD = ivFloatAD;
    this.imageViewSecond = imageViewSecond;
    this.roundLayout = roundLayout;
    this.recyclerView = recyclerView;
    this.tbv1 = tbv1;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameAvatarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameAvatarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it shapes layout params only. The optional
    // addView below is what attaches the view.
    View root = inflater.inflate(R.layout.global_ivf_main_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameAvatarProfileBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup a single exit that leads to the error path after the
    // block. The return inside the block is the only normal exit.
    missingId: {
      id = 2131296293;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296363;
      // AvatarLayout is a project view class. If the view at this id has a different type, the
      // implicit cast from the generic lookup throws ClassCastException rather than taking the
      // missing-id path.
      AvatarLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = 2131296809;
      FragmentContainerView fcv1 = ViewBindings.findChildViewById(rootView, id);
      if (fcv1 == null) {
        break missingId;
      }

      id = 2131297023;
      // ivFloatAD and imageViewSecond are both ImageViews. They are told apart only by their ids,
      // so swapping the two ids would swap the fields silently.
      ImageView ivFloatAD = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatAD == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = 2131297712;
      BZRoundLinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131297740;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297923;
      TitleBarView tbv1 = ViewBindings.findChildViewById(rootView, id);
      if (tbv1 == null) {
        break missingId;
      }

      id = 2131298043;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only once all nine lookups are non-null.
      return new FrameAvatarProfileBinding((FrameLayout) rootView, appBarLayout, avatarLayout,
          fcv1, ivFloatAD, imageViewSecond, roundLayout, recyclerView, tbv1,
          textView);
    }
    // Example: if the RecyclerView lookup fails, id keeps the value assigned just before it. That
    // value is named here, and the tbv1 and textView lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
