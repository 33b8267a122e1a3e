/*
 * Binds the childtemple_wish_dialog layout: a search bar with an input field and a clear image, a
 * result RecyclerView, and caption, title and icon views. inflate creates the tree and passes it
 * to bind, which checks all seven views in turn and throws a NullPointerException naming the first
 * one absent. On success the private constructor stores every reference once, and getRoot returns
 * the ConstraintLayout root that the final cast requires.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.vodplayer.R;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  private SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout searchBar, @NonNull EditText inputText,
      @NonNull ImageView clearImage, @NonNull RecyclerView resultList,
      @NonNull TextView captionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.searchBar = searchBar;
    this.inputText = inputText;
    this.clearImage = clearImage;
    this.resultList = resultList;
    this.captionText = captionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind then casts; attaching, if
    // requested, happens through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.childtemple_wish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the whole tree beneath rootView, so how deeply each view is nested does not
    // matter. The order only decides which view is reported when several are missing: the earliest
    // in this sequence.
    missingId: {
      id = 2131296544;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296642;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131296801;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131297084;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = 2131297737;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131298426;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The title id comes from R.id.tv_title by name rather than as a literal.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchListBinding((ConstraintLayout) rootView, iconImage, searchBar, inputText,
          clearImage, resultList, captionText, titleText);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
