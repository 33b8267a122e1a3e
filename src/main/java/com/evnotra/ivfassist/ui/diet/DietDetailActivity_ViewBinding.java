/*
 * Connects DietDetailActivity's view fields to views found by id in the given root, on top of the
 * base activity binding, and clears them again. The constructor fills these fields after the
 * superclass has bound its own. Unbind nulls them before handing off to the superclass.
 */
package com.evnotra.ivfassist.ui.diet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.lib.utilandview.view.PullZooInListView;

public class DietDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private DietDetailActivity target;

    public DietDetailActivity_ViewBinding(DietDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent from source, and the quoted text names the field
        // in that error.
        target.rlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.pzilDiet = Utils.findRequiredViewAsType(source, R.id.pzil_diet, "field 'pzilDiet'", PullZooInListView.class);
    }

    @Override
    public void unbind() {
        DietDetailActivity target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.vBottomLine = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.pzilDiet = null;

        super.unbind();
    }
}
