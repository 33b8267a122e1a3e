/*
 * Shows the advertisement screen when the app returns to the foreground after staying in the
 * background for at least a configured interval. register attaches a lifecycle observer that
 * counts live owners: each onCreate reloads the interval and subscribes to AppStateChecker, where
 * duplicate subscriptions are ignored, and the subscription is dropped once the count falls back
 * to zero. AppStateChecker then calls onAppStateChanged. A move to the background stamps the time,
 * and a move to the foreground compares the elapsed time with the interval. All of this state
 * lives in the singleton and is shared by every registered owner.
 */
package com.evnotra.ivfassist.util

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.ui.other.AdvertisementActivity
import com.orhanobut.logger.Logger

object AppReturnForegroundController : AppStateChecker.OnAppStateChangeListener {
    private var adIntervalMs: Long = 0
    private var backgroundTimestamp: Long = 0
    private var liveScreens = 0

    /**
     * The configured value is multiplied by 1000, so 600 gives 600,000 ms. With no config it falls
     * back to 720,000 ms, which is 12 minutes.
     */
    private fun loadAdInterval(): Long =
        IvfApplication.getInstance().config?.splashAdInterval?.times(1000) ?: (720 * 1000).toLong()

    /**
     * Prefers the top activity so the ad starts from an Activity. It falls back to the application
     * context when the stack is empty.
     */
    private val topContext: Context
        get() = ActivityStack.getInstance().topActivity ?: IvfApplication.getInstance()

    private fun recordBackgroundTime() {
        backgroundTimestamp = System.currentTimeMillis()
    }

    @JvmStatic
    fun register(lifecycleOwner: LifecycleOwner) {
        // The listener is active from the first owner's onCreate until the last one's onDestroy.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                liveScreens++
                registerListener()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Decrements first, so the listener is removed only when the last registered owner
                // is destroyed.
                if (--liveScreens == 0) {
                    unregisterListener()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

        })

    }

    private fun onReturnToForeground() {
        showAdIfDue()
    }

    private fun showAdIfDue() {
        Logger.d("showAD")
        val now = System.currentTimeMillis()
        val elapsed = now - backgroundTimestamp
        // A configured value of 0 would otherwise show the ad on every return, so it is reset to
        // 720,000 ms.
        if (adIntervalMs == 0L) {
            adIntervalMs = 720 * 1000
        }
        // Show ad if enough time passed and we actually recorded a background timestamp
        if (elapsed >= adIntervalMs && backgroundTimestamp != 0L) {
            AdvertisementActivity.launch(topContext)
        }
    }

    fun registerListener() {
        adIntervalMs = loadAdInterval()
        AppStateChecker.addListener(this)
    }

    fun unregisterListener() {
        AppStateChecker.removeListener(this)
    }

    /**
     * The flag is AppStateChecker's new state, so true means the app has just gone to the
     * background.
     */
    override fun onAppStateChanged(wasInBackground: Boolean) {
        if (wasInBackground) {
            recordBackgroundTime()
        } else {
            // returning to foreground
            onReturnToForeground()
        }
    }
}
