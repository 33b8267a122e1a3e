/*
 * Empty unselect and reselect callbacks, so subclasses implement only onTabSelected.
 */
package com.evnotra.lib.utilandview.view.xtablayout;

public abstract class XTabSelectedAdapter implements XTabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
