/*
 * Tracks whether the whole process is in the foreground or background through
 * ProcessLifecycleOwner and broadcasts each change to registered listeners. startObserving must be
 * called once to attach it. ON_STOP then sets the flag to true, ON_START sets it to false, and
 * every listener receives the new value. Listeners added through addCallback are removed
 * automatically when their owner is destroyed.
 */
package com.evnotra.ivfassist.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

object AppStateChecker : LifecycleObserver {
    interface OnAppStateChangeListener {
        fun onAppStateChanged(wasInBackground: Boolean)
    }

    /**
     * The element type is nullable, but addListener only ever adds non-null callbacks and skips
     * ones already present.
     */
    private val listeners: MutableList<OnAppStateChangeListener?> = mutableListOf()
    private var inBackground = false

    private fun notifyListeners() {
        for (listener in listeners) {
            listener?.onAppStateChanged(inBackground)
        }
    }

    // 自动绑定生命周期,并在onDestory里取消注册
    fun addCallback(lifecycleOwner: LifecycleOwner, callback: OnAppStateChangeListener) {
        addListener(callback)

        val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun doOnDestroy() {
                removeListener(callback)
            }
        }
        // The removal observer belongs to the owner's lifecycle, so the callback stays registered
        // until that owner reaches ON_DESTROY.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    fun addListener(callback: OnAppStateChangeListener) {
        if (listeners.contains(callback)) {
            return
        }
        listeners.add(callback)
    }

    fun startObserving() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        //确定初始化的时候APP所处的状态
        inBackground =
            !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    fun removeListener(callback: OnAppStateChangeListener) {
        listeners.remove(callback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        inBackground = true
        notifyListeners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        inBackground = false
        notifyListeners()
    }
}
