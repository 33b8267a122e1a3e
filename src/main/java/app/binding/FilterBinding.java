/*
 * Binds a list screen made of two radio buttons in a radio group, a refreshable recycler view and
 * two text views. inflate creates the layout and passes its root to bind. bind finds each child by
 * ID and stops at the first one missing, throwing with that ID's resource name. When all are
 * found, it builds the binding with a ConstraintLayout root.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order is firstRadio, secondRadio, refreshLayout, radioGroup, recyclerView,
   * titleView, emptyView, which differs from the field order. The two RadioButton parameters share
   * a type, as do the two TextView parameters, so swapping either pair in bind still compiles.
   */
  private FilterBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.emptyView = emptyView;
    this.radioGroup = radioGroup;
    this.refreshLayout = refreshLayout;
    this.secondRadio = secondRadio;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the parent only supplies layout params. The view is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.global_ivf_discuss_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow constructor parameter order, not field order. If several views are missing,
    // the error names firstRadio before secondRadio, and so on down that order.
    missingId: {
      id = 2131297584;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131297587;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131297620;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297629;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131297750;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298030;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298193;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reaching this line means all seven views were found. The root must be a ConstraintLayout
      // or the cast throws.
      return new FilterBinding((ConstraintLayout) rootView, firstRadio, secondRadio, refreshLayout,
          radioGroup, recyclerView, titleView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
