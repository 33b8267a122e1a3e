package com.evnotra.ivfassist.ui.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public abstract class OriginFragment extends TRxFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached context is kept for subclasses; it stays null until onAttach.
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end in onPause pairs with page start in onResume, both under the same page name.
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    protected Context context;

    protected String getPageName() {
        return getUmengStaticsName();
    }

    /**
     * The page name reported to the statistics. Uses the simple class name, so two fragments with
     * the same simple name share a page name; subclasses may name their page instead.
     */
    protected String getUmengStaticsName() {
        return this.getClass().getSimpleName().intern();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public boolean isStatisticsEnabled() {
        return false;
    }


}
