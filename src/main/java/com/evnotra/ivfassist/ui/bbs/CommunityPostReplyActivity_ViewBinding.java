/*
 * Binds the reply activity's quote text, image selector and content EditText into its fields, on
 * top of the base back-button binding, and clears them again on unbind. This class attaches no
 * click listeners of its own.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public class CommunityPostReplyActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private CommunityPostReplyActivity activity;

  public CommunityPostReplyActivity_ViewBinding(CommunityPostReplyActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // All three lookups use raw numeric ids, and each fails if the view is missing or has another
    // type.
    activity.mQuoteTextView = Utils.findRequiredViewAsType(source, 2131297335, "field 'mQuoteTextView'", TextView.class);
    activity.img_select = Utils.findRequiredViewAsType(source, 2131296875, "field 'img_select'", ImageSelectView.class);
    activity.mContentEdt = Utils.findRequiredViewAsType(source, 2131297334, "field 'mContentEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    CommunityPostReplyActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mQuoteTextView = null;
    activity.img_select = null;
    activity.mContentEdt = null;

    // Delegates last so the base class releases the back button binding and its own target
    // reference.
    super.unbind();
  }
}
