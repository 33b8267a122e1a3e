/*
 * Binds R.layout.activity_main, a ConstraintLayout root with fifteen required descendants: two
 * Guidelines, an ImageButton, an ImageView, two LinearLayouts, four RadioButtons, a RadioGroup, a
 * FrameLayout, a TextView and two plain Views. Both inflate overloads build the tree and delegate
 * to bind, which resolves every child by id in declaration order. It returns a binding only if all
 * fifteen are present; otherwise it throws NullPointerException naming the first missing id. The
 * fields are final and set once in the private constructor, so a binding stays tied to the tree it
 * was built from.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are found like any other view, so they must carry these ids in the layout even
   * though they draw nothing.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Each RadioButton gets its own field, independent of optionGroup below, so callers reach a
   * button without searching any container.
   */
  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionFour;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  private TabBarBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageButton backButton, @NonNull ImageView icon,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RadioButton optionOne, @NonNull RadioButton optionTwo,
      @NonNull RadioButton optionThree, @NonNull RadioButton optionFour,
      @NonNull RadioGroup optionGroup, @NonNull FrameLayout container, @NonNull TextView title,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.backButton = backButton;
    this.icon = icon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionGroup = optionGroup;
    this.container = container;
    this.title = title;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root rather than parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen sequential lookups share this block, and a break leaves id at the failing lookup.
    // For example, a layout missing both the icon and the title reports only the icon's id, since
    // icon is checked first.
    missingId: {
      id = 2131296860;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131296861;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131296949;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131297032;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297218;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131297230;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131297596;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = 2131297597;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = 2131297599;
      RadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = 2131297600;
      RadioButton optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      // optionGroup is looked up after the buttons; the order only affects which id an error
      // names, not the result on success.
      id = 2131297635;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131297680;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298142;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131298584;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131298634;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type with all children present throws
      // ClassCastException rather than the missing-view error.
      return new TabBarBinding((ConstraintLayout) rootView, startGuideline, endGuideline,
          backButton, icon, leftLayout, rightLayout, optionOne, optionTwo, optionThree,
          optionFour, optionGroup, container, title, dividerTop, dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
