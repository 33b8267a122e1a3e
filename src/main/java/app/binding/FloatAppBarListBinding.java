/*
 * Wraps the views of R.layout.widget_float_appbar_list in one object so callers get typed
 * references instead of repeated view searches. Both inflate overloads funnel into bind, which
 * looks up four required descendants in a fixed order and either builds the binding or throws
 * naming the first id it could not find. Every field is final, so the binding reflects the view
 * tree as it stood when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

/**
 * Binds R.layout.widget_float_appbar_list. Two fields read ids with other names: lrv1
 * comes from R.id.floatRecyclerView and title from R.id.tvBarTitle.
 */
public final class FloatAppBarListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatAppBarLRecyclerView lrv1;

  @NonNull
  public final TextView title;

  private FloatAppBarListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull LinearLayout content, @NonNull FloatAppBarLRecyclerView lrv1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.content = content;
    this.lrv1 = lrv1;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAppBarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAppBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params, while attaching is done by
    // hand below; parent must therefore be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.widget_float_appbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAppBarListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run ivBackground, topContent, floatRecyclerView, tvBarTitle; if several are missing,
    // the block exits at the first null and only that id is named.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.topContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.floatRecyclerView;
      FloatAppBarLRecyclerView lrv1 = ViewBindings.findChildViewById(rootView, id);
      if (lrv1 == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new FloatAppBarListBinding((FrameLayout) rootView, ivBackground, content,
          lrv1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
