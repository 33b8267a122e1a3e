/*
 * Links the l_network_error layout to its root and two text views. bind first casts the root, then
 * looks up tv_error_message and btn_retry. Only when both are found does it build the binding;
 * otherwise it throws with the resource name of the missing id.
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
 * Binds R.layout.l_network_error: the "load failed" block of the message and favourite lists.
 * The root doubles as errorLayout; the message text and the retry button are required.
 */
public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * A TextView, not a Button, so any TextView carrying btn_retry fills this field.
   */
  @NonNull
  public final TextView btnRetry;

  private NetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorLayout,
      @NonNull TextView tvErrorMessage, @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.tvErrorMessage = tvErrorMessage;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached afterwards, not during inflation, so the root itself comes back; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.l_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children exist, and no missing-id message is produced.
      LinearLayout errorLayout = (LinearLayout) rootView;

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The cast repeats the earlier one on the same reference, so it cannot fail here.
      return new NetworkErrorBinding((LinearLayout) rootView, errorLayout, tvErrorMessage,
          btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
