/*
 * Holds the six required views of R.layout.send_gift_bottom_dialog: two images and four text
 * views, each from its own id. Only the three-argument inflate exists, so callers must pass a
 * parent and say whether to attach. It inflates the layout, optionally attaches it and hands the
 * root to bind. bind checks the ids in order and builds the binding only once every one has been
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binds R.layout.send_gift_bottom_dialog: the gift being sent (icon, name, price), the close
 * button and the two pay buttons (Alipay first, WeChat second).
 */
public final class DetailHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any type and never casts it, unlike the
   * bindings here whose root field is a specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView centerTextView1;

  @NonNull
  public final TextView centerTextView2;

  private DetailHeaderBinding(@NonNull View rootView, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView centerTextView1, @NonNull TextView centerTextView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.centerTextView1 = centerTextView1;
    this.centerTextView2 = centerTextView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.send_gift_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names do not follow the ids: imageView1 is iv_close, imageView2 is iv_icon,
      // textView1 is tv_name and textView2 is tv_price.
      id = R.id.iv_close;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        // Breaking out skips the constructor and lands on the error path with id set to the failed
        // id; e.g. if iv_icon is absent, iv_close is still found first and the thrown message
        // names iv_icon.
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The last two lookups fill centerTextView1 and then centerTextView2, so swapping these
      // blocks would swap which view each field refers to.
      id = R.id.tv_alipay;
      TextView centerTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView1 == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView centerTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView2 == null) {
        break missingId;
      }

      return new DetailHeaderBinding(rootView, imageView1, imageView2, textView1, textView2, centerTextView1, centerTextView2);
    }
    // Only reached after a break; the message carries the full resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
