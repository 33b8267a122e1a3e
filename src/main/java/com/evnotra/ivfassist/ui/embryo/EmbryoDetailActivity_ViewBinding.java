/*
 * Binds thirteen fields of EmbryoDetailActivity and routes clicks from six views to its single
 * onClick(View), which receives the clicked view and so must tell the sources apart itself. The
 * constructor runs the base binding first, then looks up every view in source, failing at once if
 * any is missing or of the wrong type. unbind, allowed once, nulls the fields, removes each of the
 * six listeners through the references kept in this class, and finally unbinds the base.
 */
package com.evnotra.ivfassist.ui.embryo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class EmbryoDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private EmbryoDetailActivity target;

  /**
   * One reference per view with a click listener; five of the six have no activity field at all,
   * and mBtnAddEmbryo is nulled before its listener is removed, so unbind depends on these.
   */
  private View view2131296465;

  private View view2131296944;

  private View view2131296937;

  private View view2131297455;

  private View view2131297453;

  private View view2131297454;

  public EmbryoDetailActivity_ViewBinding(final EmbryoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSlContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mSlContainer'", ScrollView.class);
    target.mTvEggRetrieval = Utils.findRequiredViewAsType(source, R.id.tv_egg_retrieval, "field 'mTvEggRetrieval'", TextView.class);
    target.mTvProbabilityOfFertilization = Utils.findRequiredViewAsType(source, R.id.tv_probability_of_fertilization, "field 'mTvProbabilityOfFertilization'", TextView.class);
    target.mLlEggRetrieval = Utils.findRequiredViewAsType(source, R.id.ll_egg_retrieval, "field 'mLlEggRetrieval'", LinearLayout.class);
    target.mBtnEggRetrieval = Utils.findRequiredViewAsType(source, R.id.btn_egg_retrieval, "field 'mBtnEggRetrieval'", Button.class);
    target.mTvEmbryo = Utils.findRequiredViewAsType(source, R.id.tv_embryo, "field 'mTvEmbryo'", TextView.class);
    target.mTvProbabilityOfGood = Utils.findRequiredViewAsType(source, R.id.tv_probability_of_good, "field 'mTvProbabilityOfGood'", TextView.class);
    target.mBtnEmbryo = Utils.findRequiredViewAsType(source, R.id.btn_embryo, "field 'mBtnEmbryo'", Button.class);
    target.mLlEmbryo = Utils.findRequiredViewAsType(source, R.id.ll_embryo, "field 'mLlEmbryo'", LinearLayout.class);
    target.mTvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTvGood'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    // The local view variable is reused for each click source in turn; each value is copied to its
    // own field before the next lookup overwrites it.
    View view;
    // The add-embryo button is both a field and a click source, so a single lookup feeds castView
    // for the field and the listener below.
    view = Utils.findRequiredView(source, R.id.btn_add_embryo, "field 'mBtnAddEmbryo' and method 'onClick'");
    target.mBtnAddEmbryo = Utils.castView(view, R.id.btn_add_embryo, "field 'mBtnAddEmbryo'", Button.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEmbryoCost = Utils.findRequiredViewAsType(source, R.id.tv_embryo_cost, "field 'mTvEmbryoCost'", TextView.class);
    // Click-only lookups carry just the method description, used in the error if the view is
    // absent.
    view = Utils.findRequiredView(source, 2131296944, "method 'onClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296937, "method 'onClick'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297455, "method 'onClick'");
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297453, "method 'onClick'");
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297454, "method 'onClick'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EmbryoDetailActivity target = this.target;
    // Throws on a second call; this.target is cleared right after so the check trips next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity outlive its views without holding them.
    target.mSlContainer = null;
    target.mTvEggRetrieval = null;
    target.mTvProbabilityOfFertilization = null;
    target.mLlEggRetrieval = null;
    target.mBtnEggRetrieval = null;
    target.mTvEmbryo = null;
    target.mTvProbabilityOfGood = null;
    target.mBtnEmbryo = null;
    target.mLlEmbryo = null;
    target.mTvGood = null;
    target.mRvContent = null;
    target.mBtnAddEmbryo = null;
    target.mTvEmbryoCost = null;

    // Listeners are removed in the order they were set; each anonymous listener captures target,
    // so leaving one attached keeps the activity reachable from its view.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;

    // The base binding is released last, after this class has cleared everything it set up,
    // mirroring the constructor where super ran first.
    super.unbind();
  }
}
