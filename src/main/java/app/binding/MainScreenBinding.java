/*
 * Binds the song_zi_ling_miao_index_activity layout. Its ConstraintLayout root holds an
 * AppBarLayout, an included header, a ViewPager2 with a TabLayout, a BZRoundTextView, a
 * WishLightView and a row of image views. inflate builds the tree and passes it to bind, which
 * finds each child by id in a fixed order. One child, header, is wrapped by ListItemBinding.bind
 * before being stored. When every lookup succeeds, the private constructor copies each reference
 * into a final field. The first id with no matching view ends the search with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.WishLightView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding produced by ListItemBinding.bind for the included header view, not the view
   * itself. The header's children are reached through this object.
   */
  @NonNull
  public final ListItemBinding header;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  /**
   * ivGongpin1 to ivGongpin9 are searched one after another in bind. If several are absent, only
   * the first one in that sequence is reported.
   */
  @NonNull
  public final ImageView ivGongpin1;

  @NonNull
  public final ImageView ivGongpin2;

  @NonNull
  public final ImageView ivGongpin3;

  @NonNull
  public final ImageView ivGongpin4;

  @NonNull
  public final ImageView ivGongpin5;

  @NonNull
  public final ImageView ivGongpin6;

  @NonNull
  public final ImageView ivGongpin7;

  @NonNull
  public final ImageView ivGongpin8;

  @NonNull
  public final ImageView ivGongpin9;

  @NonNull
  public final ImageView icon13;

  @NonNull
  public final ImageView ivMaskLeft;

  @NonNull
  public final ImageView ivMaskRight;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final ImageView icon17;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BZRoundTextView actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WishLightView wishLight;

  /**
   * Arguments are positional and seventeen of them are ImageView, so swapping two in the call from
   * bind still compiles but wires a field to the wrong view. The return statement in bind must
   * follow this parameter order exactly.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ListItemBinding header, @NonNull ImageView ivAd, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView ivGongpin1, @NonNull ImageView ivGongpin2,
      @NonNull ImageView ivGongpin3, @NonNull ImageView ivGongpin4, @NonNull ImageView ivGongpin5,
      @NonNull ImageView ivGongpin6, @NonNull ImageView ivGongpin7, @NonNull ImageView ivGongpin8,
      @NonNull ImageView ivGongpin9, @NonNull ImageView icon13, @NonNull ImageView ivMaskLeft,
      @NonNull ImageView ivMaskRight, @NonNull ImageView icon16, @NonNull ImageView icon17,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull BZRoundTextView actionButton, @NonNull TextView titleText,
      @NonNull WishLightView wishLight) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.ivAd = ivAd;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.ivGongpin1 = ivGongpin1;
    this.ivGongpin2 = ivGongpin2;
    this.ivGongpin3 = ivGongpin3;
    this.ivGongpin4 = ivGongpin4;
    this.ivGongpin5 = ivGongpin5;
    this.ivGongpin6 = ivGongpin6;
    this.ivGongpin7 = ivGongpin7;
    this.ivGongpin8 = ivGongpin8;
    this.ivGongpin9 = ivGongpin9;
    this.icon13 = icon13;
    this.ivMaskLeft = ivMaskLeft;
    this.ivMaskRight = ivMaskRight;
    this.icon16 = icon16;
    this.icon17 = icon17;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.wishLight = wishLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The root's own layout_ attributes are then not
    // applied, and the caller provides layout params when placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create fitting layout params for the root.
    // Attachment is a separate step, and when attachToParent is true it calls addView on parent,
    // which must therefore be non-null.
    View root = inflater.inflate(R.layout.song_zi_ling_miao_index_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress names the view that is missing.
    int id;
    // Every lookup below sets id before searching, so a break leaves id equal to the view that was
    // not found. For example, if appBar and ivAd exist but icon2 does not, the exception names
    // icon2's id and nothing after it is searched.
    missingId: {
      id = 2131296421;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131297068;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = 2131297088;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131297089;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131297107;
      ImageView ivGongpin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin1 == null) {
        break missingId;
      }

      id = 2131297108;
      ImageView ivGongpin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin2 == null) {
        break missingId;
      }

      id = 2131297109;
      ImageView ivGongpin3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin3 == null) {
        break missingId;
      }

      id = 2131297110;
      ImageView ivGongpin4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin4 == null) {
        break missingId;
      }

      id = 2131297111;
      ImageView ivGongpin5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin5 == null) {
        break missingId;
      }

      id = 2131297112;
      ImageView ivGongpin6 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin6 == null) {
        break missingId;
      }

      id = 2131297113;
      ImageView ivGongpin7 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin7 == null) {
        break missingId;
      }

      id = 2131297114;
      ImageView ivGongpin8 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin8 == null) {
        break missingId;
      }

      id = 2131297115;
      ImageView ivGongpin9 = ViewBindings.findChildViewById(rootView, id);
      if (ivGongpin9 == null) {
        break missingId;
      }

      id = 2131297116;
      ImageView icon13 = ViewBindings.findChildViewById(rootView, id);
      if (icon13 == null) {
        break missingId;
      }

      id = 2131297129;
      ImageView ivMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskLeft == null) {
        break missingId;
      }

      id = 2131297130;
      ImageView ivMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskRight == null) {
        break missingId;
      }

      id = 2131297152;
      ImageView icon16 = ViewBindings.findChildViewById(rootView, id);
      if (icon16 == null) {
        break missingId;
      }

      id = 2131297496;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This id comes by name from the imported R class, unlike the numeric ids around it, but it
      // is checked and reported the same way.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297959;
      // The included header is fetched as a plain View and checked only for presence here.
      // Whatever ListItemBinding.bind does with the header's own children happens inside that
      // call, outside this block's error path.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ListItemBinding binding_header = ListItemBinding.bind(header);

      id = 2131298378;
      ImageView icon17 = ViewBindings.findChildViewById(rootView, id);
      if (icon17 == null) {
        break missingId;
      }

      id = 2131298379;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298545;
      BZRoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298628;
      // findChildViewById is generic, so assigning its result to WishLightView inserts a cast. A
      // view of another class under this id throws ClassCastException here rather than taking the
      // missing-id path. The same holds for every typed lookup above.
      WishLightView wishLight = ViewBindings.findChildViewById(rootView, id);
      if (wishLight == null) {
        break missingId;
      }

      // The argument order differs from the lookup order above. header is found late but passed
      // second, pager and tabLayout are passed after icon17, and actionButton is passed before
      // titleText. Any reordering must keep this call aligned with the constructor, not with the
      // lookups.
      return new MainScreenBinding((ConstraintLayout) rootView, appBar, binding_header, ivAd,
          icon2, icon3, ivGongpin1, ivGongpin2, ivGongpin3, ivGongpin4, ivGongpin5, ivGongpin6, ivGongpin7, ivGongpin8, ivGongpin9, icon13,
          ivMaskLeft, ivMaskRight, icon16, icon17, pager, tabLayout, actionButton, titleText, wishLight);
    }
    // Resolves the failing id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
