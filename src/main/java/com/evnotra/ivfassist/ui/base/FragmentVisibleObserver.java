/*
 * Callback contract that is told whether a fragment is now visible.
 */
package com.evnotra.ivfassist.ui.base;

public interface FragmentVisibleObserver {
    /**
     * Fragment 可见回调
     */
    void onFragmentVisible(final boolean isVisible);
}
