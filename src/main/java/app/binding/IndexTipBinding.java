/*
 * Binds four required child views of one inflated layout, including two custom view types, to
 * typed fields. inflate creates the layout and passes its root to bind. bind looks up each child
 * by id in order and returns an instance only when all four exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import com.evnotra.ivfassist.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.ui.home.IndexDailyTipView2;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class IndexTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IndexDailyTipView2 dailyTipView;

  @NonNull
  public final BZRoundTextView roundTextView;

  @NonNull
  public final DrawableCenterTextView centerTextView;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private IndexTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull IndexDailyTipView2 dailyTipView,
      @NonNull BZRoundTextView roundTextView, @NonNull DrawableCenterTextView centerTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.dailyTipView = dailyTipView;
    this.roundTextView = roundTextView;
    this.centerTextView = centerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root is created unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens through addView only when
    // asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.home_main_new_pregnant_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexTipBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break straight to the shared error path, with id
    // still set to the failing lookup's value.
    missingId: {
      id = 2131297766;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297956;
      IndexDailyTipView2 dailyTipView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTipView == null) {
        break missingId;
      }

      id = 2131298455;
      BZRoundTextView roundTextView = ViewBindings.findChildViewById(rootView, id);
      if (roundTextView == null) {
        break missingId;
      }

      id = 2131298538;
      DrawableCenterTextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to ConstraintLayout, which
      // fails with ClassCastException for any other root type.
      return new IndexTipBinding((ConstraintLayout) rootView, recyclerView, dailyTipView,
          roundTextView, centerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
