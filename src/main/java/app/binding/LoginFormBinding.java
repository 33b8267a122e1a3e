/*
 * Collects fifteen views of R.layout.fragment_login behind typed final fields, so login screen
 * code can reach them without searching the tree again. Both inflate overloads end in bind, which
 * looks up each required view in a fixed order, stops at the first one not found and throws an
 * exception naming that layout id. Only when every lookup succeeds is the root cast and the
 * binding constructed, so a caller never receives a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.ClearEditText;

/**
 * Binds R.layout.fragment_login. Field names do not always match layout ids: title is read from
 * R.id.tvLoginTitle, so renaming either side means updating the lookup below.
 */
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final ClearEditText phoneInput;

  /**
   * An androidx ConstraintLayout Group helper; changing its visibility changes that of the views
   * it references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintTime;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView helpText;

  /**
   * view1, view2 and view3 are typed only as View, so callers get no widget-specific methods from
   * them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull ClearEditText codeInput, @NonNull ClearEditText phoneInput, @NonNull Group group,
      @NonNull ImageButton closeButton, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView tvHint, @NonNull TextView tvHintTime, @NonNull TextView tvError,
      @NonNull TextView tvCounter, @NonNull TextView helpText, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.group = group;
    this.closeButton = closeButton;
    this.title = title;
    this.subtitle = subtitle;
    this.tvHint = tvHint;
    this.tvHintTime = tvHintTime;
    this.tvError = tvError;
    this.tvCounter = tvCounter;
    this.helpText = helpText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, while attaching is done by
    // hand below; parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The order of lookups decides which id an error names: with both btnSubmit and tvHelp
    // missing, the message names only btnSubmit.
    missingId: {
      id = R.id.btnSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.etPhone;
      ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.etMsg;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ibtnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // title reads tvLoginTitle, and helpText further down reads tvHelp, so the exception names
      // those layout ids, not the field names.
      id = R.id.tvLoginTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHintTime;
      TextView tvHintTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTime == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all fifteen lookups succeed, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new LoginFormBinding((ConstraintLayout) rootView, submitButton, codeInput, phoneInput, group,
          closeButton, title, subtitle, tvHint, tvHintTime, tvError, tvCounter, helpText, view1,
          view2, view3);
    }
    // getResourceName turns the numeric id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
