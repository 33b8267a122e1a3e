/*
 * Binds AddOrModifyTocolysisActivity's annotated fields to views in its inflated layout and sends
 * clicks on six of those views to the activity's handler methods. The constructor runs the base
 * binding first. It then finds each view by resource id and fails fast, naming the quoted field,
 * if a required view is missing or has the wrong type. unbind undoes every step, and it may run
 * only once, because a second call finds target already null and throws.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class AddOrModifyTocolysisActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; unbind nulls it, and that is how a repeated unbind
   * is detected.
   */
  private AddOrModifyTocolysisActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach the listener set here; the
   * four edit texts get no listener and need no such field.
   */
  private View tvDateView;

  private View tvHcgUnitView;

  private View tvE2UnitView;

  private View tvPUnitView;

  private View btnDeleteView;

  private View tvTransDateView;

  public AddOrModifyTocolysisActivity_ViewBinding(AddOrModifyTocolysisActivity target,
      View source) {
    // Fields declared in the base activity are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.etHcgValue = Utils.findRequiredViewAsType(source, 2131296800, "field 'etHcgValue'", EditText.class);
    target.etE2Value = Utils.findRequiredViewAsType(source, 2131296671, "field 'etE2Value'", EditText.class);
    target.etPValue = Utils.findRequiredViewAsType(source, 2131297293, "field 'etPValue'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, 2131296707, "field 'etMoney'", EditText.class);
    View view;
    // A single lookup serves both the field and the click handler: the view is found once, cast to
    // TextView, kept in tvDateView and given a listener that calls the activity.
    view = Utils.findRequiredView(source, 2131297913, "field 'tvDate' and method 'onTvDateClicked'");
    target.tvDate =  
        Utils.castView(view, 2131297913, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so rapid taps do not run onTvDateClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDateClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131297980, "field 'tvHcgUnit' and method 'onTvHcgUnitClicked'");
    target.tvHcgUnit =  
        Utils.castView(view, 2131297980, "field 'tvHcgUnit'", TextView.class);
    tvHcgUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The three unit handlers receive the clicked view, while the date, delete and
        // transplant-date handlers take no argument.
        target.onTvHcgUnitClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297942, "field 'tvE2Unit' and method 'onTvE2UnitClicked'");
    target.tvE2Unit =  
        Utils.castView(view, 2131297942, "field 'tvE2Unit'", TextView.class);
    tvE2UnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvE2UnitClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298058, "field 'tvPUnit' and method 'onTvPUnitClicked'");
    target.tvPUnit =  
        Utils.castView(view, 2131298058, "field 'tvPUnit'", TextView.class);
    tvPUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPUnitClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296480, "field 'btnDelete' and method 'onBtnDeleteClicked'");
    target.btnDelete =  
        Utils.castView(view, 2131296480, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131298155, "field 'tvTransDate' and method 'onTvTransDateClicked'");
    target.tvTransDate =  
        Utils.castView(view, 2131298155, "field 'tvTransDate'", TextView.class);
    tvTransDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTransDateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddOrModifyTocolysisActivity target = this.target;
    // Throwing here makes a second unbind fail loudly instead of clearing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHcgValue = null;
    target.etE2Value = null;
    target.etPValue = null;
    target.etMoney = null;
    target.tvDate = null;
    target.tvHcgUnit = null;
    target.tvE2Unit = null;
    target.tvPUnit = null;
    target.btnDelete = null;
    target.tvTransDate = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from keeping
    // a reference to it.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvHcgUnitView.setOnClickListener(null);
    tvHcgUnitView = null;
    tvE2UnitView.setOnClickListener(null);
    tvE2UnitView = null;
    tvPUnitView.setOnClickListener(null);
    tvPUnitView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvTransDateView.setOnClickListener(null);
    tvTransDateView = null;

    // Base fields are released last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
