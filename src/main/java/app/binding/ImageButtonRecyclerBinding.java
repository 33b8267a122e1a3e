/*
 * Binds a layout whose root is a FrameLayout holding a back button, a list and an included
 * sub-layout. inflate creates the root without attaching it, adds it to parent only when asked,
 * then calls bind. bind looks up the three children in order, wraps the included one in its own
 * SingleLinearBinding, and casts the root; the first missing child is reported by resource name in
 * a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class ImageButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LRecyclerView listView;

  /**
   * Holds the nested binding built from the included view, not the included view itself.
   */
  @NonNull
  public final SingleLinearBinding includedPanel;

  private ImageButtonRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull SingleLinearBinding includedPanel,
      @NonNull LRecyclerView listView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.includedPanel = includedPanel;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, so no parent layout params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.f_ask_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonRecyclerBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296929;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297274;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested bind runs before listView is looked up, so anything it throws surfaces ahead of
      // a missing listView.
      SingleLinearBinding binding_includedPanel = SingleLinearBinding.bind(includedPanel);

      id = 2131297344;
      LRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type can cause a ClassCastException.
      return new ImageButtonRecyclerBinding((FrameLayout) rootView, backButton,
          binding_includedPanel, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
