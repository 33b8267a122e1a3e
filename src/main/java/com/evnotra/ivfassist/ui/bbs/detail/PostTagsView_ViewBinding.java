/*
 * Binds PostTagsView's open and closed panels, tag list, stage and problem grids, count text and
 * four buttons. Debounced clicks on cbNone, btnCommit, ibOpen and ibClose go to onCbOneClicked,
 * submit, open and close. Each clickable view is kept in a private field so unbind can detach its
 * listener after clearing the target's fields.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class PostTagsView_ViewBinding implements Unbinder {
  private PostTagsView postTagsView;

  /**
   * One handle per clicked view; ibCloseView is the only reference to its view, since this binding
   * gives it no target field.
   */
  private View cbNoneView;
  private View btnCommitView;
  private View ibOpenView;
  private View ibCloseView;

  public PostTagsView_ViewBinding(final PostTagsView postTagsView, View source) {
    this.postTagsView = postTagsView;

    View view;
    postTagsView.llOpen = Utils.findRequiredViewAsType(source, R.id.llOpen, "field 'llOpen'", LinearLayout.class);
    postTagsView.rlvClose = Utils.findRequiredViewAsType(source, R.id.rlvClose, "field 'rlvClose'", RecyclerView.class);
    postTagsView.llClose = Utils.findRequiredViewAsType(source, R.id.llClose, "field 'llClose'", LinearLayout.class);
    // A click listener rather than a checked-change listener, so onCbOneClicked runs for taps but
    // not when code sets the checked state.
    view = Utils.findRequiredView(source, R.id.cbNone, "field 'cbNone' and method 'onCbOneClicked'");
    postTagsView.cbNone = Utils.castView(view, R.id.cbNone, "field 'cbNone'", CheckBox.class);
    cbNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        postTagsView.onCbOneClicked();
      }
    });
    // Same pattern as cbNone: one lookup, a cast into the field, a saved handle and a listener.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'submit'");
    postTagsView.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        postTagsView.submit();
      }
    });
    postTagsView.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    postTagsView.gvStage = Utils.findRequiredViewAsType(source, R.id.gvStage, "field 'gvStage'", GridView.class);
    postTagsView.gvProblem = Utils.findRequiredViewAsType(source, R.id.gvProblem, "field 'gvProblem'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ibOpen, "field 'ibOpen' and method 'open'");
    postTagsView.ibOpen = Utils.castView(view, R.id.ibOpen, "field 'ibOpen'", ImageButton.class);
    ibOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        postTagsView.open();
      }
    });
    postTagsView.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // ibClose is looked up only for its click, with no field assigned on postTagsView.
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'close'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        postTagsView.close();
      }
    });
  }

  @Override
  public void unbind() {
    PostTagsView postTagsView = this.postTagsView;
    if (postTagsView == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here because the reference was already cleared.
    this.postTagsView = null;

    postTagsView.llOpen = null;
    postTagsView.rlvClose = null;
    postTagsView.llClose = null;
    postTagsView.cbNone = null;
    postTagsView.btnCommit = null;
    postTagsView.llContainer = null;
    postTagsView.gvStage = null;
    postTagsView.gvProblem = null;
    postTagsView.ibOpen = null;
    postTagsView.tvCount = null;

    // All four listeners capture postTagsView, so each one is removed to drop the views'
    // references to it.
    cbNoneView.setOnClickListener(null);
    cbNoneView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ibOpenView.setOnClickListener(null);
    ibOpenView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
