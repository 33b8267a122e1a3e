/*
 * Binds R.layout.hospital_detail_activity into a holder with a RelativeLayout root and twenty-nine
 * public fields. These cover an app bar, eight custom section views, tab radio buttons and groups,
 * titles, a drawer, two pagers and several plain views. inflate creates the tree and hands its
 * root to bind, which checks each required child by id in order and throws on the first missing
 * one. One child is not stored as a view; ToolbarLayoutBinding.bind wraps it in a nested binding,
 * so constructing this holder also depends on that call returning. contentRoot is not a separate
 * child but the root itself, so contentRoot and getRoot return the same object.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailAppointment;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailBaseInfo;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailHospitalPicture;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailRegisteredOutpatient;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailStory;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailStrategy;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailTeam;
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailWeChatGroup;
import com.evnotra.ivfassist.widget.VerticalDrawerLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class HospitalDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under a second name. It is not a
   * distinct child view.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final HospitalDetailAppointment appointment;

  @NonNull
  public final HospitalDetailBaseInfo baseInfo;

  @NonNull
  public final HospitalDetailHospitalPicture hospitalPicture;

  @NonNull
  public final HospitalDetailRegisteredOutpatient registeredOutpatient;

  @NonNull
  public final HospitalDetailStory story;

  @NonNull
  public final HospitalDetailStrategy strategy;

  @NonNull
  public final HospitalDetailTeam team;

  @NonNull
  public final HospitalDetailWeChatGroup weChatGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton tabButton1;

  @NonNull
  public final RadioButton tabButton2;

  @NonNull
  public final RadioButton tabButton3;

  @NonNull
  public final RadioButton tabButton4;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RadioGroup secondaryTabGroup;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final TextView titleText4;

  @NonNull
  public final VerticalDrawerLayout drawerLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View footerView;

  /**
   * A nested binding built from one child view, not a view itself. Its own fields are defined by
   * ToolbarLayoutBinding.
   */
  @NonNull
  public final ToolbarLayoutBinding footerBinding;

  @NonNull
  public final View anchorView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager infoPager;

  /**
   * Only bind calls this, and only after every lookup has succeeded. rootView and contentRoot
   * arrive as the same reference.
   */
  private HospitalDetailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentRoot,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull HospitalDetailAppointment appointment, @NonNull HospitalDetailBaseInfo baseInfo,
      @NonNull HospitalDetailHospitalPicture hospitalPicture,
      @NonNull HospitalDetailRegisteredOutpatient registeredOutpatient,
      @NonNull HospitalDetailStory story, @NonNull HospitalDetailStrategy strategy,
      @NonNull HospitalDetailTeam team, @NonNull HospitalDetailWeChatGroup weChatGroup,
      @NonNull View divider, @NonNull RadioButton tabButton1, @NonNull RadioButton tabButton2,
      @NonNull RadioButton tabButton3, @NonNull RadioButton tabButton4,
      @NonNull RadioGroup tabGroup, @NonNull RadioGroup secondaryTabGroup,
      @NonNull TextView titleText1, @NonNull TextView titleText2, @NonNull TextView titleText3,
      @NonNull TextView titleText4, @NonNull VerticalDrawerLayout drawerLayout,
      @NonNull View overlayView, @NonNull View footerView,
      @NonNull ToolbarLayoutBinding footerBinding, @NonNull View anchorView,
      @NonNull ViewPager viewPager, @NonNull ViewPager infoPager) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.appointment = appointment;
    this.baseInfo = baseInfo;
    this.hospitalPicture = hospitalPicture;
    this.registeredOutpatient = registeredOutpatient;
    this.story = story;
    this.strategy = strategy;
    this.team = team;
    this.weChatGroup = weChatGroup;
    this.divider = divider;
    this.tabButton1 = tabButton1;
    this.tabButton2 = tabButton2;
    this.tabButton3 = tabButton3;
    this.tabButton4 = tabButton4;
    this.tabGroup = tabGroup;
    this.secondaryTabGroup = secondaryTabGroup;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.titleText4 = titleText4;
    this.drawerLayout = drawerLayout;
    this.overlayView = overlayView;
    this.footerView = footerView;
    this.footerBinding = footerBinding;
    this.anchorView = anchorView;
    this.viewPager = viewPager;
    this.infoPager = infoPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the new root, not parent, is what bind receives.
    // Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hospital_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131296420;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296626;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296904;
      HospitalDetailAppointment appointment = ViewBindings.findChildViewById(rootView, id);
      if (appointment == null) {
        break missingId;
      }

      id = 2131296905;
      HospitalDetailBaseInfo baseInfo = ViewBindings.findChildViewById(rootView, id);
      if (baseInfo == null) {
        break missingId;
      }

      id = 2131296906;
      HospitalDetailHospitalPicture hospitalPicture = ViewBindings.findChildViewById(rootView, id);
      if (hospitalPicture == null) {
        break missingId;
      }

      id = 2131296907;
      HospitalDetailRegisteredOutpatient registeredOutpatient = ViewBindings.findChildViewById(rootView, id);
      if (registeredOutpatient == null) {
        break missingId;
      }

      id = 2131296908;
      HospitalDetailStory story = ViewBindings.findChildViewById(rootView, id);
      if (story == null) {
        break missingId;
      }

      id = 2131296909;
      HospitalDetailStrategy strategy = ViewBindings.findChildViewById(rootView, id);
      if (strategy == null) {
        break missingId;
      }

      id = 2131296910;
      HospitalDetailTeam team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = 2131296911;
      HospitalDetailWeChatGroup weChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (weChatGroup == null) {
        break missingId;
      }

      id = 2131297184;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297585;
      RadioButton tabButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton1 == null) {
        break missingId;
      }

      id = 2131297586;
      RadioButton tabButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton2 == null) {
        break missingId;
      }

      id = 2131297588;
      RadioButton tabButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton3 == null) {
        break missingId;
      }

      id = 2131297591;
      RadioButton tabButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton4 == null) {
        break missingId;
      }

      id = 2131297630;
      RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = 2131297631;
      RadioGroup secondaryTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTabGroup == null) {
        break missingId;
      }

      // No lookup is needed because the root is cast directly. A non-RelativeLayout root throws
      // ClassCastException at this point, before the title lookups run and before any missing-view
      // error for them.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = 2131298160;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = 2131298161;
      TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      id = 2131298162;
      TextView titleText3 = ViewBindings.findChildViewById(rootView, id);
      if (titleText3 == null) {
        break missingId;
      }

      id = 2131298163;
      TextView titleText4 = ViewBindings.findChildViewById(rootView, id);
      if (titleText4 == null) {
        break missingId;
      }

      id = 2131298603;
      VerticalDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = 2131298614;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131298615;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131298620;
      // Fetched as a plain View so that it can be wrapped below. A null here breaks out with this
      // id.
      View footerRoot = ViewBindings.findChildViewById(rootView, id);
      if (footerRoot == null) {
        break missingId;
      }
      // Only the nested binding is kept; footerRoot itself is stored in no field. Anything
      // ToolbarLayoutBinding.bind throws propagates out of this method, because nothing here
      // catches it.
      ToolbarLayoutBinding footerBinding = ToolbarLayoutBinding.bind(footerRoot);

      id = 2131298623;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = 2131298645;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131298648;
      ViewPager infoPager = ViewBindings.findChildViewById(rootView, id);
      if (infoPager == null) {
        break missingId;
      }

      // This repeats the earlier cast of rootView, so the private root and contentRoot are one
      // reference.
      return new HospitalDetailBinding((RelativeLayout) rootView, contentRoot, appBar, contentLayout,
          appointment, baseInfo, hospitalPicture, registeredOutpatient, story, strategy, team,
          weChatGroup, divider, tabButton1, tabButton2, tabButton3, tabButton4, tabGroup,
          secondaryTabGroup, titleText1, titleText2, titleText3, titleText4, drawerLayout,
          overlayView, footerView, footerBinding, anchorView, viewPager, infoPager);
    }
    // id holds whichever lookup last failed, including the footer lookup, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
