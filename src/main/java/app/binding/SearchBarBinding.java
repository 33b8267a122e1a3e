/*
 * Binds the l_login_table layout, whose views are added directly into a caller's parent, so the
 * binding's root is that parent rather than a view from the layout. inflate attaches the views,
 * then calls bind on the parent. bind resolves eight children by id and throws naming the first
 * absent one. Unlike the other bindings, there is no detached inflate and no root cast.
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

import com.evnotra.ivfassist.util.ClearEditText;

public final class SearchBarBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the caller supplied; bind applies no cast
   * to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  private SearchBarBinding(@NonNull View rootView, @NonNull ClearEditText searchInput,
      @NonNull TextView titleText, @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull TextView actionText, @NonNull TextView footerText, @NonNull View lineTop,
      @NonNull View lineBottom) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's views are inflated straight into the parent, which becomes the root.
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail before any inflation, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so
    // calling this twice on one parent adds a second copy.
    inflater.inflate(R.layout.l_login_table, parent);
    // Lookups search all of parent's children, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = 2131296779;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131298269;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298331;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131298366;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131298367;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131298372;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298586;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = 2131298587;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // With no cast on rootView, bind accepts any view, but it still throws if rootView has no
      // children carrying these eight ids.
      return new SearchBarBinding(rootView, searchInput, titleText, detailText, valueText,
          actionText, footerText, lineTop, lineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
