/*
 * Looks up the scroll view, typed content container and menu button of StrategyDetailActivity and
 * stores them into its fields. Each lookup throws if the view is absent or has another type. No
 * listeners are attached, so unbind only nulls those three fields before deferring to the base
 * binding.
 */
package com.evnotra.ivfassist.ui.discover;

import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TypedContentView;

public class StrategyDetailActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private StrategyDetailActivity activity;

    public StrategyDetailActivity_ViewBinding(StrategyDetailActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_1, "field 'nestedScrollView'", NestedScrollView.class);
        activity.tcdContainer = Utils.findRequiredViewAsType(source, 2131297085, "field 'tcdContainer'", TypedContentView.class);
        activity.ibMenu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ibMenu'", ImageButton.class);
    }

    @Override
    public void unbind() {
        StrategyDetailActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.nestedScrollView = null;
        activity.tcdContainer = null;
        activity.ibMenu = null;
        // The base binding is unbound after this class's own fields are cleared.
        super.unbind();
    }
}
