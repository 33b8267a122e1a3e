/*
 * Binds a profile screen laid out in a NestedScrollView that holds an avatar image, eight row
 * containers and seven text views, all required. Either inflate overload passes the root to bind.
 * bind looks each view up in one labelled block and breaks out at the first absent one, throwing
 * with that view's resource name. Otherwise it returns a binding of final references.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;

public final class UserProfileBinding3 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llChangeName;

  @NonNull
  public final LinearLayout llCycle;

  @NonNull
  public final LinearLayout llDueDate;

  @NonNull
  public final LinearLayout llHospital;

  @NonNull
  public final LinearLayout llStage;

  @NonNull
  public final LinearLayout llTransplantDate;

  /**
   * The seven text views follow their lookup order in bind, textFirst through textSeventh, and
   * share one type, so only their IDs keep them apart.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  /**
   * Takes seventeen parameters, sixteen of them views of only three types. The call in bind passes
   * them in field order, and a swapped pair of the same type would compile silently.
   */
  private UserProfileBinding3(@NonNull NestedScrollView rootView, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llChangeName, @NonNull LinearLayout llCycle,
      @NonNull LinearLayout llDueDate, @NonNull LinearLayout llHospital,
      @NonNull LinearLayout llStage, @NonNull LinearLayout llTransplantDate,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth,
      @NonNull TextView textSeventh) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAddress = llAddress;
    this.llAvatar = llAvatar;
    this.llChangeName = llChangeName;
    this.llCycle = llCycle;
    this.llDueDate = llDueDate;
    this.llHospital = llHospital;
    this.llStage = llStage;
    this.llTransplantDate = llTransplantDate;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding3 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, with attachToRoot false. addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_data_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131297002;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The eight row containers are checked right after the avatar, from llAddress to
      // llTransplantDate, before any text view.
      id = 2131297196;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = 2131297199;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = 2131297200;
      LinearLayout llChangeName = ViewBindings.findChildViewById(rootView, id);
      if (llChangeName == null) {
        break missingId;
      }

      id = 2131297201;
      LinearLayout llCycle = ViewBindings.findChildViewById(rootView, id);
      if (llCycle == null) {
        break missingId;
      }

      id = 2131297202;
      LinearLayout llDueDate = ViewBindings.findChildViewById(rootView, id);
      if (llDueDate == null) {
        break missingId;
      }

      id = 2131297207;
      LinearLayout llHospital = ViewBindings.findChildViewById(rootView, id);
      if (llHospital == null) {
        break missingId;
      }

      id = 2131297223;
      LinearLayout llStage = ViewBindings.findChildViewById(rootView, id);
      if (llStage == null) {
        break missingId;
      }

      id = 2131297229;
      LinearLayout llTransplantDate = ViewBindings.findChildViewById(rootView, id);
      if (llTransplantDate == null) {
        break missingId;
      }

      // Text view lookups begin only after all eight containers are found, so a missing textFirst
      // means nine lookups have already passed.
      id = 2131298006;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298016;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298045;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298072;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131298138;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131298179;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131298200;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after all sixteen lookups, so a layout whose root is
      // another class fails here with a ClassCastException instead of the missing-view message.
      return new UserProfileBinding3((NestedScrollView) rootView, ivAvatar, llAddress, llAvatar,
          llChangeName, llCycle, llDueDate, llHospital, llStage, llTransplantDate, textFirst, textSecond,
          textThird, textFourth, textFifth, textSixth, textSeventh);
    }
    // Worked case: if only llStage is absent, the avatar and six containers pass, the eighth
    // lookup breaks out, and the message names llStage's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
