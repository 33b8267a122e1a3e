/*
 * Binds the reply detail fragment's list, flEmpty frame, bottom bar, mask and toolbar into its
 * fields and clears them on unbind; no listeners are set.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PostReplyDetailFragment_ViewBinding implements Unbinder {
  private PostReplyDetailFragment fragment;

  public PostReplyDetailFragment_ViewBinding(PostReplyDetailFragment fragment, View source) {
    this.fragment = fragment;

    fragment.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    // flEmpty is found by a raw numeric id, and the toolbar below by an id from another library's
    // R class.
    fragment.flEmpty = Utils.findRequiredViewAsType(source, 2131296754, "field 'flEmpty'", FrameLayout.class);
    fragment.flBottomBar = Utils.findRequiredViewAsType(source, R.id.flBottomBar, "field 'flBottomBar'", FrameLayout.class);
    fragment.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    fragment.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PostReplyDetailFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind throw at the check above.
    this.fragment = null;

    fragment.lrv1 = null;
    fragment.flEmpty = null;
    fragment.flBottomBar = null;
    fragment.viewMask = null;
    fragment.toolbar = null;
  }
}
