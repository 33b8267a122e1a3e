/*
 * Holds typed references to the five views of activity_pregnancy_due_info under its LinearLayout
 * root, so screen code can use them without its own lookups. inflate creates the layout detached
 * and adds it to the parent only when asked. bind then looks up the views in declaration order and
 * either builds the binding or throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.activity_pregnancy_due_info: the transplant date and the due date rows, the
 * reset link, the tip and the confirm button.
 */
public final class ActivityPregnancyDueInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTransplantDate;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final Button btnConfirm;

  /**
   * Private, so instances come only from bind, which has checked every view against null first.
   */
  private ActivityPregnancyDueInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTransplantDate, @NonNull TextView tvDueDate, @NonNull TextView tvReset,
      @NonNull TextView tvTip, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.tvTransplantDate = tvTransplantDate;
    this.tvDueDate = tvDueDate;
    this.tvReset = tvReset;
    this.tvTip = tvTip;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPregnancyDueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPregnancyDueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root that parent's layout params. false keeps the
    // returned view the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_pregnancy_due_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only if the one before it succeeded. If tv_due_date is absent, for example,
   * id is left at R.id.tv_due_date and the block breaks. The exception then reads "Missing
   * required view with ID:" followed by that id's full resource name.
   */
  @NonNull
  public static ActivityPregnancyDueInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_transplant_date;
      TextView tvTransplantDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransplantDate == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new ActivityPregnancyDueInfoBinding((LinearLayout) rootView, tvTransplantDate,
          tvDueDate, tvReset, tvTip, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
