/*
 * Links ivf_test_result_content_item to a container and a title text. bind requires both children
 * and a LinearLayout root and throws otherwise; both inflate overloads pass it the freshly
 * inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binding for a questionnaire result card: a title and a container whose first child is that
 * title, followed by the card's rows.
 */
public final class ItemTestResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up from the root by id, as titleText is; bind checks no parent-child relation between
   * the two.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  private ItemTestResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that its root, not parent, comes back. Attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ivf_test_result_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestResultBinding bind(@NonNull View rootView) {
    int id;
    // container is looked up before title_text, so with both missing the message names container.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTestResultBinding((LinearLayout) rootView, container, titleText);
    }
    // getResourceName turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
