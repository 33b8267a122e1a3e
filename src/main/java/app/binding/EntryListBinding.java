/*
 * Binds nine child views of a layout whose root is a LinearLayout and exposes each as a public
 * final field. Either inflate overload leads into bind, and bind is also the entry point for a
 * root that was inflated elsewhere. bind checks the views one at a time in declaration order and
 * stops at the first one that is absent, so a binding either holds every reference or is never
 * created.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.home.EntryRegisteredConfigView;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public final class EntryListBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EntryRegisteredConfigView entryConfig;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AdapterLinearLayout firstAdapterList;

  @NonNull
  public final AdapterLinearLayout secondAdapterList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only once every
   * argument is known to be non-null.
   */
  private EntryListBinding(@NonNull LinearLayout rootView,
      @NonNull EntryRegisteredConfigView entryConfig, @NonNull FrameLayout frame,
      @NonNull LinearLayout contentLayout, @NonNull AdapterLinearLayout firstAdapterList,
      @NonNull AdapterLinearLayout secondAdapterList, @NonNull TextView emptyView,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.entryConfig = entryConfig;
    this.frame = frame;
    this.contentLayout = contentLayout;
    this.firstAdapterList = firstAdapterList;
    this.secondAdapterList = secondAdapterList;
    this.emptyView = emptyView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The branch below adds the root when
    // the caller asks, which keeps a single attach point.
    View root = inflater.inflate(R.layout.fragment_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the exception code after this block, with id left
    // at the value that failed.
    missingId: {
      id = 2131296803;
      // Only descendants of rootView are searched. A view found under this id but of a different
      // class fails the cast to the declared type.
      EntryRegisteredConfigView entryConfig = ViewBindings.findChildViewById(rootView, id);
      if (entryConfig == null) {
        break missingId;
      }

      id = 2131296820;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131297290;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297355;
      AdapterLinearLayout firstAdapterList = ViewBindings.findChildViewById(rootView, id);
      if (firstAdapterList == null) {
        break missingId;
      }

      id = 2131297360;
      AdapterLinearLayout secondAdapterList = ViewBindings.findChildViewById(rootView, id);
      if (secondAdapterList == null) {
        break missingId;
      }

      id = 2131298288;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131298338;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298377;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298408;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the inflated root is some other
      // kind of view.
      return new EntryListBinding((LinearLayout) rootView, entryConfig, frame, contentLayout,
          firstAdapterList, secondAdapterList, emptyView, secondText, thirdText, fourthText);
    }
    // getResourceName turns the stored id into a readable entry name, so the exception shows which
    // of the nine views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
