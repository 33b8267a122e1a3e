/*
 * Raises a view by the soft keyboard's height when SoftKeyboardUtil reports the keyboard shown,
 * and lowers it when hidden. If the view's context is a LifecycleOwner, the object registers
 * itself as a lifecycle observer. On pause it then hides the keyboard and returns the view to its
 * resting position.
 */
package com.evnotra.ivfassist.ui.channel

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evnotra.ivfassist.util.SoftKeyboardUtil

class ViewAttachKeyBoardChangeListener(private val view: View) :
    SoftKeyboardUtil.OnSoftKeyboardChangeListener, DefaultLifecycleObserver {

    /**
     * State from the latest keyboard callback, exposed through getIsKeyboardShowing.
     */
    private var keyboardShowing = false
    /**
     * 0 means no height has been recorded yet.
     */
    private var keyboardHeight = 0

    init {
        // Without a LifecycleOwner context the pause handling below never runs.
        if (view.context is LifecycleOwner) {
            (view.context as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    fun getIsKeyboardShowing() = keyboardShowing

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (view.context is Activity) {
            SoftKeyboardUtil.hideKeyboard((view.context as Activity))
        }
        // Resets the offset so the view is not left raised while the screen is paused.
        view.animate().translationY(0f)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    // Shift the view up by the first reported keyboard height while the keyboard is shown.
    override fun onSoftKeyBoardChange(softKeyboardHeight: Int, isShow: Boolean) {
        keyboardShowing = isShow
        if (keyboardHeight == 0) {
            keyboardHeight = softKeyboardHeight
        }

        view.animate().translationY(if (isShow) -keyboardHeight.toFloat() else 0F)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
