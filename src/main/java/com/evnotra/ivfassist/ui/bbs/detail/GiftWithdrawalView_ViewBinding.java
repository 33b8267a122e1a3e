/*
 * Binds the gift withdrawal view's label, gift list, withdrawal button, avatar row, sender text
 * and sender group into its fields. Taps on the withdrawal button go to onViewClicked with the
 * tapped view. There is no base binding class here, so this unbind alone clears every field and
 * the one listener.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class GiftWithdrawalView_ViewBinding implements Unbinder {
  private GiftWithdrawalView target;

  private View tvWithdrawalView;

  public GiftWithdrawalView_ViewBinding(final GiftWithdrawalView target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rlGift, "field 'rlGift'", RecyclerView.class);
    // A single lookup both fills tvWithdrawal and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvWithdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
    target.tvWithdrawal = Utils.castView(view, R.id.tvWithdrawal, "field 'tvWithdrawal'", TextView.class);
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAvatars = Utils.findRequiredViewAsType(source, R.id.llAvatars, "field 'llAvatars'", LinearLayout.class);
    target.tvGiftSender = Utils.findRequiredViewAsType(source, R.id.tvGiftSender, "field 'tvGiftSender'", TextView.class);
    // A ConstraintLayout Group applies its visibility to the views it references.
    target.groupSender = Utils.findRequiredViewAsType(source, R.id.group_sender, "field 'groupSender'", Group.class);
  }

  @Override
  public void unbind() {
    GiftWithdrawalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.rlGift = null;
    target.tvWithdrawal = null;
    target.llAvatars = null;
    target.tvGiftSender = null;
    target.groupSender = null;

    // tvWithdrawalView still holds the view after target.tvWithdrawal is nulled, so its listener
    // can be removed here.
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
