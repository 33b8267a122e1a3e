/*
 * Looks up the five annotated views of ExperiencePost2Activity by id and assigns them to its
 * fields, and clears them again in unbind. findRequiredViewAsType fails with the given field
 * description if a view is missing or has the wrong type.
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

public class ExperiencePost2Activity_ViewBinding<T extends ExperiencePost2Activity>
        extends SimpleBaseActivity_ViewBinding {
    private T target;


    @UiThread
    public ExperiencePost2Activity_ViewBinding(T target, View source) {
        // The superclass binds the base activity's views before this class binds its own.
        super(target, source);
        this.target = target;
        target.etPostTitle = Utils.findRequiredViewAsType(source, R.id.et_post_title, "field 'etPostTitle'",
                EditText.class);
        target.tvPostTitleReminder = Utils.findRequiredViewAsType(source, R.id.tv_post_title_reminder,
                "field 'tvPostTitleReminder'", TextView.class);
        target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'etPostContent'",
                EditText.class);
        target.tvContentReminder = Utils.findRequiredViewAsType(source, R.id.tv_post_content_reminder,
                "field 'tvContentReminder'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'",
                ImageSelectView.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local first so that its fields can still be cleared after
        // super.unbind() has run.
        T target = this.target;
        super.unbind();

        target.etPostTitle = null;
        target.tvPostTitleReminder = null;
        target.etPostContent = null;
        target.tvContentReminder = null;
        target.imgSelect = null;
    }
}
