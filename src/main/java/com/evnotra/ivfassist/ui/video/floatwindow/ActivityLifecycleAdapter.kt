/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body except onActivityStarted
 * and onActivityStopped, which stay abstract, so a subclass only has to write those two.
 */
package com.evnotra.ivfassist.ui.video.floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty lifecycle callbacks; subclasses implement onActivityStarted and onActivityStopped.
 */
abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
