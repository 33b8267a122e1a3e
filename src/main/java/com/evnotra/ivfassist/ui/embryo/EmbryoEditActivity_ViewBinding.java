/*
 * Binds four text fields and the delete button of EmbryoEditActivity, and sends clicks from five
 * views, the delete button among them, to the activity's onClick(View), which gets the clicked
 * view. unbind, allowed once, nulls the five fields, strips each listener via the references held
 * here, and then unbinds the base binding.
 */
package com.evnotra.ivfassist.ui.embryo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class EmbryoEditActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private EmbryoEditActivity target;

  /**
   * Only the first of these five references has a matching activity field; the others exist solely
   * so unbind can reach the views later.
   */
  private View view2131296480;

  private View view2131297464;

  private View view2131297466;

  private View view2131297456;

  private View view2131298097;

  public EmbryoEditActivity_ViewBinding(final EmbryoEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvHandleMethod = Utils.findRequiredViewAsType(source, R.id.tv_handle_method, "field 'tvHandleMethod'", TextView.class);
    target.tvInputStyle = Utils.findRequiredViewAsType(source, R.id.tv_input_style, "field 'tvInputStyle'", TextView.class);
    target.tvEmbryoLevel = Utils.findRequiredViewAsType(source, R.id.tv_embryo_level, "field 'tvEmbryoLevel'", TextView.class);
    // mEtInputEmbryoLevel must be an EditText, whereas the three fields above only need to be
    // TextViews; a mismatch fails with the quoted description.
    target.mEtInputEmbryoLevel = Utils.findRequiredViewAsType(source, R.id.et_input_embryo_level, "field 'mEtInputEmbryoLevel'", EditText.class);
    View view;
    // Delete is bound as a field and as a click source from one lookup, and castView enforces the
    // Button type.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297464, "method 'onClick'");
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297466, "method 'onClick'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297456, "method 'onClick'");
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view shares onClick with the other four, so any new click source added here must also
    // be told apart from v inside the activity's onClick.
    view = Utils.findRequiredView(source, 2131298097, "method 'onClick'");
    view2131298097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmbryoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHandleMethod = null;
    target.tvInputStyle = null;
    target.tvEmbryoLevel = null;
    target.mEtInputEmbryoLevel = null;
    target.mBtnDelete = null;

    // Detaching listeners drops the captured activity from the views; mBtnDelete is already null
    // by now, so its reference here is the one used.
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131298097.setOnClickListener(null);
    view2131298097 = null;

    super.unbind();
  }
}
