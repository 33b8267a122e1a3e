/*
 * Binds R.layout.expected_birthdate_activity to a back image, a ToggleButton and a ViewPager held
 * under a LinearLayout root. Both inflate overloads go through bind, which resolves the three
 * children in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.evnotra.ivfassist.R;

public final class ExpectedBirthDateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.iv_expected_back; pageToggle and viewPager below come from tb_expected_page and
   * vp_expected_birth.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ToggleButton pageToggle;

  @NonNull
  public final ViewPager viewPager;

  private ExpectedBirthDateActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ToggleButton pageToggle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageToggle = pageToggle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpectedBirthDateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpectedBirthDateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching with addView instead means a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.expected_birthdate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpectedBirthDateActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back image, toggle, pager; if the toggle and pager are both missing, id is left
    // at tb_expected_page and only that one is reported.
    missingId: {
      id = R.id.iv_expected_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tb_expected_page;
      ToggleButton pageToggle = ViewBindings.findChildViewById(rootView, id);
      if (pageToggle == null) {
        break missingId;
      }

      id = R.id.vp_expected_birth;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ExpectedBirthDateActivityBinding((LinearLayout) rootView, backButton, pageToggle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
