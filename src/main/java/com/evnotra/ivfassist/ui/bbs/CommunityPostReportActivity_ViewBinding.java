package com.evnotra.ivfassist.ui.bbs;

import androidx.annotation.UiThread;
import android.view.View;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

/**
 * The report screen finds its own views (title bar from SimpleToolBarActivity, the reason list by
 * id); only the base bindings apply.
 */
public class CommunityPostReportActivity_ViewBinding<T extends CommunityPostReportActivity> extends SimpleBaseActivity_ViewBinding {
  private T target;

  @UiThread
  public CommunityPostReportActivity_ViewBinding(T target, View source) {
    super(target, source);
    this.target = target;
  }

  @Override
  public void unbind() {
    target = null;
    super.unbind();
  }
}
