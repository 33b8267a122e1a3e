/*
 * Binds R.layout.config_fragment, whose root must be a LinearLayout, to five required child views
 * held in public final fields. Both inflate overloads end in bind, which resolves the children in
 * a fixed order and stops at the first one it cannot find. The single-argument inflate passes a
 * null parent, so no layout params are built for the root from a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

/**
 * Binds the sign-up guide dialog (layout config_fragment): a title, a picture, the agreement check
 * box, the confirm button and the skip text. All five are required.
 */
public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final BZRoundTextView roundTextView;

  @NonNull
  public final TextView textView2;

  private CheckBoxItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull ImageView imageView, @NonNull CheckBox cbAgreement,
      @NonNull BZRoundTextView roundTextView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.imageView = imageView;
    this.cbAgreement = cbAgreement;
    this.roundTextView = roundTextView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so when attachToParent is true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup, and id still holds the id that
    // was being searched for. Java keeps labels apart from variables, so the String below can
    // share the name missingId.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.round_text_view;
      BZRoundTextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the cast requires the root to be a
      // LinearLayout.
      return new CheckBoxItemBinding((LinearLayout) rootView, textView1, imageView, cbAgreement,
          roundTextView, textView2);
    }
    // getResourceName gives the id in package:type/entry form, so a missing cb_agreement yields a
    // message ending in ":id/cb_agreement".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
