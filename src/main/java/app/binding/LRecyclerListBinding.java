/*
 * Binds the community_search layout and exposes twelve views under a LinearLayout root: text
 * views, linear layouts, two ListViews, a RecyclerView, an LRecyclerView, a search widget and a
 * round text view. inflate builds the tree and passes its root to bind. bind resolves each child
 * by a numeric id in a fixed order, and the first one missing is reported by resource name in a
 * NullPointerException. An instance exists only when all twelve are present.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class LRecyclerListBinding implements ViewBinding {
  /**
   * Cast from bind's argument only after every child has been found, so a wrong root type shows up
   * as a ClassCastException, not a missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * listView and secondListView share a type and differ only by the ids bind uses. Exchanging
   * those ids would swap the fields without any error.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LRecyclerView lRecyclerView;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final ListView secondListView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopBarSearchWidget searchWidget;

  @NonNull
  public final BZRoundTextView roundTextView;

  /**
   * Private; bind is the only caller, and every field it receives has already passed a null check.
   */
  private LRecyclerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull LinearLayout headerLayout,
      @NonNull ListView listView, @NonNull TextView footerText,
      @NonNull LRecyclerView lRecyclerView, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird,
      @NonNull ListView secondListView, @NonNull RecyclerView recyclerView,
      @NonNull TopBarSearchWidget searchWidget, @NonNull BZRoundTextView roundTextView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.footerText = footerText;
    this.lRecyclerView = lRecyclerView;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.secondListView = secondListView;
    this.recyclerView = recyclerView;
    this.searchWidget = searchWidget;
    this.roundTextView = roundTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not derived from a container, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. The attach is done by the addView
    // below, so the inflated root, not parent, is the view bound.
    View root = inflater.inflate(R.layout.community_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LRecyclerListBinding bind(@NonNull View rootView) {
    int id;
    // Each block assigns id before searching. A break from any of them leaves id naming the first
    // absent view, and later lookups never run.
    missingId: {
      id = 2131296656;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131296657;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296658;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131296659;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296660;
      // The declared type forces a cast on the generic result; a plain RecyclerView at this id
      // would throw ClassCastException here.
      LRecyclerView lRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lRecyclerView == null) {
        break missingId;
      }

      id = 2131296661;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131297209;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131297300;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = 2131297358;
      ListView secondListView = ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      id = 2131297700;
      // This id differs from the LRecyclerView's id above. The two recycler fields are separate
      // views.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297922;
      TopBarSearchWidget searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }

      id = 2131298093;
      BZRoundTextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new LRecyclerListBinding((LinearLayout) rootView, headerText, headerLayout,
          listView, footerText, lRecyclerView, layoutFirst, layoutSecond, layoutThird,
          secondListView, recyclerView, searchWidget, roundTextView);
    }
    // Example: if the RecyclerView lookup returns null, id holds the value set just before it, and
    // that resource's name forms the message. The searchWidget and roundTextView lookups are
    // skipped. An id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
