package com.evnotra.ivfassist;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator (TextSwitcher, ViewFlipper) run its own code under Robolectric, as on a phone.
 * Robolectric's own shadow keeps the shown child in a field of its own, which ViewSwitcher's
 * getNextView does not read: a TextSwitcher's second setText wrote into the shown view and then
 * showed the other, empty one. Registered in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
