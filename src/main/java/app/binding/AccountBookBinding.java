package app.binding;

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
 * Binds a ConstraintLayout with a pie chart, four category views, a Group, an avatar and four text
 * views. ListPanelBinding also uses it for its header, handing bind the included header view.
 */
public final class AccountBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountBookPieChart chart;

  @NonNull
  public final AccountCategoryView category1;

  @NonNull
  public final AccountCategoryView category2;

  @NonNull
  public final AccountCategoryView category3;

  @NonNull
  public final AccountCategoryView category4;

  @NonNull
  public final Group group;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  private AccountBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBookPieChart chart, @NonNull AccountCategoryView category1,
      @NonNull AccountCategoryView category2, @NonNull AccountCategoryView category3,
      @NonNull AccountCategoryView category4, @NonNull Group group,
      @NonNull CircleImageView avatar, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull TextView amountText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.chart = chart;
    this.category1 = category1;
    this.category2 = category2;
    this.category3 = category3;
    this.category4 = category4;
    this.group = group;
    this.avatar = avatar;
    this.nameText = nameText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens below, and only on request.
    View root = inflater.inflate(2131492921, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBookBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in a fixed order. The first miss breaks out with id still set, so only
    // that one view is reported even if several are absent.
    missingId: {
      id = 2131296295;
      AccountBookPieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = 2131296353;
      AccountCategoryView category1 = ViewBindings.findChildViewById(rootView, id);
      if (category1 == null) {
        break missingId;
      }

      id = 2131296354;
      AccountCategoryView category2 = ViewBindings.findChildViewById(rootView, id);
      if (category2 == null) {
        break missingId;
      }

      id = 2131296355;
      AccountCategoryView category3 = ViewBindings.findChildViewById(rootView, id);
      if (category3 == null) {
        break missingId;
      }

      id = 2131296356;
      AccountCategoryView category4 = ViewBindings.findChildViewById(rootView, id);
      if (category4 == null) {
        break missingId;
      }

      id = 2131296866;
      // The Group is looked up like any other child and is required too.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131297025;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131298060;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298061;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131298097;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131298138;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This also
      // applies when bind gets a view from elsewhere, as from ListPanelBinding.
      return new AccountBookBinding((ConstraintLayout) rootView, chart, category1, category2,
          category3, category4, group, avatar, nameText, dateText, amountText, noteText);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
