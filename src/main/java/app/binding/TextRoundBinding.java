/*
 * Binds four text views, one of them a rounded text view, that are inflated straight into a
 * caller-supplied parent. The parent then serves as both the search root and the binding's root.
 * inflate requires a parent, attaches the layout to it, and calls bind on it. bind stops at the
 * first absent view and throws with that view's resource name.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class TextRoundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvHcgAdv;

  @NonNull
  public final BZRoundTextView badge;

  @NonNull
  public final TextView tvHcgPercent;

  @NonNull
  public final TextView footerView;

  private TextRoundBinding(@NonNull View rootView, @NonNull TextView tvHcgAdv,
      @NonNull BZRoundTextView badge, @NonNull TextView tvHcgPercent, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.tvHcgAdv = tvHcgAdv;
    this.badge = badge;
    this.tvHcgPercent = tvHcgPercent;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRoundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name, since the inflation below must attach its content to this
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload of inflate adds the inflated content to parent. The lookups that follow search
    // parent's children, so earlier children of parent are included.
    inflater.inflate(R.layout.hcg_trend_result_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TextRoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four ids are checked in declaration order, and the first missing one is the one
      // reported.
      id = 2131298068;
      TextView tvHcgAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvHcgAdv == null) {
        break missingId;
      }

      id = 2131298069;
      BZRoundTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131298070;
      TextView tvHcgPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHcgPercent == null) {
        break missingId;
      }

      id = 2131298071;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is kept as a plain View, so bind accepts any container without a cast.
      return new TextRoundBinding(rootView, tvHcgAdv, badge, tvHcgPercent, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
