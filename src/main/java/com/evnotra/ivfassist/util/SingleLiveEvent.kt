/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and the
 * wrapping observer forwards only when it manages to clear that flag. As a result, re-subscribing
 * or a configuration change does not replay the last value.
 */
package com.evnotra.ivfassist.util

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @describe :一个实现 LiveData 的类
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val TAG = "SingleLiveEvent"
    private val pending = AtomicBoolean(false)

    /**
     * Emits null as a bare signal with no payload.
     */
    fun call() {
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, whichever clears the flag first receives the value and the rest
        // are skipped.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        val function: (T) -> Unit = {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        // Observe the internal MutableLiveData
        super.observe(owner, Observer(function))
    }

    /**
     * postValue also ends here on the main thread, so posted values raise the flag too.
     */
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
