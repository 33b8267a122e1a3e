/*
 * Finds and holds the two parts of hospital_ranking_activity under its LinearLayout root: a header
 * wrapped in its own ImageTextItemBinding2, and the ranking RecyclerView. Both inflate overloads
 * inflate the layout without attaching it and add it to the parent by hand when asked. They then
 * hand the root to bind, which looks up each view in turn and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;

/**
 * Binding for the hospital ranking screen: the hospital header (icon and name, an included
 * hospital_icon_name) above the list of rankings.
 */
public final class ActivityHospitalRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextItemBinding2 nestedScroll;

  @NonNull
  public final RecyclerView rankingRecycler;

  private ActivityHospitalRankingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextItemBinding2 nestedScroll, @NonNull RecyclerView rankingRecycler) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.rankingRecycler = rankingRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root for bind, and the parent only
    // supplies layout params. When attaching is asked for, it is done on the next lines.
    View root = inflater.inflate(R.layout.hospital_ranking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nested_scroll;
      View nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }
      // The found header view is passed to its own binding class, so the header's inner views are
      // reached through nestedScroll.
      ImageTextItemBinding2 binding_nestedScroll = ImageTextItemBinding2.bind(nestedScroll);

      id = R.id.ranking_recycler;
      RecyclerView rankingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecycler == null) {
        break missingId;
      }

      return new ActivityHospitalRankingBinding((LinearLayout) rootView, binding_nestedScroll,
          rankingRecycler);
    }
    // id still holds the last id tried, so the message names the first required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
