/*
 * Binds a ScrollView-rooted form of nine required views: a button, an edit field, three relative
 * layouts and four text views. inflate produces the hierarchy, and bind looks up each view by id
 * in declaration order. bind either returns a binding that never changes or throws
 * NullPointerException with the resource name of the first id not found. The fields are public and
 * final, so callers read the views directly without further lookups.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class provides access to all the views in a given layout.
 */
public final class ScrollFormBinding2 implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the inflated root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final RelativeLayout relativeThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  /**
   * Private. Instances come only from bind, with all nine views already checked for null.
   */
  private ScrollFormBinding2(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull RelativeLayout relativeFirst,
      @NonNull RelativeLayout relativeSecond, @NonNull RelativeLayout relativeThird,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached hierarchy without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The addView that follows attaches the view when
    // asked to, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_embryo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // Each step sets id and then breaks on a null result, so after the block id names the missing
    // view. The return inside the block means the code below runs only on failure.
    missingId: {
      id = 2131296510;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296780;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131297677;
      RelativeLayout relativeFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeFirst == null) {
        break missingId;
      }

      id = 2131297683;
      RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeSecond == null) {
        break missingId;
      }

      id = 2131297684;
      RelativeLayout relativeThird = ViewBindings.findChildViewById(rootView, id);
      if (relativeThird == null) {
        break missingId;
      }

      id = 2131298316;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298317;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298340;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298354;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // A root other than a ScrollView makes this cast throw ClassCastException.
      return new ScrollFormBinding2((ScrollView) rootView, button, editText, relativeFirst,
          relativeSecond, relativeThird, textFirst, textSecond, textThird, textFourth);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, and that exception
    // replaces the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
