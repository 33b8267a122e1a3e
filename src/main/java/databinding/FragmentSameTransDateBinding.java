/*
 * Holds the same-transplant-date screen's title bar, action text, top entrance view and write-post
 * image once they have been found in an inflated root. Callers either use one of the inflate
 * methods, which end in bind, or pass an already inflated root straight to bind. bind looks the
 * four views up in a fixed order and builds the binding only when all of them are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.samegroup.SGTopEntranceView;
import com.evnotra.ivfassist.widget.TitleBarView;

/**
 * Binds R.layout.fragment_same_trans_date: the title bar, the transplant date action, the
 * top entrances and the write-post button.
 */
public final class FragmentSameTransDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final SGTopEntranceView topView;

  @NonNull
  public final ImageView ivWritePost;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentSameTransDateBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView titleBar, @NonNull TextView tvAction,
      @NonNull SGTopEntranceView topView, @NonNull ImageView ivWritePost) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.topView = topView;
    this.ivWritePost = ivWritePost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSameTransDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSameTransDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root to cast it.
    View root = inflater.inflate(R.layout.fragment_same_trans_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSameTransDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three of these ids carry a same_trans_ prefix that the field names drop, so search by id,
      // not by field name, when editing the layout.
      id = R.id.same_trans_title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.same_trans_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.same_trans_top;
      SGTopEntranceView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.iv_write_post;
      ImageView ivWritePost = ViewBindings.findChildViewById(rootView, id);
      if (ivWritePost == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new FragmentSameTransDateBinding((LinearLayout) rootView, titleBar, tvAction, topView,
          ivWritePost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
