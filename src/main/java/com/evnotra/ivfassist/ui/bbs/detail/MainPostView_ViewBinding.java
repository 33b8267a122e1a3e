/*
 * Binds the main post view's subject, text, time, view count, vote, tags, topic, gift withdrawal,
 * typed content, account book and notification switch views into MainPostView's fields. Two views
 * get debounced click listeners that pass the clicked view: the ask row calls doClickAskDoctor and
 * the account book detail text calls doClickAccounBootDetail. unbind nulls every field, then
 * detaches both listeners through the private view references kept for that purpose.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.TypedContentView;
import com.evnotra.ivfassist.widget.vote.VoteView;

public class MainPostView_ViewBinding implements Unbinder {
  private MainPostView target;

  /**
   * The account book detail view has no field on the target, so accountBookDetailView is the only
   * way unbind can reach it.
   */
  private View llAskView;
  private View accountBookDetailView;

  public MainPostView_ViewBinding(final MainPostView target, View source) {
    this.target = target;

    View view;
    // llAsk is stored as a plain View, so no cast is needed, and the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.llAsk, "field 'llAsk' and method 'doClickAskDoctor'");
    target.llAsk = view;
    llAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickAskDoctor(v);
      }
    });
    // ibClose is only assigned here and gets no listener in this binding.
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvThreadText = Utils.findRequiredViewAsType(source, R.id.tvThreadText, "field 'tvThreadText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvBrownNum = Utils.findRequiredViewAsType(source, R.id.tvBrownNum, "field 'tvBrownNum'", TextView.class);
    // vv1, ptv1, gwv1 and tcvMain are custom views; the cast fails if the layout declares another
    // class at those ids.
    target.vv1 = Utils.findRequiredViewAsType(source, R.id.vv1, "field 'vv1'", VoteView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.llSort, "field 'llSort'", LinearLayout.class);
    target.ptv1 = Utils.findRequiredViewAsType(source, R.id.ptv1, "field 'ptv1'", PostTagsView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tvTopicDesc, "field 'tvTopicDesc'", TextView.class);
    target.rlTopic = Utils.findRequiredViewAsType(source, R.id.rlTopic, "field 'rlTopic'", RelativeLayout.class);
    target.gwv1 = Utils.findRequiredViewAsType(source, R.id.gwv1, "field 'gwv1'", GiftWithdrawalView.class);
    target.tcvMain = Utils.findRequiredViewAsType(source, R.id.tcvMain, "field 'tcvMain'", TypedContentView.class);
    // clAccountBook and clWechatNotify are looked up untyped and stored as plain Views.
    target.clAccountBook = Utils.findRequiredView(source, R.id.clAccountBook, "field 'clAccountBook'");
    target.tvAccountBookUser = Utils.findRequiredViewAsType(source, R.id.tvAccountBookUser, "field 'tvAccountBookUser'", TextView.class);
    target.tvAccountBookAmount = Utils.findRequiredViewAsType(source, R.id.tvAccountBookAmount, "field 'tvAccountBookAmount'", TextView.class);
    target.clWechatNotify = Utils.findRequiredView(source, R.id.clWechatNotify, "field 'clWechatNotify'");
    target.swcNotify = Utils.findRequiredViewAsType(source, R.id.swcNotify, "field 'swcNotify'", SwitchCompat.class);
    // Bound last, so a missing tvAccountBookDetail is reported only after every earlier lookup has
    // succeeded and assigned its field.
    view = Utils.findRequiredView(source, R.id.tvAccountBookDetail, "method 'doClickAccounBootDetail'");
    accountBookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickAccounBootDetail(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainPostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means a second unbind throws instead of running
    // again.
    this.target = null;

    target.llAsk = null;
    target.ibClose = null;
    target.tvSubject = null;
    target.tvThreadText = null;
    target.tvTime = null;
    target.tvBrownNum = null;
    target.vv1 = null;
    target.llSort = null;
    target.ptv1 = null;
    target.tvTopicTitle = null;
    target.tvTopicDesc = null;
    target.rlTopic = null;
    target.gwv1 = null;
    target.tcvMain = null;
    target.clAccountBook = null;
    target.tvAccountBookUser = null;
    target.tvAccountBookAmount = null;
    target.clWechatNotify = null;
    target.swcNotify = null;

    // Both listeners capture target, so they are removed to stop the views holding the post view.
    llAskView.setOnClickListener(null);
    llAskView = null;
    accountBookDetailView.setOnClickListener(null);
    accountBookDetailView = null;
  }
}
