/*
 * Loops a pop-up text bubble: each round picks a random text, scales the view up with an
 * overshoot, holds it, shrinks it to zero, and RestartListener pauses before the next round. The
 * running flag gates every new round, and bindLifecycle ties start and stop to the owner's create
 * and destroy events.
 */
package com.evnotra.ivfassist.module.newhome.domain

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 气泡引导动画，根据生命周期启动关闭
 */
class BubbleAnimationHelper(
    /**
     * 气泡View
     */
    val bubbleView: TextView?,
    /**
     * 气泡文本
     */
    var bubbleTexts: List<String>
) : DefaultLifecycleObserver {
    private var running = false

    init {
        bubbleView?.scaleX = 0f
        bubbleView?.scaleY = 0f
    }

    private fun showRandomBubble() {
        if (!running) return
        val bv = this.bubbleView ?: return

        // Math.random() is in [0, 1), so with 3 texts a value of 0.7 gives 2.1, truncated to index
        // 2; the index always stays below size.
        val randomIndex = (Math.random() * bubbleTexts.size).toInt()
        val text = bubbleTexts[randomIndex]
        bv.text = text

        ViewCompat.animate(bv)
            .scaleX(1.15f).scaleY(1.15f)
            .setDuration(300)
            .setInterpolator(OvershootInterpolator())
            .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                override fun onAnimationEnd(view: View) {
                    // Holds the enlarged bubble for 1500 ms, then shrinks it in 300 ms; with the
                    // 500 ms pause a round lasts about 2600 ms.
                    bv.postDelayed(
                        { ViewCompat.animate(bv)
                            .scaleX(0f).scaleY(0f)
                            .setDuration(300)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener(RestartListener(this@BubbleAnimationHelper))
                            .start() },
                        1500
                    )
                }
            })
            .start()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                startAnimation()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                stopAnimation()
            }
        })
    }

    fun startAnimation() {
        // An empty list never starts, so no random index is taken on an empty list; repeated calls
        // do not stack loops.
        if (bubbleTexts.isEmpty()) return
        if (running) return
        running = true
        showRandomBubble()
    }

    fun stopAnimation() {
        running = false
        bubbleView?.animation?.cancel()
        // The listener is cleared before cancelling so the cancelled animation cannot reach
        // RestartListener and schedule another round.
        bubbleView?.let { ViewCompat.animate(it).setListener(null).cancel() }
    }

    /**
     * After each shrink, waits 500 ms and starts the next round only if the helper is still
     * running.
     */
    class RestartListener(private val helper: BubbleAnimationHelper) : ViewPropertyAnimatorListenerAdapter() {

        private fun restartIfRunning(helper: BubbleAnimationHelper) {
            if (helper.running) {
                helper.showRandomBubble()
            }
        }

        override fun onAnimationEnd(view: View) {
            // 缩小动画结束后，延时显示下一个气泡
            helper.bubbleView!!.postDelayed(
                { restartIfRunning(helper) },
                500
            )
        }
    }

    companion object

}
