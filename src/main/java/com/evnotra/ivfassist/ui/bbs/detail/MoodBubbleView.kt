/*
 * Shows a vertical column of mood bubbles that appear one at a time, driven by a main-looper
 * handler. Each ADD_VIEW message adds the entry at index from barrages and schedules the next one
 * 2 seconds later. When a fade-in ends with more than SHOW_MAX_COUNT children, REMOVE_VIEW removes
 * the oldest bubble and puts its view in a pool for reuse. Blank filler entries are added after
 * the real ones, so the column empties out at the end. Pausing the lifecycle owner cancels pending
 * messages; resuming restarts them if showing is on. Expected order: setBarrage or addBarrage,
 * addObserver, then showBarrage(true).
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pools
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.ThreadMeme.ListBean
import app.media.GlideApp
import app.util.DensityUtil
import java.lang.ref.WeakReference

class MoodBubbleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
  LifecycleObserver {

  companion object {
    const val ADD_VIEW = 1
    const val REMOVE_VIEW = 2

    private const val SHOW_MAX_COUNT = 5

    /**
     * A weak reference means pending messages do not keep the view alive once nothing else holds
     * it; messages run on the main thread.
     */
    class MoodHandler(moodBubbleView: MoodBubbleView) : Handler(Looper.getMainLooper()) {
      private val viewRef = WeakReference(moodBubbleView)
      override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        viewRef.get()?.handleMessage(msg)
      }
    }
  }

  private val myHandler: MoodHandler by lazy { MoodHandler(this) }

  @SuppressLint("ObjectAnimatorBinding")
  private val appearingAnimator = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f).apply {
    addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        // For example, when the 6th bubble finishes fading in, 6 > 5, so the oldest bubble is
        // removed.
        if (childCount > SHOW_MAX_COUNT) {
          myHandler.sendEmptyMessage(REMOVE_VIEW)
        }
      }

      override fun onAnimationCancel(animation: Animator) {
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
    })
  }

  private var barrages: ArrayList<ListBean> = arrayListOf()
  private var isShowBarrage = false
  private var index = 0

  private val viewPool: Pools.SimplePool<View> = Pools.SimplePool(SHOW_MAX_COUNT)

  private var lifecycleOwner: LifecycleOwner? = null

  init {
    orientation = VERTICAL
    dividerDrawable = ContextCompat.getDrawable(context, R.drawable.layout_divider_vertical)
    showDividers = SHOW_DIVIDER_MIDDLE

    LayoutTransition()
      .apply { setAnimator(LayoutTransition.APPEARING, appearingAnimator) }
      .apply {
        // Animating alpha from 0 to 0 hides a removed bubble at once but keeps the default
        // disappearing duration.
        setAnimator(LayoutTransition.DISAPPEARING,
          ObjectAnimator
            .ofFloat(null, "alpha", 0f, 0f)
            .setDuration(getDuration(LayoutTransition.DISAPPEARING)))
      }
      .let { layoutTransition = it }
  }

  @SuppressLint("SetTextI18n")
  private fun obtainBubbleView(barrage: ListBean): View? {
    val pooledView = viewPool.acquire()
    // A pooled view that is still attached elsewhere cannot be reused
    return (if (pooledView == null || pooledView.parent != null) {
      View.inflate(context, R.layout.item_mood_bubble, null)
    } else {
      pooledView
    })
      ?.also {
        // Filler entries have no meme_name, so they get zero width: they take up a slot in the
        // column but show nothing.
        it.layoutParams = if (TextUtils.isEmpty(barrage.meme_name)) {
          LinearLayout.LayoutParams(0, DensityUtil.dpToPx(32f))
        } else {
          LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(32f))
        }
        val imageView = it.findViewById<ImageView>(R.id.iv_mood_bubble_avatar)!!
        val nameView = it.findViewById<TextView>(R.id.tv_mood_bubble_name)!!
        val statusView = it.findViewById<TextView>(R.id.tv_mood_bubble_status)!!
        GlideApp.with(context).load(barrage.meme_img_url).into(imageView)
        nameView.text = barrage.username
        statusView.text = ":" + barrage.meme_name
      }
  }

  /**
   * 添加弹幕,之后多加几个空弹幕
   */
  fun addBarrage(barrage: ListBean) {
    barrages.add(barrage)
    repeat(SHOW_MAX_COUNT) {
      // Five blank entries after each real one mean the visible bubbles get pushed out after the
      // last real entry has been shown.
      barrages.add(ListBean())
    }
    // Scheduling only when no ADD_VIEW is pending stops two add chains from running at the same
    // time.
    if (isShowBarrage && !myHandler.hasMessages(ADD_VIEW)) {
      myHandler.sendEmptyMessageDelayed(ADD_VIEW, 1000)
    }
  }

  /**
   * 在LifecycleOwner的onPause的时候停止显示弹幕
   */
  fun addObserver(owner: LifecycleOwner?) {
    lifecycleOwner = owner?.also {
      it.lifecycle?.addObserver(this)
    }
  }

  fun handleMessage(msg: Message) {
    // Comparing with false lets messages through when there is no owner, because the null result
    // is not false. With an owner, anything below RESUMED drops the message.
    if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false) {
      return
    }
    when (msg.what) {
      ADD_VIEW -> {
        // When index reaches the end of the list, the chain stops rescheduling; a later addBarrage
        // starts it again.
        if (index < barrages.size) {
          val barrage = barrages[index]
          val barrageView = obtainBubbleView(barrage)
          addView(barrageView)
          index++
          myHandler.sendEmptyMessageDelayed(ADD_VIEW, 2000)
        }
      }
      REMOVE_VIEW -> {
        // addView appends at the end, so child 0 is always the oldest bubble.
        val view = getChildAt(0)
        removeView(view)
        viewPool.release(view)
      }
    }
  }

  fun setBarrage(barrages: ArrayList<ListBean>) {
    // Appends the filler entries to the caller's list itself, then keeps that list.
    repeat(SHOW_MAX_COUNT) {
      barrages.add(ListBean())
    }
    this.barrages = barrages
  }

  fun showBarrage(isShow: Boolean) {
    isShowBarrage = isShow
    // Clears any pending chain first, so turning showing on starts exactly one fresh chain.
    myHandler.removeCallbacksAndMessages(null)
    if (isShow) {
      myHandler.sendEmptyMessage(ADD_VIEW)
    } else {
      myHandler.removeCallbacksAndMessages(null)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // Only pending messages are cleared; isShowBarrage stays set, so onResume can restart the
    // chain.
    myHandler.removeCallbacksAndMessages(null)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    if (isShowBarrage) {
      myHandler.sendEmptyMessage(ADD_VIEW)
    }
  }
}
