/*
 * Wraps the home pager layout so callers reach the stage tabs, sort button and post pager as typed
 * fields. bind checks for the three views in the order tab_stage, ib_sort, vp_post and only then
 * builds the binding. inflate is a shortcut that inflates the layout and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnotra.ivfassist.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds R.layout.fragment_home_main_pager, the home tab's stage pager: the stage tabs with
 * the sort button, and the pager of post lists below them.
 */
public final class FragmentHomeMainPagerBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its type fixes the kind of root the layout must have.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabStage;

  @NonNull
  public final ImageButton ibSort;

  @NonNull
  public final ViewPager2 vpPost;

  private FragmentHomeMainPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabStage,
      @NonNull ImageButton ibSort, @NonNull ViewPager2 vpPost) {
    this.rootView = rootView;
    this.tabStage = tabStage;
    this.ibSort = ibSort;
    this.vpPost = vpPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the returned root
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainPagerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to that view's id; reaching the
    // end of the block means all three were found.
    missingId: {
      id = R.id.tab_stage;
      TabLayout tabStage = ViewBindings.findChildViewById(rootView, id);
      if (tabStage == null) {
        break missingId;
      }

      id = R.id.ib_sort;
      ImageButton ibSort = ViewBindings.findChildViewById(rootView, id);
      if (ibSort == null) {
        break missingId;
      }

      id = R.id.vp_post;
      ViewPager2 vpPost = ViewBindings.findChildViewById(rootView, id);
      if (vpPost == null) {
        break missingId;
      }

      return new FragmentHomeMainPagerBinding((LinearLayout) rootView, tabStage, ibSort, vpPost);
    }
    // Throws NullPointerException, not a resource exception, naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
