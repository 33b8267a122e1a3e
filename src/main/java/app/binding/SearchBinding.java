/*
 * Wraps an inflated R.layout.send_post_subtitle_dialog tree: a LinearLayout root with a text
 * field, four TextViews, a close image and a RecyclerView. inflate creates the tree, and bind
 * looks up seven ids in order, returning a full binding or throwing with the first missing id's
 * name. The numbered TextView fields are not named after their ids, so the mapping is noted on
 * each field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.send_post_subtitle_dialog: the sub-title editor sheet (title label, delete,
 * save and close buttons, the text field with its counter, and the list of suggested titles).
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.et_sub_title.
   */
  @NonNull
  public final EditText editText;

  /**
   * Filled from R.id.tv_count.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Filled from R.id.tv_del.
   */
  @NonNull
  public final TextView textView2;

  /**
   * Filled from R.id.tv_label_title.
   */
  @NonNull
  public final TextView textView5;

  /**
   * Filled from R.id.tv_save.
   */
  @NonNull
  public final TextView textView6;

  /**
   * Filled from R.id.iv_close.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Filled from R.id.rl1, which must be a RecyclerView despite the id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attaching under the
    // caller's control. The one-argument inflate passes a null parent and false.
    View root = inflater.inflate(R.layout.send_post_subtitle_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // The lookups stop at the first null. If both tv_del and iv_close were absent, the exception
    // would name tv_del only.
    int id;
    missingId: {
      id = R.id.et_sub_title;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The type comes from the local variable, so a view of another class under rl1 throws a
      // ClassCastException here rather than returning null.
      id = R.id.rl1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, editText, textView1, textView2, textView5,
          textView6, imageView, recyclerView);
    }
    // Only missing views reach this point; a successful pass returns from inside the labelled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
