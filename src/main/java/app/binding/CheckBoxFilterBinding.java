/*
 * Wraps a ConstraintLayout-rooted view built from R.layout.initial_select_problem_layout and
 * exposes its step text, next button and Flow helper as final fields. Both inflate overloads end
 * in bind, which can also take a root inflated elsewhere. bind looks each required child up once
 * and fails fast if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class CheckBoxFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final BZRoundTextView btnNext;

  @NonNull
  public final Flow flowProblem;

  private CheckBoxFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1, @NonNull BZRoundTextView btnNext, @NonNull Flow flowProblem) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.btnNext = btnNext;
    this.flowProblem = flowProblem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build layout params from parent; the view is added
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.initial_select_problem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first absent view in
    // this order; e.g. with tv_problem_step found but btn_problem_next absent, the message names
    // btn_problem_next.
    missingId: {
      id = R.id.tv_problem_step;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.btn_problem_next;
      BZRoundTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flow_problem;
      Flow flowProblem = ViewBindings.findChildViewById(rootView, id);
      if (flowProblem == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CheckBoxFilterBinding((ConstraintLayout) rootView, textView1, btnNext, flowProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
