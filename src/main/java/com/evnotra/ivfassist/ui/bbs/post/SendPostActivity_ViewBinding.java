/*
 * Binds the post screen's three layout views to its fields in the constructor and nulls them in
 * unbind, calling the base binding first in both.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public class SendPostActivity_ViewBinding<T extends SendPostActivity> extends SimpleBaseActivity_ViewBinding {
  private T target;


  @UiThread
  public SendPostActivity_ViewBinding(T target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup requires the id to exist with the given view type; the quoted field name labels
    // the error otherwise.
    target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'etPostContent'",
        EditText.class);
    target.tvContentReminder = Utils.findRequiredViewAsType(source, R.id.tv_post_content_reminder,
        "field 'tvContentReminder'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageSelectView.class);
  }

  @Override public void unbind() {
    // Kept in a local so the fields can still be cleared after super.unbind() runs.
    T target = this.target;
    super.unbind();

    target.etPostContent = null;
    target.tvContentReminder = null;
    target.imgSelect = null;
  }
}
