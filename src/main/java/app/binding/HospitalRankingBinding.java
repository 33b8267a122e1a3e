/*
 * Ties the views of the hospital_detail_base_info layout to typed fields, so callers need no
 * findViewById of their own. Both inflate overloads end in bind. It looks up thirteen required
 * children by id in a fixed order and hands them, with the root cast to LinearLayout, to the
 * private constructor. A binding therefore exists only when every child was found, and its final
 * fields keep it tied to that one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.hospital.view.HospitalRankingBar;

/**
 * Binding for hospital_detail_base_info: the hospital's logo, name, star rating, counts, rankings, tags, and the address and phone rows.
 */
public final class HospitalRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  /**
   * The field type must match the view class declared under hrb_ranking_bar, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final HospitalRankingBar rankingBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * recyclerView2 holds the hrb_rankings child and recyclerView holds the hrb_tags child, so the
   * numeric suffixes do not follow lookup order.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Only bind calls this. Several arguments share the type TextView, so swapping two still
   * compiles but binds the wrong views; keep the order bind passes.
   */
  private HospitalRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull HospitalRankingBar rankingBar, @NonNull TextView textView6, @NonNull TextView textView5, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout topLayout, @NonNull TextView textView1, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.rankingBar = rankingBar;
    this.textView6 = textView6;
    this.textView5 = textView5;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.recyclerView2 = recyclerView2;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.textView1 = textView1;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand makes inflate return the layout root itself, which bind
    // needs; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.hospital_detail_base_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HospitalRankingBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // A null lookup breaks out of this labelled block; getting to the end of it means every view
    // was found and the method already returned.
    missingId: {
      id = R.id.hrb_logo;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.hrb_name;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.hrb_ranking_bar;
      HospitalRankingBar rankingBar = ViewBindings.findChildViewById(rootView, id);
      if (rankingBar == null) {
        break missingId;
      }

      id = R.id.hrb_user_count;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.hrb_thread_count;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.hrb_pv;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.hrb_ranking_count;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.hrb_rankings;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.hrb_tags;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.hrb_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.hrb_top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.hrb_address;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.hrb_phone;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and it runs only
      // after all thirteen lookups succeed.
      return new HospitalRankingBinding((LinearLayout) rootView, imageView, textView2, rankingBar, textView6, textView5, textView3, textView4, recyclerView2, recyclerView, bottomLayout, topLayout, textView1, frameLayout);
    }
    // Turns the numeric id into its package:type/entry resource name. For example, if hrb_pv is
    // absent, the message names hrb_pv even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
