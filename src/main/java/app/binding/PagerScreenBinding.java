/*
 * Binds the ivf_test_activity layout, rooted at a ConstraintLayout, to two images, a progress bar,
 * five text views and a ViewPager2. Both inflate overloads end in bind, which resolves the nine
 * children by id in a fixed order and throws a NullPointerException naming the first absent id.
 * Only when all nine are found does it cast the root and build the immutable binding.
 */
package app.binding;

import com.evnotra.ivfassist.R;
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

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final TextView tvPrePage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The layout's view at this id must be a ViewPager2, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private PagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull ProgressBar progressBar,
      @NonNull TextView countText, @NonNull TextView tvNextPage,
      @NonNull TextView tvPrePage, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.progressBar = progressBar;
    this.countText = countText;
    this.tvNextPage = tvNextPage;
    this.tvPrePage = tvPrePage;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-supplied layout params; attach it later or use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The attach, if requested, happens in the next step
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.ivf_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // Ids ascend through this sequence too, so with several views absent the error names the one
      // with the smallest id.
      id = 2131297003;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131297529;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298127;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298145;
      TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = 2131298148;
      TextView tvPrePage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePage == null) {
        break missingId;
      }

      id = 2131298185;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // HomeListBinding uses this same id literal for textTwo, so each of the two layouts must
      // carry its own view under that id.
      id = 2131298193;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298647;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must follow the constructor, where tvNextPage, tvPrePage, tvSubmit and
      // tvTitle are all TextView; swapping two of them would compile and assign the wrong views.
      return new PagerScreenBinding((ConstraintLayout) rootView, leftImage, rightImage,
          progressBar, countText, tvNextPage, tvPrePage, tvSubmit, tvTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
