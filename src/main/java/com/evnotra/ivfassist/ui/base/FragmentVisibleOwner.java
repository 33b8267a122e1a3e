/*
 * Single method through which a FragmentVisibleObserver is registered with its owner.
 */
package com.evnotra.ivfassist.ui.base;

public interface FragmentVisibleOwner {

    void addObserver(final FragmentVisibleObserver fragmentVisibleObserver);

}
