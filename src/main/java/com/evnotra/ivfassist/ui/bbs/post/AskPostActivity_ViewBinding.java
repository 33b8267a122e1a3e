/*
 * Looks up the six views of AskPostActivity by id and stores them in its fields, then clears those
 * fields again when unbind is called. The base binding handles the views that SimpleBaseActivity
 * owns.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public class AskPostActivity_ViewBinding<T extends AskPostActivity> extends SimpleBaseActivity_ViewBinding {
  /**
   * The activity whose fields are set here and cleared in unbind.
   */
  private T target;

    @UiThread
    public AskPostActivity_ViewBinding(T target, View source) {
        // The base binding runs first, so its views are set before this class looks up its own.
        super(target, source);
        this.target = target;

        // Each lookup is required. A missing id or a view of the wrong type throws, and the quoted
        // field name appears in the message.
        target.llAskType = Utils.findRequiredViewAsType(source, R.id.ll_ask_type, "field 'llAskType'", LinearLayout.class);
        target.cbAskBbs = Utils.findRequiredViewAsType(source, R.id.cb_ask_bbs, "field 'cbAskBbs'", CheckBox.class);
        target.cbAskDoctor = Utils.findRequiredViewAsType(source, R.id.cb_ask_doctor, "field 'cbAskDoctor'", CheckBox.class);
        target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'etPostContent'", EditText.class);
        target.tvContentReminder = Utils.findRequiredViewAsType(source, R.id.tv_post_content_reminder, "field 'tvContentReminder'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageSelectView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base views are released first, then this class's fields.
        super.unbind();

        // Clearing the fields means the activity keeps no references to its views after unbind.
        target.llAskType = null;
        target.cbAskBbs = null;
        target.cbAskDoctor = null;
        target.etPostContent = null;
        target.tvContentReminder = null;
        target.imgSelect = null;
    }
}
