package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.AdapterLinearLayout;
import com.evnotra.lib.utilandview.view.SlideIndicatorView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a layout with a RelativeLayout root. All 35 view fields are final and filled only
 * through bind, which rejects the layout if any one of them is absent. Each bind call searches the
 * tree once per field, so keep the returned instance rather than binding again.
 */
public final class HomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdapterLinearLayout aListLayout;

  @NonNull
  public final BZRoundTextView btnNumber;

  @NonNull
  public final BZRoundTextView btnRfsh;

  @NonNull
  public final BZRoundTextView btnTarget;

  @NonNull
  public final BZRoundConstraintLayout cardview;

  /**
   * A Guideline draws nothing, yet it is still a required lookup. Removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final RoundedImageView imgAvater;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgReminder;

  @NonNull
  public final ImageView imgTarget;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final BZRoundLinearLayout noticeLayout;

  @NonNull
  public final RecyclerView rv0;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final LRecyclerView rvContent;

  @NonNull
  public final RecyclerView rvLayout;

  @NonNull
  public final RecyclerView rvLayout2;

  @NonNull
  public final SlideIndicatorView slideIndicator;

  @NonNull
  public final View sp;

  @NonNull
  public final BZRoundTextView tvAppinfo;

  @NonNull
  public final BZRoundTextView tvAvg;

  @NonNull
  public final BZRoundTextView tvDctors;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final BZRoundTextView tvWrittens;

  @NonNull
  public final TextView tvWrittenstitle;

  @NonNull
  public final BZRoundTextView tvX;

  @NonNull
  public final TextView tvX2;

  @NonNull
  public final TextView tvXtitle;

  /**
   * Argument order must match the single constructor call in bind. Many neighbours share a type,
   * such as rv0, rv1 and rv2, so a swapped pair would still compile and silently wire the wrong
   * view to a field.
   */
  private HomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull AdapterLinearLayout aListLayout, @NonNull BZRoundTextView btnNumber,
      @NonNull BZRoundTextView btnRfsh, @NonNull BZRoundTextView btnTarget,
      @NonNull BZRoundConstraintLayout cardview, @NonNull Guideline guideline44,
      @NonNull ImageView img0, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull RoundedImageView imgAvater, @NonNull ImageView imgRefresh,
      @NonNull ImageView imgReminder, @NonNull ImageView imgTarget, @NonNull LinearLayout llLayout,
      @NonNull NestedScrollView mScrollView, @NonNull BZRoundLinearLayout noticeLayout,
      @NonNull RecyclerView rv0, @NonNull RecyclerView rv1, @NonNull RecyclerView rv2,
      @NonNull LRecyclerView rvContent, @NonNull RecyclerView rvLayout,
      @NonNull RecyclerView rvLayout2, @NonNull SlideIndicatorView slideIndicator,
      @NonNull View sp, @NonNull BZRoundTextView tvAppinfo, @NonNull BZRoundTextView tvAvg,
      @NonNull BZRoundTextView tvDctors, @NonNull TextView tvLink, @NonNull TextView tvNum,
      @NonNull TextView tvRefresh, @NonNull BZRoundTextView tvWrittens,
      @NonNull TextView tvWrittenstitle, @NonNull BZRoundTextView tvX, @NonNull TextView tvX2,
      @NonNull TextView tvXtitle) {
    this.rootView = rootView;
    this.aListLayout = aListLayout;
    this.btnNumber = btnNumber;
    this.btnRfsh = btnRfsh;
    this.btnTarget = btnTarget;
    this.cardview = cardview;
    this.guideline44 = guideline44;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.imgAvater = imgAvater;
    this.imgRefresh = imgRefresh;
    this.imgReminder = imgReminder;
    this.imgTarget = imgTarget;
    this.llLayout = llLayout;
    this.mScrollView = mScrollView;
    this.noticeLayout = noticeLayout;
    this.rv0 = rv0;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.rvContent = rvContent;
    this.rvLayout = rvLayout;
    this.rvLayout2 = rvLayout2;
    this.slideIndicator = slideIndicator;
    this.sp = sp;
    this.tvAppinfo = tvAppinfo;
    this.tvAvg = tvAvg;
    this.tvDctors = tvDctors;
    this.tvLink = tvLink;
    this.tvNum = tvNum;
    this.tvRefresh = tvRefresh;
    this.tvWrittens = tvWrittens;
    this.tvWrittenstitle = tvWrittenstitle;
    this.tvX = tvX;
    this.tvX2 = tvX2;
    this.tvXtitle = tvXtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached, so the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching happens separately below.
    View root = inflater.inflate(2131493450, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, because the constructor call casts it
   * after all lookups pass.
   */
  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Ids are checked in ascending order, matching the field order. Reordering the lookups changes
    // only which missing view is named first.
    missingId: {
      id = 2131296411;
      // findChildViewById is generic, so each assignment casts its result. A view of another class
      // under this id throws ClassCastException at that line instead of taking the missing-view
      // path.
      AdapterLinearLayout aListLayout = ViewBindings.findChildViewById(rootView, id);
      if (aListLayout == null) {
        break missingId;
      }

      id = 2131296551;
      BZRoundTextView btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = 2131296552;
      BZRoundTextView btnRfsh = ViewBindings.findChildViewById(rootView, id);
      if (btnRfsh == null) {
        break missingId;
      }

      id = 2131296553;
      BZRoundTextView btnTarget = ViewBindings.findChildViewById(rootView, id);
      if (btnTarget == null) {
        break missingId;
      }

      id = 2131296555;
      BZRoundConstraintLayout cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = 2131296883;
      Guideline guideline44 = ViewBindings.findChildViewById(rootView, id);
      if (guideline44 == null) {
        break missingId;
      }

      id = 2131296997;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = 2131296998;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = 2131297001;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = 2131297002;
      RoundedImageView imgAvater = ViewBindings.findChildViewById(rootView, id);
      if (imgAvater == null) {
        break missingId;
      }

      id = 2131297024;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = 2131297036;
      ImageView imgReminder = ViewBindings.findChildViewById(rootView, id);
      if (imgReminder == null) {
        break missingId;
      }

      id = 2131297052;
      ImageView imgTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgTarget == null) {
        break missingId;
      }

      id = 2131297206;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = 2131297475;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = 2131297713;
      BZRoundLinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = 2131297739;
      RecyclerView rv0 = ViewBindings.findChildViewById(rootView, id);
      if (rv0 == null) {
        break missingId;
      }

      id = 2131297751;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = 2131297753;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = 2131297755;
      LRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = 2131297761;
      RecyclerView rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = 2131297762;
      RecyclerView rvLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout2 == null) {
        break missingId;
      }

      id = 2131297818;
      SlideIndicatorView slideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (slideIndicator == null) {
        break missingId;
      }

      id = 2131297876;
      View sp = ViewBindings.findChildViewById(rootView, id);
      if (sp == null) {
        break missingId;
      }

      id = 2131298007;
      BZRoundTextView tvAppinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppinfo == null) {
        break missingId;
      }

      id = 2131298012;
      BZRoundTextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = 2131298059;
      BZRoundTextView tvDctors = ViewBindings.findChildViewById(rootView, id);
      if (tvDctors == null) {
        break missingId;
      }

      id = 2131298112;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = 2131298122;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131298123;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = 2131298132;
      BZRoundTextView tvWrittens = ViewBindings.findChildViewById(rootView, id);
      if (tvWrittens == null) {
        break missingId;
      }

      id = 2131298172;
      TextView tvWrittenstitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWrittenstitle == null) {
        break missingId;
      }

      id = 2131298173;
      BZRoundTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      // tvX2 is declared as a plain TextView while tvX is a BZRoundTextView. Each declared type
      // must be the layout's class or a supertype of it, per the cast rule above.
      id = 2131298193;
      TextView tvX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvX2 == null) {
        break missingId;
      }

      id = 2131298205;
      TextView tvXtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvXtitle == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null, which makes every NonNull field
      // annotation hold.
      return new HomeListBinding((RelativeLayout) rootView, aListLayout, btnNumber, btnRfsh,
          btnTarget, cardview, guideline44, img0, img1, img2, imgAvater, imgRefresh, imgReminder,
          imgTarget, llLayout, mScrollView, noticeLayout, rv0, rv1, rv2, rvContent, rvLayout,
          rvLayout2, slideIndicator, sp, tvAppinfo, tvAvg, tvDctors, tvLink, tvNum, tvRefresh,
          tvWrittens, tvWrittenstitle, tvX, tvX2, tvXtitle);
    }
    // id is the lookup that broke out. getResourceName throws Resources.NotFoundException if the
    // id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
