package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.hcgtrend.views.HcgRecordItemView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

/**
 * Binding for a ConstraintLayout-rooted layout with three record item views, a badge, two
 * round-text buttons and six text views. The constructor is private, so instances come only from
 * bind.
 */
public final class HcgRecordBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HcgRecordItemView recordFirst;

  @NonNull
  public final HcgRecordItemView recordSecond;

  @NonNull
  public final HcgRecordItemView recordThird;

  @NonNull
  public final BZRoundTextView badgeFirst;

  @NonNull
  public final BZRoundTextView buttonFirst;

  @NonNull
  public final BZRoundTextView buttonSecond;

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

  private HcgRecordBinding2(@NonNull ConstraintLayout rootView,
      @NonNull HcgRecordItemView recordFirst, @NonNull HcgRecordItemView recordSecond,
      @NonNull HcgRecordItemView recordThird, @NonNull BZRoundTextView badgeFirst,
      @NonNull BZRoundTextView buttonFirst, @NonNull BZRoundTextView buttonSecond,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth) {
    this.rootView = rootView;
    this.recordFirst = recordFirst;
    this.recordSecond = recordSecond;
    this.recordThird = recordThird;
    this.badgeFirst = badgeFirst;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcgRecordBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false goes to the inflater so that it returns the inflated view itself. With true it would
   * return the parent, and the cast in bind would then be applied to the wrong view.
   */
  @NonNull
  public static HcgRecordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow ascending ID order rather than field order, so badgeFirst is checked between
   * textThird and textFourth. When several views are missing, the message names the one reached
   * first.
   */
  @NonNull
  public static HcgRecordBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131296913;
      HcgRecordItemView recordFirst = ViewBindings.findChildViewById(rootView, id);
      if (recordFirst == null) {
        break missingId;
      }

      id = 2131296914;
      HcgRecordItemView recordSecond = ViewBindings.findChildViewById(rootView, id);
      if (recordSecond == null) {
        break missingId;
      }

      id = 2131296915;
      HcgRecordItemView recordThird = ViewBindings.findChildViewById(rootView, id);
      if (recordThird == null) {
        break missingId;
      }

      id = 2131297999;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298000;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298001;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // Moving this lookup changes only which missing ID is reported first, not which views are
      // required.
      id = 2131298007;
      BZRoundTextView badgeFirst = ViewBindings.findChildViewById(rootView, id);
      if (badgeFirst == null) {
        break missingId;
      }

      id = 2131298019;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131298020;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131298021;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131298047;
      BZRoundTextView buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = 2131298165;
      BZRoundTextView buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      return new HcgRecordBinding2((ConstraintLayout) rootView, recordFirst, recordSecond,
          recordThird, badgeFirst, buttonFirst, buttonSecond, textFirst, textSecond, textThird,
          textFourth, textFifth, textSixth);
    }
    // id here is always the last one assigned before the break, so it names exactly the view that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
