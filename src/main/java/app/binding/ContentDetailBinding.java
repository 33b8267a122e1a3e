/*
 * Gives typed access to eleven child views of a layout whose root is a FrameLayout, so callers
 * avoid repeated id lookups and casts. Both inflate methods end in bind, and a caller that already
 * holds an inflated root can call bind directly. bind resolves every child in a fixed order and
 * builds the instance only when all of them exist. The private constructor sets each reference
 * once, and the references stay valid as long as the view tree does.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.widget.TypedContentView;

public final class ContentDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as FrameLayout rather than
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TypedContentView content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView note;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  private ContentDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageButton button, @NonNull ImageView image, @NonNull LinearLayout infoLayout,
      @NonNull NestedScrollView scrollView, @NonNull TypedContentView content,
      @NonNull TextView label, @NonNull TextView value, @NonNull TextView note,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.container = container;
    this.button = button;
    this.image = image;
    this.infoLayout = infoLayout;
    this.scrollView = scrollView;
    this.content = content;
    this.label = label;
    this.value = value;
    this.note = note;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // XML layout attributes are not applied until the view is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout parameters
    // from that parent without adding it. Attaching is then done explicitly below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.drug_manual_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the first view that
    // was not found.
    int id;
    missingId: {
      id = 2131296818;
      // The lookup searches the children of rootView, not rootView itself. The result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException
      // instead of returning null.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296930;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297117;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297308;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297476;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297925;
      TypedContentView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131298479;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = 2131298510;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131298584;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131298597;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The cast still requires the root itself to be a FrameLayout.
      return new ContentDetailBinding((FrameLayout) rootView, container, button, image, infoLayout,
          scrollView, content, label, value, note, firstDivider, secondDivider);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the view: a missing image, for example, leaves id at the third value and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
