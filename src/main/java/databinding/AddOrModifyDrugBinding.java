/*
 * Gives typed access to the ten required views of the drug add-or-edit layout: inflate builds the
 * tree and passes it to bind, which finds each view by id and builds the binding, or throws with
 * the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.activity_add_or_modify_drug: the drug, stage, date range, interval and dosage
 * rows, the time rows with the reminder state, the cost input and the delete button.
 */
public final class AddOrModifyDrugBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDrugName;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvDosage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout llTimeInfo;

  @NonNull
  public final TextView tvRemind;

  /**
   * Typed EditText, so the view with id et_cost must be an EditText or a subclass, or bind fails
   * on the cast.
   */
  @NonNull
  public final EditText etCost;

  /**
   * Declared as Button; a plain TextView with id btn_delete would fail the cast in bind.
   */
  @NonNull
  public final Button btnDelete;

  private AddOrModifyDrugBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDrugName,
      @NonNull TextView tvStage, @NonNull TextView tvDateRange, @NonNull TextView tvInterval,
      @NonNull TextView tvDosage, @NonNull TextView tvTime, @NonNull LinearLayout llTimeInfo,
      @NonNull TextView tvRemind, @NonNull EditText etCost, @NonNull Button btnDelete) {
    this.rootView = rootView;
    this.tvDrugName = tvDrugName;
    this.tvStage = tvStage;
    this.tvDateRange = tvDateRange;
    this.tvInterval = tvInterval;
    this.tvDosage = tvDosage;
    this.tvTime = tvTime;
    this.llTimeInfo = llTimeInfo;
    this.tvRemind = tvRemind;
    this.etCost = etCost;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddOrModifyDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and its XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddOrModifyDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the addView below does the attaching and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_or_modify_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddOrModifyDrugBinding bind(@NonNull View rootView) {
    // Last id tried; the error message uses it if a lookup fails.
    int id;
    missingId: {
      // Field names drop the underscores of the ids, e.g. tv_drug_name binds tvDrugName.
      id = R.id.tv_drug_name;
      TextView tvDrugName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrugName == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      TextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_dosage;
      TextView tvDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only the container is bound; the views inside it get no fields here.
      id = R.id.ll_time_info;
      LinearLayout llTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.et_cost;
      EditText etCost = ViewBindings.findChildViewById(rootView, id);
      if (etCost == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is not looked up, only cast.
      return new AddOrModifyDrugBinding((LinearLayout) rootView, tvDrugName, tvStage, tvDateRange,
          tvInterval, tvDosage, tvTime, llTimeInfo, tvRemind, etCost, btnDelete);
    }
    // Example: without btn_delete, id still holds R.id.btn_delete after the break, so the message
    // ends with id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
