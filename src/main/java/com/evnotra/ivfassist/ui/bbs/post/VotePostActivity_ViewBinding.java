/*
 * Binds the vote screen's seven layout views to its fields in the constructor and clears them in
 * unbind, calling the base binding first in both. The seven are the content field, the length
 * hint, the four option fields and the image picker.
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

public class VotePostActivity_ViewBinding<T extends VotePostActivity> extends SimpleBaseActivity_ViewBinding {
  private T target;


  @UiThread
  public VotePostActivity_ViewBinding(T target, View source) {
    super(target, source);
    this.target = target;

    target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'etPostContent'",
        EditText.class);
    target.tvContentReminder = Utils.findRequiredViewAsType(source, R.id.tv_post_content_reminder,
        "field 'tvContentReminder'", TextView.class);
    // All four option fields are required, so the vote layout must declare each id as an EditText.
    target.etOption1 = Utils.findRequiredViewAsType(source, R.id.et_option1, "field 'etOption1'", EditText.class);
    target.etOption2 = Utils.findRequiredViewAsType(source, R.id.et_option2, "field 'etOption2'", EditText.class);
    target.etOption3 = Utils.findRequiredViewAsType(source, R.id.et_option3, "field 'etOption3'", EditText.class);
    target.etOption4 = Utils.findRequiredViewAsType(source, R.id.et_option4, "field 'etOption4'", EditText.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageSelectView.class);
  }

  @Override public void unbind() {
    // Target captured before super.unbind() so the fields below can still be nulled.
    T target = this.target;
    super.unbind();

    // Nulling the fields makes the activity drop its references to the views once it is unbound.
    target.etPostContent = null;
    target.tvContentReminder = null;
    target.etOption1 = null;
    target.etOption2 = null;
    target.etOption3 = null;
    target.etOption4 = null;
    target.imgSelect = null;
  }
}
