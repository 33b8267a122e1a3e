/*
 * Binds the views of the StrategyActivity layout to the activity's fields and sends taps on the
 * back button and the share text to the activity's handlers. The constructor looks up each view in
 * source by id, checks its type and stores it into the activity. For the two clickable views it
 * also keeps its own untyped reference, so that unbind can detach their listeners. unbind can
 * succeed only once: it nulls every field and listener, then defers to the base binding, and a
 * second call throws.
 */
package com.evnotra.ivfassist.ui.discover;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class StrategyActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private StrategyActivity activity;
    /**
     * Kept only so unbind can remove the click listener; the activity field alone is not used for
     * that.
     */
    private View ibBackView;
    private View tvShareView;

    public StrategyActivity_ViewBinding(final StrategyActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
        activity.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The lookup message names both the field and the handler, so a missing view reports which
        // binding failed.
        View ibBackView = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        // The cast is separate from the lookup because the untyped view is also kept for the
        // listener below.
        activity.ibBack = Utils.castView(ibBackView, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        this.ibBackView = ibBackView;
        // The debounced listener drops a tap that arrives before an earlier one has been handled,
        // so a quick double tap runs onViewClicked once.
        ibBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked();
            }
        });
        activity.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
        activity.nsv1 = Utils.findRequiredViewAsType(source, R.id.nsv_1, "field 'nsv1'", NestedScrollView.class);
        activity.vStatusBarBg = Utils.findRequiredView(source, 2131298224, "field 'vStatusBarBg'");
        activity.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        View tvShareView = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onTvShareClicked'");
        activity.tvShare = Utils.castView(tvShareView, R.id.tv_share, "field 'tvShare'", TextView.class);
        this.tvShareView = tvShareView;
        tvShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onTvShareClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        StrategyActivity activity = this.activity;
        // Guards against a second unbind: activity is nulled on the next line, so a repeat call
        // throws here instead of touching released views.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.rlContent = null;
        activity.ivHead = null;
        activity.tvTitle = null;
        activity.ibBack = null;
        activity.tvPicTitle = null;
        activity.nsv1 = null;
        activity.vStatusBarBg = null;
        activity.llTitle = null;
        activity.tvShare = null;

        // Removing the listener drops the anonymous listener's captured activity, so the view no
        // longer keeps the activity reachable.
        ibBackView.setOnClickListener(null);
        ibBackView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        super.unbind();
    }
}
