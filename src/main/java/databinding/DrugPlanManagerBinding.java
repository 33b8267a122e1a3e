/*
 * Finds and holds the five required views of the drug-plan manager layout; inflate creates the
 * tree and bind checks each id in order, building the binding or throwing for the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

/**
 * Binds R.layout.activity_drug_plan_manager: the month header, the drug calendar, the day's
 * plans (or the empty note) and the button to all plans.
 */
public final class DrugPlanManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonth;

  /**
   * Typed as the library's FlexibleCalendarView, so the view with id drug_plan_calendar must be
   * that class or a subclass.
   */
  @NonNull
  public final FlexibleCalendarView calendarLayout;

  /**
   * Bound only as a view; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Button btnAllPlans;

  private DrugPlanManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth,
      @NonNull FlexibleCalendarView calendarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyView, @NonNull Button btnAllPlans) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.calendarLayout = calendarLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.btnAllPlans = btnAllPlans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrugPlanManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrugPlanManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; the addView below attaches, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_drug_plan_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrugPlanManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field and id names differ here: drug_plan_month binds tvMonth, drug_plan_list binds
      // recyclerView, drug_plan_empty binds emptyView.
      id = R.id.drug_plan_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.drug_plan_calendar;
      FlexibleCalendarView calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.drug_plan_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.drug_plan_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.btn_all_plans;
      Button btnAllPlans = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPlans == null) {
        break missingId;
      }

      // All five found; the root is cast to LinearLayout, so another root type throws
      // ClassCastException.
      return new DrugPlanManagerBinding((LinearLayout) rootView, tvMonth, calendarLayout,
          recyclerView, emptyView, btnAllPlans);
    }
    // Example: if drug_plan_calendar is absent, the lookups stop there without searching
    // drug_plan_list, and the message names id/drug_plan_calendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
