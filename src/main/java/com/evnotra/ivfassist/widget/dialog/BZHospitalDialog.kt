/*
 * Shows a full-screen, non-cancelable dialog with a pulsing image over a paused GIF and waits for
 * a vertical swipe. Once the finger has moved more than 40% of the image height from where it
 * touched down, the dismiss callback runs, the image hides and the GIF starts. The dialog itself
 * closes only when the GIF reports its animation completed, through this class acting as the GIF's
 * AnimationListener.
 */
package com.evnotra.ivfassist.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evnotra.ivfassist.R
import app.binding.GifImageBinding
import kotlin.math.abs
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class BZHospitalDialog : FullScreenDialogFragment2<GifImageBinding>(), AnimationListener {
    companion object {
        @JvmStatic
        fun newInstance() = BZHospitalDialog()
    }

    private var dismissCallback: (() -> Unit)? = null

    private val gifDrawable by lazy {
        GifDrawable(
            resources,
            R.drawable.bz_hospital_bg
        )
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    override fun onAnimationCompleted(loopNumber: Int) {
        // Removing the listener first keeps later loop completions from calling dismiss again.
        gifDrawable.removeAnimationListener(this)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Paused at once so nothing plays until the swipe starts it.
        gifDrawable.pause()
        with(binding) {
            gif.setImageDrawable(gifDrawable)
            gifDrawable.addAnimationListener(this@BZHospitalDialog)

            image.isVisible = true

            // Fades the image in and out over 800 ms each way, repeating forever.
            ObjectAnimator.ofFloat(binding.image, "alpha", 0f, 1f).apply {
                duration = 800
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
        var downY = 0f

        // swiping far enough hides the line and plays the gif, which dismisses the dialog when done
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = abs(event.y - downY)
                    // With an image 500 px tall the threshold is 200 px; up and down both count
                    // since the distance is absolute.
                    if (dy > binding.image.height * 0.4f) {
                        dismissCallback?.invoke()
                        binding.image.isGone = true
                        gifDrawable.start()
                        binding.root.isEnabled = false
                    }
                }
            }
            // Returning true consumes every touch so it does not reach views beneath the root.
            true
        }
    }
}
