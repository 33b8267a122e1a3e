/*
 * Binds the reply ad item's header cell, content text and ad image into its fields and nulls them
 * on unbind; no listeners are attached.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.widget.listcells.CommonItemHeaderView;

public class ReplyAdItemView_ViewBinding implements Unbinder {

    private ReplyAdItemView target;

    public ReplyAdItemView_ViewBinding(ReplyAdItemView target, View source) {
        this.target = target;

        // Each lookup casts to the named type and fails if the view is missing, so a layout
        // lacking any of these ids cannot bind.
        target.civ1 = Utils.findRequiredViewAsType(source, R.id.civ1, "field 'civ1'", CommonItemHeaderView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReplyAdItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ1 = null;
        target.tvContent = null;
        target.ivAd = null;
    }
}
