/*
 * Binds the header's ad banner, search box, sign-in icon, circle view, tools list and sign tips
 * with Butter Knife, and routes clicks on the search box and sign-in icon to EntryHeaderView
 * methods. It implements Unbinder directly, so there is no parent binding. The two clickable views
 * are also kept in fields of this binding so unbind can detach their listeners.
 */
package com.evnotra.ivfassist.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.AutoScrollADDisplayer;
import com.evnotra.ivfassist.widget.SameCircleView;

public class EntryHeaderView_ViewBinding implements Unbinder {
  private EntryHeaderView target;

  /**
   * Kept so unbind can remove the click listener; the listener captures target, so leaving it
   * attached would keep the header reachable from the view.
   */
  private View searchBoxView;

  private View signInView;

  public EntryHeaderView_ViewBinding(final EntryHeaderView target, View source) {
    this.target = target;

    View view;
    target.adDisplayer = Utils.findRequiredViewAsType(source, R.id.adDisplayer, "field 'adDisplayer'",
        AutoScrollADDisplayer.class);
    // Fetched untyped first so the same view can be cast into the field and also receive the
    // listener; the description names the method too for the error message.
    view = Utils.findRequiredView(source, R.id.tv_searchBox, "field 'tvSearchBox' and method 'doClickSearchBox'");
    target.tvSearchBox = Utils.castView(view, R.id.tv_searchBox, "field 'tvSearchBox'", TextView.class);
    searchBoxView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a burst
    // of taps calls doClickSearchBox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickSearchBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_signIn, "field 'ivSignIn' and method 'doClickSignIn'");
    target.ivSignIn = Utils.castView(view, R.id.iv_signIn, "field 'ivSignIn'", ImageView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickSignIn(v);
      }
    });
    target.sameCircleView = Utils.findRequiredViewAsType(source, R.id.sameCircleView, "field 'sameCircleView'",
        SameCircleView.class);
    target.rcvIxdeTix = Utils.findRequiredViewAsType(source, R.id.rcv_ivf_tools, "field 'rcvIxdeTix'",
        RecyclerView.class);
    target.tvSignTips = Utils.findRequiredViewAsType(source, R.id.tv_signTips, "field 'tvSignTips'", TextView.class);
  }

  @Override
  public void unbind() {
    EntryHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adDisplayer = null;
    target.tvSearchBox = null;
    target.ivSignIn = null;
    target.sameCircleView = null;
    target.rcvIxdeTix = null;
    target.tvSignTips = null;

    searchBoxView.setOnClickListener(null);
    searchBoxView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
