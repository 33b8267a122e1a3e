/*
 * Binds a ConstraintLayout screen holding a search EditText, a nested header, a
 * FloatAppBarLRecyclerView, a RecyclerView and a title TextView. The header view is found by id
 * and passed to NestedScrollBinding2.bind before the remaining lookups, and the resulting binding
 * is stored in place of the raw view. inflate creates a detached or attached tree and hands it to
 * bind, which throws on the first missing id.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;

@SuppressWarnings("all")
public final class RecyclerSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchEdit;

  /**
   * Stored as the nested binding rather than the raw header view.
   */
  @NonNull
  public final NestedScrollBinding2 header;

  @NonNull
  public final FloatAppBarLRecyclerView floatList;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private RecyclerSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchEdit,
      @NonNull NestedScrollBinding2 header, @NonNull FloatAppBarLRecyclerView floatList,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.header = header;
    this.floatList = floatList;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. A given parent only supplies layout params
    // unless attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hospital_list_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSearchBinding bind(@NonNull View rootView) {
    // Each id is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131296769;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = 2131297168;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the floatList, recycler and title lookups, so any failure it raises comes
      // ahead of theirs.
      NestedScrollBinding2 headerBinding = NestedScrollBinding2.bind(header);

      id = 2131297714;
      FloatAppBarLRecyclerView floatList = ViewBindings.findChildViewById(rootView, id);
      if (floatList == null) {
        break missingId;
      }

      id = 2131297717;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131298073;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new RecyclerSearchBinding((ConstraintLayout) rootView, searchEdit, headerBinding,
          floatList, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
