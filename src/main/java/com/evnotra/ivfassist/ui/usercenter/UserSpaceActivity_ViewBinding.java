/*
 * Wires a user space activity's views and click handlers. The constructor first lets the base
 * binding attach its own views, then finds each view here by resource id and stores it in the
 * activity. It also hooks five clickable views to the activity's doClickBack, doClickMore and
 * doToggleFellow methods, and keeps each of those views in a private field so its listener can be
 * detached later. unbind clears the activity fields, removes those listeners and then hands over
 * to the base class. It must run once, after the constructor.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class UserSpaceActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private UserSpaceActivity target;

  /**
   * These views are kept apart from the activity's fields so unbind can still reach them to remove
   * listeners after the activity fields are nulled.
   */
  private View ibTabBackView;

  private View ibBackView;

  private View ibTabOptionView;

  private View tbFellowView;

  private View ibOptionView;

  /**
   * target is final because the anonymous click listeners below capture it; each click calls into
   * the activity, not into this binding.
   */
  public UserSpaceActivity_ViewBinding(final UserSpaceActivity target, View source) {
    // The base binding runs first, so its views are already assigned before the lookups below.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, 2131297505, "field 'rootView'", CoordinatorLayout.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, 2131296969, "field 'ivHeadBg'", ImageView.class);
    target.tvBlockCover = Utils.findRequiredViewAsType(source, 2131297871, "field 'tvBlockCover'", TextView.class);
    target.ivPhotoFrame = Utils.findRequiredViewAsType(source, 2131296917, "field 'ivPhotoFrame'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, 2131296968, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, 2131298165, "field 'tvUserName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, 2131297996, "field 'tvIntro'", TextView.class);
    target.llTags = Utils.findRequiredViewAsType(source, 2131297137, "field 'llTags'", LinearLayout.class);
    target.ablHead = Utils.findRequiredViewAsType(source, 2131296285, "field 'ablHead'", AppBarLayout.class);
    target.tlMore = Utils.findRequiredViewAsType(source, 2131297692, "field 'tlMore'", XTabLayout.class);
    target.vpMore = Utils.findRequiredViewAsType(source, 2131298275, "field 'vpMore'", ViewPager.class);
    // flTablayout is stored as a plain View, so no class check is made for it.
    target.flTablayout = Utils.findRequiredView(source, 2131296758, "field 'flTablayout'");
    target.ctl1 = Utils.findRequiredViewAsType(source, 2131296615, "field 'ctl1'", CollapsingToolbarLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, 2131297852, "field 'tvAddress'", TextView.class);
    target.tvStage = Utils.findRequiredViewAsType(source, 2131298118, "field 'tvStage'", TextView.class);
    target.tvStageDate = Utils.findRequiredViewAsType(source, 2131298119, "field 'tvStageDate'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, 2131297983, "field 'tvHospital'", TextView.class);
    target.btnAsk = Utils.findRequiredViewAsType(source, 2131296468, "field 'btnAsk'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, 2131297080, "field 'llBtn'", LinearLayout.class);
    View view;
    // The description names both the field and the handler, so a failed lookup points at both.
    view = Utils.findRequiredView(source, 2131296847, "field 'ibTabBack' and method 'doClickBack'");
    target.ibTabBack = view;
    ibTabBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // a quick double tap does not call doClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBack();
      }
    });
    // A second back control leads to the same doClickBack call, through its own listener instance.
    view = Utils.findRequiredView(source, 2131296829, "field 'ibBack' and method 'doClickBack'");
    target.ibBack = view;
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBack();
      }
    });
    // The tab-bar option control and ibOption below both call doClickMore.
    view = Utils.findRequiredView(source, 2131296848, "field 'ibTabOption' and method 'doClickMore'");
    target.ibTabOption = view;
    ibTabOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickMore();
      }
    });
    target.llDoctorFans = Utils.findRequiredView(source, 2131297092, "field 'llDoctorFans'");
    target.tvQuestions = Utils.findRequiredViewAsType(source, 2131298080, "field 'tvQuestions'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, 2131297958, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, 2131297651, "field 'tbFellow' and method 'doToggleFellow'");
    // The tbFellow field is typed ToggleButton, so the found view is cast with castView, which
    // throws with the field's name if the class differs. The uncast view is the one kept for
    // listener removal.
    target.tbFellow = Utils.castView(view, 2131297651, "field 'tbFellow'", ToggleButton.class);
    tbFellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, doToggleFellow receives the clicked view.
        target.doToggleFellow(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296842, "field 'ibOption' and method 'doClickMore'");
    target.ibOption = view;
    ibOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the field be nulled before the clears below, so a repeated
    // call hits the null check and throws.
    UserSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivHeadBg = null;
    target.tvBlockCover = null;
    target.ivPhotoFrame = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvIntro = null;
    target.llTags = null;
    target.ablHead = null;
    target.tlMore = null;
    target.vpMore = null;
    target.flTablayout = null;
    target.ctl1 = null;
    target.tvAddress = null;
    target.tvStage = null;
    target.tvStageDate = null;
    target.tvHospital = null;
    target.btnAsk = null;
    target.llBtn = null;
    target.ibTabBack = null;
    target.ibBack = null;
    target.ibTabOption = null;
    target.llDoctorFans = null;
    target.tvQuestions = null;
    target.tvFans = null;
    target.tbFellow = null;
    target.ibOption = null;

    // Listeners are removed through the kept views, because the matching activity fields are
    // already null here. This also drops the listeners' hold on the activity.
    ibTabBackView.setOnClickListener(null);
    ibTabBackView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibTabOptionView.setOnClickListener(null);
    ibTabOptionView = null;
    tbFellowView.setOnClickListener(null);
    tbFellowView = null;
    ibOptionView.setOnClickListener(null);
    ibOptionView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
