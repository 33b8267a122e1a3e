/*
 * Gives typed access to the four required child views of the dialog_vlog_reply layout, whose root
 * is a ConstraintLayout. Both inflate overloads create the view tree and pass its root to bind.
 * bind can also wrap a root that was inflated elsewhere. bind looks each child up by id in a fixed
 * order and builds the holder only when every lookup succeeds, so all four public fields are
 * non-null for the life of an instance.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

public final class FloatAppBarListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final FloatAppBarLRecyclerView floatingListView;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FloatAppBarListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReply, @NonNull ImageView clearButton, @NonNull TextView cancelText,
      @NonNull FloatAppBarLRecyclerView floatingListView) {
    this.rootView = rootView;
    this.etReply = etReply;
    this.clearButton = clearButton;
    this.cancelText = cancelText;
    this.floatingListView = floatingListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAppBarListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAppBarListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent still supplies layout
    // params, the returned view is the layout root rather than the parent, and the add happens
    // explicitly below.
    View root = inflater.inflate(R.layout.dialog_vlog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAppBarListBinding3 bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the id whose lookup failed, which the
    // message after the block reports.
    missingId: {
      id = 2131296774;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = 2131297010;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131297019;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = 2131297344;
      FloatAppBarLRecyclerView floatingListView = ViewBindings.findChildViewById(rootView, id);
      if (floatingListView == null) {
        break missingId;
      }

      return new FloatAppBarListBinding3((ConstraintLayout) rootView, etReply, clearButton,
          cancelText, floatingListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
