/*
 * Binds a record-item layout rooted in a ConstraintLayout that holds three record views, three
 * rounded action text views and six plain text views, every one required. Callers inflate through
 * either overload, which may attach the root to a parent. bind then looks each child up by ID and
 * returns a binding of final fields, or throws with the resource name of the first absent view.
 * The binding only holds references and sets no text, listeners or visibility itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.hcgtrend.views.HcgRecordItemView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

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
  public final BZRoundTextView tvAsk;

  @NonNull
  public final BZRoundTextView tvEdit;

  @NonNull
  public final BZRoundTextView tvSavePhoto;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAdviceLabel;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView tvCheckResult;

  @NonNull
  public final TextView tvCheckResultLabel;

  @NonNull
  public final TextView tvCheckResultTip;

  /**
   * Several parameters share a type, so passing two of them in swapped positions would still
   * compile and silently bind the wrong view to a field.
   */
  private HcgRecordBinding2(@NonNull ConstraintLayout rootView,
      @NonNull HcgRecordItemView recordFirst, @NonNull HcgRecordItemView recordSecond,
      @NonNull HcgRecordItemView recordThird, @NonNull BZRoundTextView tvAsk,
      @NonNull BZRoundTextView tvEdit, @NonNull BZRoundTextView tvSavePhoto,
      @NonNull TextView tvAdvice, @NonNull TextView tvAdviceLabel, @NonNull TextView textThird,
      @NonNull TextView tvCheckResult, @NonNull TextView tvCheckResultLabel, @NonNull TextView tvCheckResultTip) {
    this.rootView = rootView;
    this.recordFirst = recordFirst;
    this.recordSecond = recordSecond;
    this.recordThird = recordThird;
    this.tvAsk = tvAsk;
    this.tvEdit = tvEdit;
    this.tvSavePhoto = tvSavePhoto;
    this.tvAdvice = tvAdvice;
    this.tvAdviceLabel = tvAdviceLabel;
    this.textThird = textThird;
    this.tvCheckResult = tvCheckResult;
    this.tvCheckResultLabel = tvCheckResultLabel;
    this.tvCheckResultTip = tvCheckResultTip;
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

  @NonNull
  public static HcgRecordBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the root gets layout parameters generated by
    // parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hcg_trend_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow ascending ID order rather than field order, so tvAsk is checked between
   * textThird and tvCheckResult. When several views are missing, the message names the one reached
   * first.
   */
  @NonNull
  public static HcgRecordBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each found view waits in a local until the end. A missing one skips all remaining lookups,
      // so later views are not searched for at all.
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
      TextView tvAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = 2131298000;
      TextView tvAdviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceLabel == null) {
        break missingId;
      }

      id = 2131298001;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298007;
      BZRoundTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = 2131298019;
      TextView tvCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResult == null) {
        break missingId;
      }

      id = 2131298020;
      TextView tvCheckResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResultLabel == null) {
        break missingId;
      }

      id = 2131298021;
      TextView tvCheckResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckResultTip == null) {
        break missingId;
      }

      id = 2131298047;
      BZRoundTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = 2131298165;
      BZRoundTextView tvSavePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePhoto == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all twelve lookups succeed, so a root of
      // another type still has its children checked first.
      return new HcgRecordBinding2((ConstraintLayout) rootView, recordFirst, recordSecond,
          recordThird, tvAsk, tvEdit, tvSavePhoto, tvAdvice, tvAdviceLabel, textThird,
          tvCheckResult, tvCheckResultLabel, tvCheckResultTip);
    }
    // For example, if only tvEdit is missing, ten lookups pass, the eleventh breaks out, and the
    // message names tvEdit's entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
