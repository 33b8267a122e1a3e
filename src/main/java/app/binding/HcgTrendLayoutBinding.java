/*
 * Binds a ConstraintLayout holding seven required children: a barrier, two images, two
 * RecyclerViews and two custom views. inflate loads the layout detached, optionally appends it to
 * a parent, and passes it to bind. bind either returns a binding with every field set or throws
 * naming the absent id.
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

/**
 * Holds only final references resolved once in bind; nothing here re-queries the hierarchy later.
 */
public final class HcgTrendLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout after all children are found; a different
   * root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final HcgTrendResultView htrResult;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView ivVipEmptyChar;

  @NonNull
  public final RecyclerView rvChart;

  @NonNull
  public final RecyclerView listSecond;

  @NonNull
  public final HcgDateSwitchView dateSwitch;

  private HcgTrendLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull HcgTrendResultView htrResult, @NonNull ImageView imageFirst,
      @NonNull ImageView ivVipEmptyChar, @NonNull RecyclerView rvChart,
      @NonNull RecyclerView listSecond, @NonNull HcgDateSwitchView dateSwitch) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.htrResult = htrResult;
    this.imageFirst = imageFirst;
    this.ivVipEmptyChar = ivVipEmptyChar;
    this.rvChart = rvChart;
    this.listSecond = listSecond;
    this.dateSwitch = dateSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcgTrendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcgTrendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters and never attaches there, so the returned
    // root is the layout's own top view, not parent.
    View root = inflater.inflate(R.layout.hcg_trend_export_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  /**
   * Works on any view containing these seven ids, whether or not it came from inflate.
   */
  @NonNull
  public static HcgTrendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Check order decides which id the exception names. For a layout missing both lists,
    // rvChart's id is reported.
    missingId: {
      // Assigning id before each lookup is what lets the failure path report the precise missing
      // id.
      id = 2131296451;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296918;
      HcgTrendResultView htrResult = ViewBindings.findChildViewById(rootView, id);
      if (htrResult == null) {
        break missingId;
      }

      id = 2131297057;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131297061;
      ImageView ivVipEmptyChar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipEmptyChar == null) {
        break missingId;
      }

      id = 2131297734;
      // The type of the local sets the class the found view must have; a mismatched class throws
      // ClassCastException here rather than reaching the break.
      RecyclerView rvChart = ViewBindings.findChildViewById(rootView, id);
      if (rvChart == null) {
        break missingId;
      }

      id = 2131297738;
      RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      id = 2131298656;
      HcgDateSwitchView dateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitch == null) {
        break missingId;
      }

      // All seven locals are known non-null here; the order must match the constructor, where two
      // RecyclerView and two ImageView slots sit next to each other.
      return new HcgTrendLayoutBinding((ConstraintLayout) rootView, barrier, htrResult,
          imageFirst, ivVipEmptyChar, rvChart, listSecond, dateSwitch);
    }
    // getResourceName yields the full resource name for the message and throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
