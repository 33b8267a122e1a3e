/*
 * Binds the d_bbsbottom_action layout: a LinearLayout root with one button, two
 * HorizontalScrollViews and four LinearLayout containers. The inflate overloads create the views
 * and hand the root to bind. bind finds the seven children by id in field order and returns a
 * binding only when all of them exist; otherwise it throws NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableButtonsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final HorizontalScrollView topScroll;

  @NonNull
  public final HorizontalScrollView bottomScroll;

  @NonNull
  public final LinearLayout topLeftContainer;

  @NonNull
  public final LinearLayout topRightContainer;

  @NonNull
  public final LinearLayout bottomLeftContainer;

  @NonNull
  public final LinearLayout bottomRightContainer;

  private ScrollableButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull HorizontalScrollView topScroll, @NonNull HorizontalScrollView bottomScroll,
      @NonNull LinearLayout topLeftContainer, @NonNull LinearLayout topRightContainer,
      @NonNull LinearLayout bottomLeftContainer, @NonNull LinearLayout bottomRightContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.topScroll = topScroll;
    this.bottomScroll = bottomScroll;
    this.topLeftContainer = topLeftContainer;
    this.topRightContainer = topRightContainer;
    this.bottomLeftContainer = bottomLeftContainer;
    this.bottomRightContainer = bottomRightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root gets no layout parameters from a container; the
    // caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollableButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so that it returns the inflated root. When the
    // flag is true, the root is added to parent afterwards with parameters generated from parent.
    View root = inflater.inflate(R.layout.d_bbsbottom_action, parent, false);
    // A null parent with true fails here at addView, after inflation but before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a failed lookup, break missingId skips the constructor and falls through to the message
    // code with id still set. For example, if topRightContainer is absent, the two bottom
    // containers are never searched, and only topRightContainer's id appears in the exception.
    missingId: {
      id = 2131296506;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296916;
      HorizontalScrollView topScroll = ViewBindings.findChildViewById(rootView, id);
      if (topScroll == null) {
        break missingId;
      }

      id = 2131296917;
      HorizontalScrollView bottomScroll = ViewBindings.findChildViewById(rootView, id);
      if (bottomScroll == null) {
        break missingId;
      }

      id = 2131297234;
      LinearLayout topLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLeftContainer == null) {
        break missingId;
      }

      id = 2131297235;
      LinearLayout topRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (topRightContainer == null) {
        break missingId;
      }

      id = 2131297294;
      LinearLayout bottomLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftContainer == null) {
        break missingId;
      }

      id = 2131297295;
      LinearLayout bottomRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ScrollableButtonsBinding((LinearLayout) rootView, actionButton, topScroll,
          bottomScroll, topLeftContainer, topRightContainer, bottomLeftContainer,
          bottomRightContainer);
    }
    // getResourceName gives the readable name of the failed id; it throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
