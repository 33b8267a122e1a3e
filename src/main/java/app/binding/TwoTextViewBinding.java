/*
 * Binds two required TextViews found under a root. bind looks both up by id and throws, naming the
 * first absent one. inflateInto inflates the layout straight into a parent and then binds that
 * parent, so getRoot returns it.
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

public final class TwoTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvNodeContent;

  @NonNull
  public final TextView tvSeeMore;

  private TwoTextViewBinding(@NonNull View rootView, @NonNull TextView tvNodeContent,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.tvNodeContent = tvNodeContent;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131298130;
      TextView tvNodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeContent == null) {
        break missingId;
      }

      // If tvNodeContent was found but this view is not, the block exits with id 2131298168.
      id = 2131298168;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new TwoTextViewBinding(rootView, tvNodeContent, tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TwoTextViewBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    // parent is required because the views are attached to it and bind searches it; a null parent
    // fails before inflation.
    if(parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.fold_text_view, parent);
    return bind(parent);
  }
}
