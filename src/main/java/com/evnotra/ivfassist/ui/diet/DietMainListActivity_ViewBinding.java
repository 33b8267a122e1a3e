/*
 * Binds DietMainListActivity's search icon, tabs, pager, show button and switch text, and routes
 * clicks on three of them to the activity's handler methods. It keeps those clicked views in its
 * own fields so unbind can detach their listeners after nulling the activity's fields. It then
 * defers to the base activity binding. The constructor runs after the superclass one, and unbind
 * may be called only once.
 */
package com.evnotra.ivfassist.ui.diet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class DietMainListActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
    private DietMainListActivity target;

    /**
     * These are kept apart from the activity's fields so the listeners can still be removed after
     * those fields are set to null.
     */
    private View ivSearchView;
    private View ibShowView;
    private View tvSwitchView;

    public DietMainListActivity_ViewBinding(final DietMainListActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, and castView then checks the
        // type, throwing if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'doSearch'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        // The debouncing listener drops clicks that arrive before it has re-enabled itself after
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSearch(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp1, "field 'vp1'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ib_show, "field 'ibShow' and method 'doClickShowAll'");
        target.ibShow = Utils.castView(view, R.id.ib_show, "field 'ibShow'", ImageButton.class);
        ibShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClickShowAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'doClickSwitch'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        tvSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClickSwitch(v);
            }
        });
    }

    @Override
    public void unbind() {
        DietMainListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.tabLayout = null;
        target.vp1 = null;
        target.ibShow = null;
        target.tvSwitch = null;

        // Clearing the listeners stops these views from holding the activity through the anonymous
        // listeners.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ibShowView.setOnClickListener(null);
        ibShowView = null;
        tvSwitchView.setOnClickListener(null);
        tvSwitchView = null;

        super.unbind();
    }
}
