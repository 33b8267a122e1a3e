package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * FrameLayout-rooted panel with an included abhvHeader, a btnAddRecord and a rvCostList. The abhvHeader is exposed as
 * its own AccountBookBinding.
 */
public final class ListPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccountBookBinding abhvHeader;

  @NonNull
  public final Button btnAddRecord;

  @NonNull
  public final RecyclerView rvCostList;

  private ListPanelBinding(@NonNull FrameLayout rootView, @NonNull AccountBookBinding abhvHeader,
      @NonNull Button btnAddRecord, @NonNull RecyclerView rvCostList) {
    this.rootView = rootView;
    this.abhvHeader = abhvHeader;
    this.btnAddRecord = btnAddRecord;
    this.rvCostList = rvCostList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_book_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296292;
      // The abhvHeader is found as a plain View and then bound on its own, so its inner views are
      // checked by AccountBookBinding.bind.
      View abhvHeader = ViewBindings.findChildViewById(rootView, id);
      if (abhvHeader == null) {
        break missingId;
      }
      // A missing view inside the abhvHeader throws from AccountBookBinding.bind before the btnAddRecord and
      // rvCostList are checked.
      AccountBookBinding binding_header = AccountBookBinding.bind(abhvHeader);

      id = 2131296479;
      Button btnAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRecord == null) {
        break missingId;
      }

      id = 2131297345;
      RecyclerView rvCostList = ViewBindings.findChildViewById(rootView, id);
      if (rvCostList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ListPanelBinding((FrameLayout) rootView, binding_header, btnAddRecord, rvCostList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
