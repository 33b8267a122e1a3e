/*
 * Binds the views of DrugManualDetailActivity's layout to its fields and wires the back button to
 * onIbBackClick, after the base binding has bound its own views. The constructor looks up each
 * required view in source and assigns it straight into the activity's fields. unbind reverses
 * this: it nulls those fields, detaches the click listener, then hands over to the base class.
 * unbind may run only once per binding.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TypedContentView;

public class DrugManualDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private DrugManualDetailActivity target;

  /**
   * Kept apart from target.ibBack because unbind nulls that field before it removes the listener,
   * and the listener's anonymous class holds the activity.
   */
  private View view2131296829;

  public DrugManualDetailActivity_ViewBinding(final DrugManualDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, 2131296968, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, 2131298148, "field 'tvTopTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, 2131298125, "field 'tvSubTitle'", TextView.class);
    View view;
    // One lookup serves both the ibBack field and the click handler; castView then checks the
    // type, failing with the quoted description if the view is not an ImageButton.
    view = Utils.findRequiredView(source, 2131296829, "field 'ibBack' and method 'onIbBackClick'");
    target.ibBack = Utils.castView(view, 2131296829, "field 'ibBack'", ImageButton.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIbBackClick();
      }
    });
    target.nsv1 = Utils.findRequiredViewAsType(source, 2131297279, "field 'nsv1'", NestedScrollView.class);
    target.vStatusBarBg = Utils.findRequiredView(source, 2131298224, "field 'vStatusBarBg'");
    target.llTitle = Utils.findRequiredView(source, 2131297144, "field 'llTitle'");
    target.tcdContent = Utils.findRequiredViewAsType(source, 2131297654, "field 'tcdContent'", TypedContentView.class);
  }

  @Override
  public void unbind() {
    DrugManualDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching the views twice;
    // clearing this.target right after is what arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvTitle = null;
    target.tvTopTitle = null;
    target.tvSubTitle = null;
    target.ibBack = null;
    target.nsv1 = null;
    target.vStatusBarBg = null;
    target.llTitle = null;
    target.tcdContent = null;

    view2131296829.setOnClickListener(null);
    view2131296829 = null;

    super.unbind();
  }
}
