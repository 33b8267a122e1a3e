/*
 * Binds a header whose views are inflated directly into a caller-supplied parent, not under a root
 * of their own. inflate requires that parent, inflates the layout into it, and then binds the
 * parent itself. bind resolves thirteen required children by id and returns a binding whose root
 * is that parent, or throws naming the first absent id. The binding therefore describes part of
 * the parent's children rather than a standalone view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.home.EntryRegisteredConfigView;
import com.evnotra.ivfassist.ui.home.IndexDailyTipView;
import com.evnotra.ivfassist.widget.SameCircleView;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

/**
 * Unlike a binding that owns its root, an instance made through inflate has the caller's parent as
 * its root.
 */
public final class IndexHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View, with no cast in bind, so any container holding the required ids can serve
   * as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoScrollADDisplayer adDisplayer;

  @NonNull
  public final Flow flow;

  @NonNull
  public final EntryRegisteredConfigView configView;

  @NonNull
  public final IndexDailyTipView dailyTipView;

  @NonNull
  public final TextView homeMyproject;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BZRoundTextView roundText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view;

  @NonNull
  public final SameCircleView visitView;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final TextView tvSignTips;

  private IndexHeaderBinding(@NonNull View rootView,
      @NonNull AutoScrollADDisplayer adDisplayer, @NonNull Flow flow,
      @NonNull EntryRegisteredConfigView configView, @NonNull IndexDailyTipView dailyTipView,
      @NonNull TextView homeMyproject, @NonNull RecyclerView recyclerView,
      @NonNull BZRoundTextView roundText, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull View view,
      @NonNull SameCircleView visitView, @NonNull ImageView ivSignIn,
      @NonNull TextView tvSignTips) {
    this.rootView = rootView;
    this.adDisplayer = adDisplayer;
    this.flow = flow;
    this.configView = configView;
    this.dailyTipView = dailyTipView;
    this.homeMyproject = homeMyproject;
    this.recyclerView = recyclerView;
    this.roundText = roundText;
    this.textView = textView;
    this.textView2 = textView2;
    this.view = view;
    this.visitView = visitView;
    this.ivSignIn = ivSignIn;
    this.tvSignTips = tvSignTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag, because the layout is always added to parent.
   */
  @NonNull
  public static IndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time; this explicit check fails before any inflation, with
    // "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form with a non-null root attaches the inflated content to parent
    // immediately.
    inflater.inflate(R.layout.l_index_entry_header, parent);
    // Binds parent rather than the result of inflate. Lookups therefore search all of parent's
    // descendants, including any children it held before this call.
    return bind(parent);
  }

  /**
   * When called directly, rootView must already contain all thirteen ids somewhere beneath it.
   */
  @NonNull
  public static IndexHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it holding the id that was not
      // found.
      id = 2131296358;
      // The local's declared type fixes the expected class; a view with this id of another class
      // throws ClassCastException at the assignment rather than taking the break.
      AutoScrollADDisplayer adDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (adDisplayer == null) {
        break missingId;
      }

      id = 2131296845;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131296899;
      EntryRegisteredConfigView configView = ViewBindings.findChildViewById(rootView, id);
      if (configView == null) {
        break missingId;
      }

      id = 2131296952;
      IndexDailyTipView dailyTipView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTipView == null) {
        break missingId;
      }

      id = 2131297146;
      TextView homeMyproject = ViewBindings.findChildViewById(rootView, id);
      if (homeMyproject == null) {
        break missingId;
      }

      id = 2131297615;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298457;
      BZRoundTextView roundText = ViewBindings.findChildViewById(rootView, id);
      if (roundText == null) {
        break missingId;
      }

      id = 2131298176;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131298179;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298567;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131298594;
      SameCircleView visitView = ViewBindings.findChildViewById(rootView, id);
      if (visitView == null) {
        break missingId;
      }

      // This id and the next one come from R.id instead of literal values; both resolve through
      // the R class imported above.
      id = R.id.iv_signIn;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.tv_signTips;
      TextView tvSignTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTips == null) {
        break missingId;
      }

      // Arguments must follow the constructor order; four of them are TextView, so a swap would
      // still compile.
      return new IndexHeaderBinding(rootView, adDisplayer, flow, configView, dailyTipView,
          homeMyproject, recyclerView, roundText, textView, textView2, view, visitView, ivSignIn, tvSignTips);
    }
    // An absence of any of the thirteen views ends here. The name comes from the first absent one in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after all content has already been inflated into parent, so on failure parent
    // keeps the added views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
