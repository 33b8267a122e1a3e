/*
 * Wraps the header layout's view tree in a typed holder of eleven child views plus its
 * ConstraintLayout root. inflate builds the tree from the header layout and passes it to bind.
 * bind looks up each child by id in a fixed order and either returns a fully populated binding or
 * throws naming the first id it did not find. Once built, the holder only hands out the references
 * it captured and keeps no other state.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.statistics.AccountBookPieChart;
import com.evnotra.ivfassist.ui.statistics.AccountCategoryView;
import com.evnotra.lib.utilandview.view.CircleImageView;

/**
 * Binds a ConstraintLayout with a pie pieChart, four category views, a Group, an ivAvatar and four text
 * views. ListPanelBinding also uses it for its header, handing bind the included header view.
 */
public final class AccountBookBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of another type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountBookPieChart pieChart;

  @NonNull
  public final AccountCategoryView acvCheck;

  @NonNull
  public final AccountCategoryView acvDrug;

  @NonNull
  public final AccountCategoryView acvEmbryo;

  @NonNull
  public final AccountCategoryView acvOther;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references
   * rather than containing them itself.
   */
  @NonNull
  public final Group gpFrom;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCycle;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so none of the
   * public fields is ever null.
   */
  private AccountBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBookPieChart pieChart, @NonNull AccountCategoryView acvCheck,
      @NonNull AccountCategoryView acvDrug, @NonNull AccountCategoryView acvEmbryo,
      @NonNull AccountCategoryView acvOther, @NonNull Group gpFrom,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvCycle, @NonNull TextView dateText,
      @NonNull TextView tvRight, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.acvCheck = acvCheck;
    this.acvDrug = acvDrug;
    this.acvEmbryo = acvEmbryo;
    this.acvOther = acvOther;
    this.gpFrom = gpFrom;
    this.ivAvatar = ivAvatar;
    this.tvCycle = tvCycle;
    this.dateText = dateText;
    this.tvRight = tvRight;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not generated for any container, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it; attaching is
    // done by hand below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.account_book_header_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBookBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on the first null, skipping the constructor and
    // falling through to the error path, and later ids are not checked. For example, if acvDrug is
    // absent, id still holds its value and the exception names that resource, even when acvOther
    // is missing too.
    missingId: {
      id = 2131296295;
      AccountBookPieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = 2131296353;
      AccountCategoryView acvCheck = ViewBindings.findChildViewById(rootView, id);
      if (acvCheck == null) {
        break missingId;
      }

      id = 2131296354;
      AccountCategoryView acvDrug = ViewBindings.findChildViewById(rootView, id);
      if (acvDrug == null) {
        break missingId;
      }

      id = 2131296355;
      AccountCategoryView acvEmbryo = ViewBindings.findChildViewById(rootView, id);
      if (acvEmbryo == null) {
        break missingId;
      }

      id = 2131296356;
      AccountCategoryView acvOther = ViewBindings.findChildViewById(rootView, id);
      if (acvOther == null) {
        break missingId;
      }

      id = 2131296866;
      Group gpFrom = ViewBindings.findChildViewById(rootView, id);
      if (gpFrom == null) {
        break missingId;
      }

      id = 2131297025;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131298060;
      TextView tvCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvCycle == null) {
        break missingId;
      }

      id = 2131298061;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298097;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = 2131298138;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new AccountBookBinding((ConstraintLayout) rootView, pieChart, acvCheck, acvDrug,
          acvEmbryo, acvOther, gpFrom, ivAvatar, tvCycle, dateText, tvRight, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
