/*
 * Gives typed references to the two required child views of an inflated layout. bind is the only
 * way to build an instance: it looks the views up by id under a root in a fixed order and throws
 * on the first one that is absent. inflateInto inflates into a parent and then binds that same
 * parent.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;

public final class AdDisplayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoScrollADDisplayer adDisplayer;

  @NonNull
  public final LinearLayout layoutContainer;

  private AdDisplayBinding(@NonNull View rootView, @NonNull AutoScrollADDisplayer adDisplayer,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.adDisplayer = adDisplayer;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131296358;
      AutoScrollADDisplayer adDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (adDisplayer == null) {
        break missingId;
      }

      id = 2131297262;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      return new AdDisplayBinding(rootView, adDisplayer, layoutContainer);
    }
    // This is reached only by a break, so id is the last one tried: if the displayer exists but
    // the container does not, id is 2131297262 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AdDisplayBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    if(parent == null) throw new NullPointerException("parent");
    // The two-argument inflate attaches the views to parent, so parent itself becomes the bound
    // root that getRoot returns.
    inflater.inflate(R.layout.l_country_service_header, parent);
    return bind(parent);
  }
}
