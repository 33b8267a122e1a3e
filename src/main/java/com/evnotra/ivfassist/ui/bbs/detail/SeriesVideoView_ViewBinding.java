/*
 * Binds the title, size label and video list of a series block onto a SeriesVideoView, and nulls
 * the three fields again on unbind, which throws if called twice.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class SeriesVideoView_ViewBinding implements Unbinder {
  private SeriesVideoView target;

  public SeriesVideoView_ViewBinding(SeriesVideoView target, View source) {
    this.target = target;

    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvListSize = Utils.findRequiredViewAsType(source, R.id.tv_list_size, "field 'tvListSize'", TextView.class);
    target.rlVideoList = Utils.findRequiredViewAsType(source, R.id.rl_video_list, "field 'rlVideoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeriesVideoView target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListTitle = null;
    target.tvListSize = null;
    target.rlVideoList = null;
  }
}
