/*
 * Binds eight required views of a layout whose root is a NestedScrollView: an AdapterLinearLayout,
 * two LinearLayouts, a Switch and four TextViews. The inflate overloads inflate that layout, add
 * it to a parent only on request, and pass the root to bind. bind resolves the ids in a fixed
 * order, throws naming the first absent view, and casts the root last.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public final class ScrollFormBinding3 implements ViewBinding {
  /**
   * The field is typed as NestedScrollView so getRoot returns the scroll container without a cast
   * by the caller.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AdapterLinearLayout llSettings;

  @NonNull
  public final LinearLayout itemSync;

  @NonNull
  public final LinearLayout itemThirdBind;

  @NonNull
  public final Switch swPusher;

  @NonNull
  public final TextView itemBlockUsers;

  @NonNull
  public final TextView tvICP;

  @NonNull
  public final TextView tvUnsyncCount;

  @NonNull
  public final TextView tvVersionHint;

  private ScrollFormBinding3(@NonNull NestedScrollView rootView,
      @NonNull AdapterLinearLayout llSettings, @NonNull LinearLayout itemSync,
      @NonNull LinearLayout itemThirdBind, @NonNull Switch swPusher, @NonNull TextView itemBlockUsers,
      @NonNull TextView tvICP, @NonNull TextView tvUnsyncCount, @NonNull TextView tvVersionHint) {
    this.rootView = rootView;
    this.llSettings = llSettings;
    this.itemSync = itemSync;
    this.itemThirdBind = itemThirdBind;
    this.swPusher = swPusher;
    this.itemBlockUsers = itemBlockUsers;
    this.tvICP = tvICP;
    this.tvUnsyncCount = tvUnsyncCount;
    this.tvVersionHint = tvVersionHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This produces a detached root; callers of this overload must attach getRoot themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies layout params; the view joins parent solely through the
    // addView below.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow the field order, so the reported id is the earliest absent one: with
    // llSettings present and itemSync absent, id is 2131297197 on exit.
    missingId: {
      id = 2131296412;
      AdapterLinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = 2131297197;
      LinearLayout itemSync = ViewBindings.findChildViewById(rootView, id);
      if (itemSync == null) {
        break missingId;
      }

      id = 2131297226;
      LinearLayout itemThirdBind = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdBind == null) {
        break missingId;
      }

      id = 2131297891;
      // The assignment casts to android.widget.Switch, so a view with this id that is not a Switch
      // throws ClassCastException instead of breaking out.
      Switch swPusher = ViewBindings.findChildViewById(rootView, id);
      if (swPusher == null) {
        break missingId;
      }

      id = 2131298011;
      TextView itemBlockUsers = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockUsers == null) {
        break missingId;
      }

      id = 2131298029;
      TextView tvICP = ViewBindings.findChildViewById(rootView, id);
      if (tvICP == null) {
        break missingId;
      }

      id = 2131298077;
      TextView tvUnsyncCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsyncCount == null) {
        break missingId;
      }

      id = 2131298129;
      TextView tvVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionHint == null) {
        break missingId;
      }

      // This is reached only after all eight views are found; a root that is not a
      // NestedScrollView then throws ClassCastException.
      return new ScrollFormBinding3((NestedScrollView) rootView, llSettings, itemSync,
          itemThirdBind, swPusher, itemBlockUsers, tvICP, tvUnsyncCount, tvVersionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
