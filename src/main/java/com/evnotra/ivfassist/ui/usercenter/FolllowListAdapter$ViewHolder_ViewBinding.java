/*
 * Binds each view field of a follow-list row holder to the view with the matching id inside the
 * row, and clears those fields again on unbind. The constructor fills every field. unbind may run
 * only once after that, because a second call finds target null and throws.
 */
package com.evnotra.ivfassist.ui.usercenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.CircleImageView;

public class FolllowListAdapter$ViewHolder_ViewBinding<T extends  FolllowListAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public FolllowListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // given class. The quoted field name is used in that error message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.follow_list_head_img, "field 'ivHead'", CircleImageView.class);
        target.ivRelation = Utils.findRequiredViewAsType(source, R.id.iv_follow_relation, "field 'ivRelation'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_follow_list_name, "field 'tvUserName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_follow_list_level, "field 'tvLevel'", TextView.class);
        target.tvOnlineDate = Utils.findRequiredViewAsType(source, R.id.tv_online_date, "field 'tvOnlineDate'", TextView.class);
        target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_list_followers, "field 'tvFollowerCount'", TextView.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_list_praise, "field 'tvPraiseCount'", TextView.class);
        target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHead = null;
        target.ivRelation = null;
        target.tvUserName = null;
        target.tvLevel = null;
        target.tvOnlineDate = null;
        target.tvFollowerCount = null;
        target.tvPraiseCount = null;
        target.llCount = null;

        this.target = null;
    }
}
