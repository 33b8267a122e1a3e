/*
 * ButterKnife view binding for the post-type chooser: the constructor looks up each of the seven
 * views by id in the source view and assigns it to the activity's matching package-visible field,
 * and unbind clears them again. The findRequired calls fail when a view is missing or has the
 * wrong type. The field names and ids here must stay in step with the @BindView annotations.
 */
package com.evnotra.ivfassist.ui.bbs;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class CommunityChoosePostTypeActivity_ViewBinding<T extends CommunityChoosePostTypeActivity> extends SimpleBaseActivity_ViewBinding {
  private T target;

    @UiThread
    public CommunityChoosePostTypeActivity_ViewBinding(T target, View source) {
        // The superclass binds the base activity's views before this class binds its own fields.
        super(target, source);
        this.target = target;

        target.rlTitleView = Utils.findRequiredView(source, R.id.rl_title_view, "field 'rlTitleView'");
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnTitleRight = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.gvType = Utils.findRequiredViewAsType(source, R.id.gvType, "field 'gvType'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // After the superclass unbinds, every field is nulled so the activity no longer holds
        // references to the views.
        super.unbind();
        target.rlTitleView = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.btnTitleRight = null;
        target.rlTitle = null;
        target.tvTips = null;
        target.gvType = null;
    }
}
