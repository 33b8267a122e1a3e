/*
 * Binds the fourteen required views of a ConstraintLayout-rooted screen. They include a nested
 * ConstraintLayout, a constraint Group, a category view, a page indicator with a ViewPager2, a
 * rounded image, a RecyclerView, several text views, plain Views and a frame layout. Inflation
 * goes through inflate into bind. bind checks each id in a fixed order and throws, naming the
 * first one missing. Otherwise it returns a binding whose public final fields point at the views
 * it found.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnotra.ivfassist.ui.mall.MallCategorysView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rd.PageIndicatorView;

/**
 * This class provides access to all the views in a given layout.
 */
public final class MallHomeBinding implements ViewBinding {
  /**
   * The private root is a ConstraintLayout. clKefu below is a separate nested
   * ConstraintLayout found by id, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKefu;

  /**
   * A constraint Group is a helper view found by id like the others, so it must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Group groupVp;

  @NonNull
  public final MallCategorysView mallCategoryView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BZRoundTextView roundText;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * viewFirst, viewSecond and vStatusBarStub are plain View fields, so any view type is accepted under
   * their ids.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View vStatusBarStub;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and reached only from bind once all fourteen lookups have returned non-null views.
   */
  private MallHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKefu, @NonNull Group groupVp,
      @NonNull MallCategorysView mallCategoryView, @NonNull PageIndicatorView pageIndicator,
      @NonNull RoundedImageView roundedImage, @NonNull RecyclerView recyclerView,
      @NonNull BZRoundTextView roundText, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull View viewFirst, @NonNull View viewSecond,
      @NonNull FrameLayout frameLayout, @NonNull View vStatusBarStub, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clKefu = clKefu;
    this.groupVp = groupVp;
    this.mallCategoryView = mallCategoryView;
    this.pageIndicator = pageIndicator;
    this.roundedImage = roundedImage;
    this.recyclerView = recyclerView;
    this.roundText = roundText;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.frameLayout = frameLayout;
    this.vStatusBarStub = vStatusBarStub;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout the constructor received, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: there is no parent to supply layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. When attachToParent is true, the view is added explicitly, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.f_mall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Lookups run in field order. The first null result leaves the block with id naming that view,
    // so the views after it are not searched at all.
    missingId: {
      id = 2131296624;
      ConstraintLayout clKefu = ViewBindings.findChildViewById(rootView, id);
      if (clKefu == null) {
        break missingId;
      }

      id = 2131296874;
      Group groupVp = ViewBindings.findChildViewById(rootView, id);
      if (groupVp == null) {
        break missingId;
      }

      id = 2131297363;
      MallCategorysView mallCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryView == null) {
        break missingId;
      }

      id = 2131297515;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131297644;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = 2131297743;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298094;
      BZRoundTextView roundText = ViewBindings.findChildViewById(rootView, id);
      if (roundText == null) {
        break missingId;
      }

      id = 2131298095;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298096;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298565;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = 2131298567;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = 2131298580;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131298598;
      View vStatusBarStub = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarStub == null) {
        break missingId;
      }

      id = 2131298644;
      // Must be a ViewPager2. Because the lookup is generic, a view of another class under this id
      // throws ClassCastException when it is assigned.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only here is the root cast to ConstraintLayout, so a root of another type throws
      // ClassCastException.
      return new MallHomeBinding((ConstraintLayout) rootView, clKefu, groupVp, mallCategoryView,
          pageIndicator, roundedImage, recyclerView, roundText, textFirst, textSecond, viewFirst,
          viewSecond, frameLayout, vStatusBarStub, viewPager);
    }
    // The resource name is looked up only on failure, so a successful bind never asks Resources
    // for names.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException. Its message
    // carries the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
