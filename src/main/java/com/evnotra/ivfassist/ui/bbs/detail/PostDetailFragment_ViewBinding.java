/*
 * Fills the post detail fragment's fields with its player frame, list, bottom bar, mask, toolbar
 * views, follow toggle and medal row, all found under the given root. No listeners are attached,
 * so unbind only has fields to null.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PostDetailFragment_ViewBinding implements Unbinder {
  private PostDetailFragment fragment;

  /**
   * source is the root searched for each id, and every lookup fails if its view is missing or has
   * another type.
   */
  public PostDetailFragment_ViewBinding(PostDetailFragment fragment, View source) {
    this.fragment = fragment;

    fragment.flPlayerView = Utils.findRequiredViewAsType(source, R.id.flPlayerView, "field 'flPlayerView'", FrameLayout.class);
    fragment.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    fragment.flBottomBar = Utils.findRequiredViewAsType(source, R.id.flBottomBar, "field 'flBottomBar'", FrameLayout.class);
    fragment.viewMask = Utils.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    fragment.viewToolbar = Utils.findRequiredView(source, R.id.viewToolbar, "field 'viewToolbar'");
    // This lookup uses a raw numeric id instead of an R constant.
    fragment.ivToolbarAvater = Utils.findRequiredViewAsType(source, 2131296941, "field 'ivToolbarAvater'", ImageView.class);
    // The title and toolbar ids come from other libraries' R classes rather than the app's own.
    fragment.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tv_title, "field 'tvToolbarTitle'", TextView.class);
    fragment.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.tbFollow = Utils.findRequiredViewAsType(source, R.id.tbFollow, "field 'tbFollow'", ToggleButton.class);
    fragment.llMedalContainer = Utils.findRequiredViewAsType(source, R.id.llMedalContainer, "field 'llMedalContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostDetailFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws at the check above.
    this.fragment = null;

    fragment.flPlayerView = null;
    fragment.lrv1 = null;
    fragment.flBottomBar = null;
    fragment.viewMask = null;
    fragment.viewToolbar = null;
    fragment.ivToolbarAvater = null;
    fragment.tvToolbarTitle = null;
    fragment.ivRight = null;
    fragment.toolbar = null;
    fragment.tbFollow = null;
    fragment.llMedalContainer = null;
  }
}
