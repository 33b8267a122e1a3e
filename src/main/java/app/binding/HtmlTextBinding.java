/*
 * Gives typed access to R.layout.widget_html_text, whose root is itself an HtmlTextView; inflate
 * defers to bind, which only casts the root and needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.HtmlTextView;

/**
 * The layout's root is the only bound view. text and getRoot() return the same HtmlTextView
 * instance.
 */
public final class HtmlTextBinding implements ViewBinding {
  @NonNull
  private final HtmlTextView rootView;

  @NonNull
  public final HtmlTextView text;

  private HtmlTextBinding(@NonNull HtmlTextView rootView, @NonNull HtmlTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_html_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so the check rejects a null root up
    // front with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HtmlTextView throws ClassCastException here; no missing-id message is
    // possible because nothing is looked up by id.
    HtmlTextView text = (HtmlTextView) rootView;
    return new HtmlTextBinding((HtmlTextView) rootView, text);
  }
}
