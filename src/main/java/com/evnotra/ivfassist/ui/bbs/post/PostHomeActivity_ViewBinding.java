/*
 * Binds the seven annotated views of PostHomeActivity and wires the six clickable ones to its
 * @OnClick methods. Each click listener extends DebouncingOnClickListener, which drops clicks that
 * arrive in rapid succession. The clickable views are also kept in private fields so that unbind
 * can detach the listeners as well as clear the activity's fields.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class PostHomeActivity_ViewBinding<T extends PostHomeActivity>
        extends SimpleBaseActivity_ViewBinding {
    private T target;


    @UiThread
    public PostHomeActivity_ViewBinding(T target, View source) {
        super(target, source);
        this.target = target;
        // The root layout has no click method, so it is only looked up and cast.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);

        View v;
        // Each clickable view is looked up once and then serves both as the field value and as the
        // listener target. The description names both so that a missing view reports which field
        // and method need it.
        v = Utils.findRequiredView(source, R.id.riv_post_ad, "field 'rivPostAd' and method " +
                "'postAdClick'");
        target.rivPostAd = Utils.castView(v, R.id.riv_post_ad, "field 'rivPostAd'",
                ImageView.class);
        // Kept only so that unbind can remove this listener later.
        postAdView = v;
        // The anonymous listener holds target and forwards the click to the matching public
        // method.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.postAdClick();
            }
        });

        v = Utils.findRequiredView(source, R.id.tv_send_post, "field 'tvSendPost' and method " +
                "'sendPostClick'");
        target.tvSendPost = Utils.castView(v, R.id.tv_send_post, "field 'tvSendPost'",
                TextView.class);
        sendPostView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendPostClick();
            }
        });

        v = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'askionClick'");
        target.tvAsk = Utils.castView(v, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        askView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.askionClick();
            }
        });

        v = Utils.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'voteClick'");
        target.tvVote = Utils.castView(v, R.id.tv_vote, "field 'tvVote'", TextView.class);
        voteView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.voteClick();
            }
        });

        v = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method " +
                "'experienceClick'");
        target.tvExperience = Utils.castView(v, R.id.tv_experience, "field 'tvExperience'",
                TextView.class);
        experienceView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.experienceClick();
            }
        });

        // The close button is wired the same way; its handler starts the animated close rather
        // than launching a screen.
        v = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'closeClick'");
        target.tvClose = Utils.castView(v, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so that its fields can be cleared after super.unbind()
        // has run.
        T target = this.target;
        super.unbind();

        // Clears every view field that the constructor set on the activity.
        target.llRoot = null;
        target.rivPostAd = null;
        target.tvSendPost = null;
        target.tvAsk = null;
        target.tvVote = null;
        target.tvExperience = null;
        target.tvClose = null;

        // Removing each listener drops the anonymous listener's hold on the activity, and the
        // stored view reference is then cleared as well.
        postAdView.setOnClickListener(null);
        postAdView = null;
        sendPostView.setOnClickListener(null);
        sendPostView = null;
        askView.setOnClickListener(null);
        askView = null;
        voteView.setOnClickListener(null);
        voteView = null;
        experienceView.setOnClickListener(null);
        experienceView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }

    /**
     * These fields are written only in the constructor and read only in unbind.
     */
    private View postAdView;
    private View sendPostView;
    private View askView;
    private View voteView;
    private View experienceView;
    private View closeView;
}
