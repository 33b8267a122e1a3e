/*
 * Looks up eight views of DietSearchActivity and stores them in the activity's fields: popular
 * searches, search history, the pre-search panel, the diet results list and the top search bar.
 * Unbind sets the same fields back to null and then lets the base activity binding release its own
 * views. No click listeners are attached here.
 */
package com.evnotra.ivfassist.ui.diet;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DietSearchActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private DietSearchActivity target;

    public DietSearchActivity_ViewBinding(DietSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup is required and type-checked. A layout missing one of these ids, or holding
        // a view of another class under it, makes construction throw with the quoted field name in
        // the message.
        target.gvPopularSearch = Utils.findRequiredViewAsType(source, R.id.gv_popular_search, "field 'gvPopularSearch'", GridView.class);
        target.llPopularSearch = Utils.findRequiredViewAsType(source, R.id.ll_popular_search, "field 'llPopularSearch'", LinearLayout.class);
        target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
        target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.llPreSearch = Utils.findRequiredViewAsType(source, R.id.ll_pre_search, "field 'llPreSearch'", LinearLayout.class);
        target.lvDiet = Utils.findRequiredViewAsType(source, R.id.lv_diet, "field 'lvDiet'", LRecyclerView.class);
        target.topBarSearchWidget = Utils.findRequiredViewAsType(source, R.id.topBarSearchWidget, "field 'topBarSearchWidget'", TopBarSearchWidget.class);
    }

    @Override
    public void unbind() {
        DietSearchActivity target = this.target;
        // Guards against a second unbind, because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvPopularSearch = null;
        target.llPopularSearch = null;
        target.tvClearHistory = null;
        target.lvHistory = null;
        target.llHistory = null;
        target.llPreSearch = null;
        target.lvDiet = null;
        target.topBarSearchWidget = null;

        super.unbind();
    }
}
