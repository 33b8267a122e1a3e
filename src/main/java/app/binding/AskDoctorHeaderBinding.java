/*
 * Binds the views of l_ask_doctor_header, which is inflated straight into a caller's ViewGroup, so
 * the binding's root is that parent rather than a view of its own. inflate adds the layout's
 * children to the parent and then runs bind on the parent. bind looks up nine views in order and
 * either returns them all or throws, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binding for l_ask_doctor_header, a merge layout inflated straight into the header view: the
 * search box, the consultation card with its prices, the quick-ask and find-doctor entries and
 * the row of recommended doctors. The root is the parent given to inflate.
 */
public final class AskDoctorHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed, not a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvDoctors;

  /**
   * Only a View type is required for fl_doctors, rl_card, rl_ask and rl_find, so any kind of view
   * in the layout satisfies them.
   */
  @NonNull
  public final View flDoctors;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final View rlCard;

  @NonNull
  public final View rlAsk;

  @NonNull
  public final View rlFind;

  private AskDoctorHeaderBinding(@NonNull View rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvDoctors, @NonNull View flDoctors, @NonNull TextView tvPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvDiscount, @NonNull View rlCard,
      @NonNull View rlAsk, @NonNull View rlFind) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvDoctors = rvDoctors;
    this.flDoctors = flDoctors;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvDiscount = tvDiscount;
    this.rlCard = rlCard;
    this.rlAsk = rlAsk;
    this.rlFind = rlFind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form: a parent is required, and the children are always attached to it.
   */
  @NonNull
  public static AskDoctorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is caught here, with
    // the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns the parent, so the result is not
    // kept; bind then searches parent for the new children.
    inflater.inflate(R.layout.l_ask_doctor_header, parent);
    return bind(parent);
  }

  @NonNull
  public static AskDoctorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Several field names differ from their ids: rvDoctors comes from rl_doctorList, and tvPrice
      // from tv_pirce.
      id = R.id.rl_doctorList;
      RecyclerView rvDoctors = ViewBindings.findChildViewById(rootView, id);
      if (rvDoctors == null) {
        break missingId;
      }

      id = R.id.fl_doctors;
      View flDoctors = ViewBindings.findChildViewById(rootView, id);
      if (flDoctors == null) {
        break missingId;
      }

      id = R.id.tv_pirce;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_orginPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.rl_card;
      View rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.rl_ask;
      View rlAsk = ViewBindings.findChildViewById(rootView, id);
      if (rlAsk == null) {
        break missingId;
      }

      id = R.id.rl_find;
      View rlFind = ViewBindings.findChildViewById(rootView, id);
      if (rlFind == null) {
        break missingId;
      }

      // No cast is needed, since rootView is stored as given.
      return new AskDoctorHeaderBinding(rootView, etSearch, rvDoctors, flDoctors, tvPrice,
          tvOriginalPrice, tvDiscount, rlCard, rlAsk, rlFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
