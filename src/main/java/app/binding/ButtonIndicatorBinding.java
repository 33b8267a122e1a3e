/*
 * Holds typed references to the four child views of the a_guide layout: a button, a page
 * indicator, a separator view and a view pager, all under a ConstraintLayout root. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the first id it could not find. Instances do not
 * change once built.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public final class ButtonIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final View separator;

  @NonNull
  public final ViewPager viewPager;

  private ButtonIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull PageIndicatorView pageIndicator, @NonNull View separator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.pageIndicator = pageIndicator;
    this.separator = separator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. When parent is given, it only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.a_guide, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labelled block with id still holding that
    // lookup's id, which skips the return. Lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = 2131296517;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297515;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131298582;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131298649;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new ButtonIndicatorBinding((ConstraintLayout) rootView, actionButton, pageIndicator,
          separator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
