package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root doubles as the llEmpty field, so getRoot() and llEmpty refer to the same object.
 */
public final class NestedScrollBinding2 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final NestedScrollView llEmpty;

  @NonNull
  public final TextView emptyText;

  private NestedScrollBinding2(@NonNull NestedScrollView rootView, @NonNull ImageView image,
      @NonNull NestedScrollView llEmpty, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.image = image;
    this.llEmpty = llEmpty;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131297073;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself is the scroll view.
      NestedScrollView llEmpty = (NestedScrollView) rootView;

      // The cast above has already run, so a root of the wrong type fails with ClassCastException
      // before this lookup is reached.
      id = 2131298396;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casts rootView again instead of reusing llEmpty; both give the same reference.
      return new NestedScrollBinding2((NestedScrollView) rootView, image, llEmpty, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
