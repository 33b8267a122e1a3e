/*
 * Binds three views under a FrameLayout root: an image button, a custom content view and the
 * nested scroll view that contains it. Inflation funnels into bind, which checks the children in
 * order and builds the binding only when all three are present.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.TypedContentView;

public final class TypedContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TypedContentView content;

  @NonNull
  public final NestedScrollView scrollView;

  private TypedContentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton button,
      @NonNull TypedContentView content, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that attaching happens in one place, the addView
    // call guarded by attachToParent.
    View root = inflater.inflate(R.layout.strategy_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypedContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at the offending value and jumps to the exception code after this
    // block.
    missingId: {
      id = 2131296939;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297249;
      TypedContentView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Same numeric id as the scroll view lookup in ContentDetailBinding. Each binding still
      // searches only its own root's children.
      id = 2131297476;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to FrameLayout requires the layout's root to have exactly that type.
      return new TypedContentBinding((FrameLayout) rootView, button, content, scrollView);
    }
    // The missing id is resolved to its resource entry name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
