/*
 * Binds the hcg_trend_fragment layout, whose root must be a ConstraintLayout, to ten public
 * fields, one per required child view. inflate creates the view tree and hands its root to bind,
 * and bind can also be called on a root inflated elsewhere. The holder is built only after all ten
 * lookups succeed, and getRoot returns the same root that was passed to bind.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.hcgtrend.views.HcgDateSwitchView;
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgTrendResultView;
import com.evnotra.ivfassist.widget.TitleBarView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class HcgTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final HcgTrendResultView htrResult;

  @NonNull
  public final ImageView ivDemoDataTag;

  @NonNull
  public final ImageView ivNoVip;

  @NonNull
  public final ImageView ivVipEmptyChar;

  @NonNull
  public final RecyclerView rvChart;

  @NonNull
  public final RecyclerView weekList;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final BZRoundTextView actionButton;

  @NonNull
  public final HcgDateSwitchView vsDate;

  /**
   * Only bind calls this, once every argument has been found non-null.
   */
  private HcgTrendBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull HcgTrendResultView htrResult, @NonNull ImageView ivDemoDataTag,
      @NonNull ImageView ivNoVip, @NonNull ImageView ivVipEmptyChar, @NonNull RecyclerView rvChart,
      @NonNull RecyclerView weekList, @NonNull TitleBarView titleBar,
      @NonNull BZRoundTextView actionButton, @NonNull HcgDateSwitchView vsDate) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.htrResult = htrResult;
    this.ivDemoDataTag = ivDemoDataTag;
    this.ivNoVip = ivNoVip;
    this.ivVipEmptyChar = ivVipEmptyChar;
    this.rvChart = rvChart;
    this.weekList = weekList;
    this.titleBar = titleBar;
    this.actionButton = actionButton;
    this.vsDate = vsDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcgTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: no parent, no layout params from a parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcgTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent;
    // attaching, if asked for, is done next.
    View root = inflater.inflate(R.layout.hcg_trend_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcgTrendBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id that was
    // being looked up.
    int id;
    missingId: {
      // The lookups run in this order. If several views are missing, only the first one in this
      // sequence is named in the exception.
      id = 2131296451;
      // findChildViewById searches the views below rootView and returns null when none has the id,
      // which is what each check below relies on.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296918;
      HcgTrendResultView htrResult = ViewBindings.findChildViewById(rootView, id);
      if (htrResult == null) {
        break missingId;
      }

      id = 2131297017;
      ImageView ivDemoDataTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDemoDataTag == null) {
        break missingId;
      }

      id = 2131297035;
      ImageView ivNoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoVip == null) {
        break missingId;
      }

      id = 2131297061;
      ImageView ivVipEmptyChar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipEmptyChar == null) {
        break missingId;
      }

      // rvChart and weekList are both RecyclerViews. Only their ids tell them apart, so swapping
      // the ids in the layout swaps the fields without any error.
      id = 2131297734;
      RecyclerView rvChart = ViewBindings.findChildViewById(rootView, id);
      if (rvChart == null) {
        break missingId;
      }

      id = 2131297738;
      RecyclerView weekList = ViewBindings.findChildViewById(rootView, id);
      if (weekList == null) {
        break missingId;
      }

      id = 2131297924;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131298079;
      BZRoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298656;
      HcgDateSwitchView vsDate = ViewBindings.findChildViewById(rootView, id);
      if (vsDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type fails
      // here even when all ten children were found.
      return new HcgTrendBinding((ConstraintLayout) rootView, barrier, htrResult, ivDemoDataTag,
          ivNoVip, ivVipEmptyChar, rvChart, weekList, titleBar, actionButton, vsDate);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
