/*
 * Binds the views of the personal data screen into fields of the target activity and routes clicks
 * on nine of them to the activity's handler methods. The constructor first lets the base binding
 * attach its own views, then looks up each id in the source view. Every view that gets a click
 * listener is also kept in a field of this binding, so that unbind can detach the listener later.
 * unbind clears the base bindings, then the activity's view fields, then the listeners.
 */
package com.evnotra.ivfassist.ui.usercenter;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class MyDataActivity_ViewBinding<T extends MyDataActivity> extends SimpleBaseActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the fields it assigned on this same activity.
   */
  private T target;

  /**
   * Each of these fields holds a view that has a click listener, so unbind can reach it again to
   * remove that listener; views bound without a listener are not stored here.
   */
  private View ibBackView;
  private View tvUserNameView;
  private View tvBirthdayView;
  private View tvSexView;
  private View tvAreaView;
  private View tvPrepareTimeView;
  private View headImgView;
  private View bindView;
  private View contactView;

  @UiThread
  public MyDataActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so views shared with the base activity are bound before this
    // screen's own views.
    super(target, source);
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the layout, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'doClickBack'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClickBack();
      }
    });
    // Bound as a field only, with no click handler, so no view reference is kept for unbind.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'doClickUserName'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClickUserName();
      }
    });
    target.tvRenameNotify = Utils.findRequiredViewAsType(source, R.id.tvRenameNotify, "field 'tvRenameNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'showPickBirthdayDialog'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showPickBirthdayDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'showPickSexDialog'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showPickSexDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'showPickAreaDialog'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showPickAreaDialog();
      }
    });
    // The layout id tvPrepareTime feeds the field tvPregnantTime, so a rename on either side must
    // keep the two in step.
    view = Utils.findRequiredView(source, R.id.tvPrepareTime, "field 'tvPregnantTime' and method 'showPickPrepareTimeDialog'");
    target.tvPregnantTime = Utils.castView(view, R.id.tvPrepareTime, "field 'tvPregnantTime'", TextView.class);
    tvPrepareTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showPickPrepareTimeDialog();
      }
    });
    // This view and the next two have click handlers but no matching field on the activity, so
    // only the listener view is stored.
    view = Utils.findRequiredView(source, R.id.tl_head_img, "method 'doClickHeadImg'");
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClickHeadImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBind, "method 'doClickBind'");
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClickBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'doClickContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClickContact();
      }
    });
  }

  @Override
  public void unbind() {
    T target = (T) this.target;

    // The base class clears its own bindings before this class clears the ones it added.
    super.unbind();

    // Setting these to null drops the activity's references to views from the old layout.
    target.ibBack = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvRenameNotify = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvArea = null;
    target.tvPregnantTime = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the activity reachable.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvPrepareTimeView.setOnClickListener(null);
    tvPrepareTimeView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
