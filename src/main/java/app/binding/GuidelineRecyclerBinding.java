/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, and exposes
 * eight of those views. inflateInto inflates into the parent and then calls bind on that same
 * parent, so the parent itself serves as the root. bind searches under whatever view it is given,
 * in a fixed order, and throws a NullPointerException naming the first id it cannot find. There is
 * no detached inflate path, because the views are added to parent during inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.leancloud.chatkit.R;

public final class GuidelineRecyclerBinding implements ViewBinding {
  /**
   * Typed as plain View, with no cast in bind. getRoot returns the caller's parent or bind
   * argument, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  private GuidelineRecyclerBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull LinearLayout container, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.container = container;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns exactly the view passed to bind. When bind was called from inflateInto, that view is
    // the parent.
    return rootView;
  }

  // Inflates the merge layout straight into parent and binds against parent.
  @NonNull
  public static GuidelineRecyclerBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard: a null parent fails here with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. That
    // is what lets bind find these views under parent on the next line.
    inflater.inflate(R.layout.hospital_detail_registered_outpatient, parent);
    return bind(parent);
  }

  @NonNull
  public static GuidelineRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses the id constant from the imported R class, while the lookups below use
      // numeric literals. Either way, the id must match the one in the inflated layout.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297220;
      // If the view at this id is not a LinearLayout, the generic result's implicit cast throws
      // ClassCastException rather than breaking to the error path.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297746;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131297747;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131298065;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131298091;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131298134;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131298193;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // Reached only when all eight views were found. rootView is passed through without a cast.
      return new GuidelineRecyclerBinding(rootView, guideline, container, firstRecyclerView,
          secondRecyclerView, textFirst, textSecond, textThird, textFourth);
    }
    // Example: if textSecond's id is absent, that id's name ends up in the message, and the
    // textThird and textFourth lookups are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
