/*
 * Binds fifteen views that one inflation places directly into a caller-supplied parent, including
 * lists, constraint helpers and several text and image views. The only inflate method attaches the
 * layout to that parent and then binds the parent itself. Every lookup therefore runs over all of
 * the parent's children, and the parent becomes the binding's root. bind looks up the views in a
 * fixed sequence and throws, naming the missing view, at the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.home.EntryRegisteredConfigView;
import com.evnotra.ivfassist.widget.SameCircleView;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;
import com.evnotra.lib.utilandview.view.roundview.BZRoundTextView;

public final class HomeEntryBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever container was passed in, not a view created by
   * inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoScrollADDisplayer adDisplayer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Flow flow;

  @NonNull
  public final EntryRegisteredConfigView entryConfig;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final Space space;

  @NonNull
  public final BZRoundTextView actionButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View divider;

  @NonNull
  public final SameCircleView sameCircleView;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final TextView tvSignTips;

  private HomeEntryBinding(@NonNull View rootView, @NonNull AutoScrollADDisplayer adDisplayer,
      @NonNull Barrier barrier, @NonNull Flow flow,
      @NonNull EntryRegisteredConfigView entryConfig, @NonNull TextView titleView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList, @NonNull Space space,
      @NonNull BZRoundTextView actionButton, @NonNull TextView subtitleView,
      @NonNull TextView countView, @NonNull View divider,
      @NonNull SameCircleView sameCircleView, @NonNull ImageView ivSignIn,
      @NonNull TextView tvSignTips) {
    this.rootView = rootView;
    this.adDisplayer = adDisplayer;
    this.barrier = barrier;
    this.flow = flow;
    this.entryConfig = entryConfig;
    this.titleView = titleView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.space = space;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.divider = divider;
    this.sameCircleView = sameCircleView;
    this.ivSignIn = ivSignIn;
    this.tvSignTips = tvSignTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this fails early with a message naming
    // the argument instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The return value is not
    // needed because the lookups below run against parent.
    inflater.inflate(R.layout.l_index_entry_header_no_enter, parent);
    // Because parent is bound, children it held before this call are searched too. If an id
    // appears more than once, the first child in order that contains it wins.
    return bind(parent);
  }

  @NonNull
  public static HomeEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen checks can leave this block early, and the return at its end runs only
    // when none did.
    missingId: {
      id = 2131296358;
      AutoScrollADDisplayer adDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (adDisplayer == null) {
        break missingId;
      }

      id = 2131296453;
      // Constraint helpers such as this Barrier and the Flow below are found and type-checked like
      // any other view.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296845;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = 2131296899;
      EntryRegisteredConfigView entryConfig = ViewBindings.findChildViewById(rootView, id);
      if (entryConfig == null) {
        break missingId;
      }

      id = 2131297146;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297615;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131297754;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131297830;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131298457;
      BZRoundTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298176;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131298179;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131298567;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298594;
      SameCircleView sameCircleView = ViewBindings.findChildViewById(rootView, id);
      if (sameCircleView == null) {
        break missingId;
      }

      // Referenced by name rather than by a literal, but checked exactly like the literal ids
      // before it.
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

      // No cast is needed here because the root field is declared as View, so any container passed
      // to bind is accepted.
      return new HomeEntryBinding(rootView, adDisplayer, barrier, flow, entryConfig, titleView,
          firstList, secondList, space, actionButton, subtitleView, countView, divider,
          sameCircleView, ivSignIn, tvSignTips);
    }
    // The failing id is resolved to its entry name for the message. If ivSignIn alone were
    // missing, for example, the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
