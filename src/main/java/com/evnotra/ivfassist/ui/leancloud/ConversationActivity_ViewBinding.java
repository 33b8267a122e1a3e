/*
 * Looks up four required views in the conversation screen's layout and stores them, cast to their
 * expected types, in the activity's fields. unbind clears those fields and then lets the base
 * class release its own bindings.
 */
package com.evnotra.ivfassist.ui.leancloud;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.chat.LCIMInputBottomBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ConversationActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private ConversationActivity target;

    public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these four views stops construction here.
        target.container = Utils.findRequiredViewAsType(source, 2131297482, "field 'container'", RelativeLayout.class);
        target.messageList = Utils.findRequiredViewAsType(source, 2131297166, "field 'messageList'", LRecyclerView.class);
        target.inputBar = Utils.findRequiredViewAsType(source, 2131298255, "field 'inputBar'", LCIMInputBottomBar.class);
        target.noticeText = Utils.findRequiredViewAsType(source, 2131298050, "field 'noticeText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null; a
        // second unbind call hits the null check and throws.
        ConversationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.messageList = null;
        target.inputBar = null;
        target.noticeText = null;

        super.unbind();
    }
}
