/*
 * Attaches the RecyclerView with id rl_content to the activity's mRlContent field after the base
 * binding runs, and clears that field on unbind. findRequiredViewAsType fails if the view is
 * absent or has another type.
 */
package com.evnotra.ivfassist.ui.statistics;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ExpectTimeOrConsumeActivity_ViewBinding<T extends ExpectTimeOrConsumeActivity> extends SimpleBaseActivity_ViewBinding<T> {

    @UiThread
    public ExpectTimeOrConsumeActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExpectTimeOrConsumeActivity target = (ExpectTimeOrConsumeActivity) this.target;
        super.unbind();
        target.mRlContent = null;
    }

}
