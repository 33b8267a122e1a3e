/*
 * Binds a SearchHospitalInfoActivity's search field, a ClearEditText, and its results list, and
 * sends back-view taps to onClick(View). It keeps the same order as the other activity bindings:
 * the superclass comes first in the constructor, and in unbind its own fields and listener are
 * cleared before the superclass.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.util.ClearEditText;

public class SearchHospitalInfoActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private SearchHospitalInfoActivity activity;

  private View backButton;

  public SearchHospitalInfoActivity_ViewBinding(final SearchHospitalInfoActivity activity,
      View view) {
    super(activity, view);

    this.activity = activity;

    activity.mEtSearch = Utils.findRequiredViewAsType(view, 2131296721, "field 'mEtSearch'", ClearEditText.class);
    activity.mRvSearchContent = Utils.findRequiredViewAsType(view, 2131297528, "field 'mRvSearchContent'", RecyclerView.class);
    // The back view's id comes from the imported library's R class instead of a literal, and
    // findRequiredView throws unless a view with that id exists in this layout.
    backButton = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHospitalInfoActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mEtSearch = null;
    activity.mRvSearchContent = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
