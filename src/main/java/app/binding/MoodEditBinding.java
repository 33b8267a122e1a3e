/*
 * Binds eight required child views to typed fields for a layout that is inflated directly into a
 * caller-supplied parent. Unlike bindings with their own root, the root here is a plain View, and
 * inflate binds against the parent itself. bind checks each child by id in order and creates the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.bbs.detail.MoodListView;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView2;

public final class MoodEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final ImageSelectView2 imgSelect;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout llMood;

  @NonNull
  public final MoodListView moodListView;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView countText;

  /**
   * Private, so instances only come from bind with every reference already checked for null.
   */
  private MoodEditBinding(@NonNull View rootView, @NonNull EditText etReply,
      @NonNull ImageSelectView2 imgSelect, @NonNull ImageView photoIcon,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout llMood,
      @NonNull MoodListView moodListView, @NonNull TextView tvReply,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.etReply = etReply;
    this.imgSelect = imgSelect;
    this.photoIcon = photoIcon;
    this.leftLayout = leftLayout;
    this.llMood = llMood;
    this.moodListView = moodListView;
    this.tvReply = tvReply;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodEditBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // A parent is required, because the layout's views are added straight into it. A null root
    // fails here with the message "parent" before any inflation.
    if (root == null) {
      throw new NullPointerException("parent");
    } else {
      // This two-argument inflate attaches the inflated views to root. bind then searches under
      // root, so getRoot returns the same parent the caller passed in.
      inflater.inflate(R.layout.post_reply_bottom_bar, root);
      return bind(root);
    }
  }

  @NonNull
  public static MoodEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing for null. A break therefore leaves id on the first
    // missing child, and the lines after the block convert it to a resource name for the error.
    missingId: {
      id = 2131296774;
      EditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = 2131296969;
      ImageSelectView2 imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = 2131297049;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = 2131297203;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131297213;
      LinearLayout llMood = ViewBindings.findChildViewById(rootView, id);
      if (llMood == null) {
        break missingId;
      }

      id = 2131297411;
      MoodListView moodListView = ViewBindings.findChildViewById(rootView, id);
      if (moodListView == null) {
        break missingId;
      }

      id = 2131298156;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = 2131298157;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any parent type that holds
      // these children can be bound.
      return new MoodEditBinding(rootView, etReply, imgSelect, photoIcon, leftLayout,
          llMood, moodListView, tvReply, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
