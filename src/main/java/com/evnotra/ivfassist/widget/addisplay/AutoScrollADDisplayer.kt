/*
 * Shows an optional tip followed by advertise images in a swipeable pager with an indicator and
 * close button, and advances the page on a timer. Its height is always its width divided by a
 * ratio. setAdvertise stops any timer, builds the page list, installs a DisplayPagerAdapter, jumps
 * to a middle position of the adapter's large virtual count and restarts the timer. A page click
 * goes from the adapter to doOnClickItem, which opens the matching screen and then notifies every
 * registered listener.
 */
package com.evnotra.ivfassist.widget.addisplay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ViewPagerHeaderBinding
import app.util.DateUtil
import app.util.NetworkUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.OnButtonClickListener
import com.evnotra.ivfassist.entity.AdStatistics
import com.evnotra.ivfassist.entity.Advertise
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment
import com.evnotra.ivfassist.ui.ivftip.IvfTipFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper

/**
 * 自动轮播ViewPager
 */
class AutoScrollADDisplayer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  companion object {
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private const val DEFAULT_DISPLAY_TIME = 3000L
    /**
     * Width divided by height; at 2.4 a 360 px wide view is 150 px tall.
     */
    private const val RATIO_DEFAULT = 2.4f
  }

  /**
   * Bound to the main looper so the runnable changes the pager on the UI thread.
   */
  private val autoHandler = Handler(Looper.getMainLooper())
  private val onClickListeners: MutableList<OnButtonClickListener<DisplayItemState>> = mutableListOf()
  private val binding: ViewPagerHeaderBinding =
      ViewPagerHeaderBinding.inflateInto(LayoutInflater.from(context), this)

  private var closeBtnClickListener: OnClickListener? = null
  private var displayTime = DEFAULT_DISPLAY_TIME
  private var ratio = RATIO_DEFAULT
  private var isRoundCorner = false
  private var isShowIndicator = true

  var isScrolling = false
    private set
  private var mAdvertise: Advertise? = null

  /**
   * Reposts itself after each run, so it repeats until removeCallbacks; while the view is not
   * visible it skips the advance but keeps rescheduling.
   */
  private val autoScroll = object : Runnable {
    override fun run() {
      if (visibility == View.VISIBLE) {
        binding.viewPager.currentItem += 1
      }
      autoHandler.postDelayed(this, displayTime)
    }
  }

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollADDisplayer)
    // Reads the first attribute of the styleable, falling back to the default ratio.
    ratio = array.getFloat(0, RATIO_DEFAULT)
    array.recycle()
    // Forwards the close click with this displayer as the clicked view.
    binding.button.setOnClickListener { closeBtnClickListener?.onClick(this) }
  }

  fun getAdvertise(): Advertise? {
    return mAdvertise
  }

  private fun doOnClickAdvertise(child: DisplayItemState.AdvertiseState) {
    // A positive tid opens the post, otherwise the link; a statistics record of type 2 with the
    // current advertise id (0 when none) is saved only while online.
    if (child.tid > 0) {
      PostDetailFragment.start(context, child.tid)
    } else {
      CommonActivity.openLink(context, child.link)
    }
    if (!NetworkUtil.isOffline(context)) {
      Tools.saveAdStatistics(AdStatistics(2, mAdvertise?.id ?: 0,
          DateUtil.toTimestamp(DateUtil.now()).toLong()))
    }
  }

  private fun doOnClickItem(child: DisplayItemState) {
    when (child) {
      is DisplayItemState.AdvertiseState -> doOnClickAdvertise(child)
      is DisplayItemState.IVFTipState -> {
        IvfTipFragment.start(context, child.tip)
        UmengHelper.trackMainIvfBefore("试管小贴士")
      }
    }
    // Listeners run after the built-in navigation for the same click.
    onClickListeners.forEach { it.onButtonClick(child) }
  }

  private fun isCanScroll(): Boolean {
    // The adapter reports 2000 once it has two or more items and the real size otherwise, so this
    // is true only for at least two pages.
    return (binding.viewPager.adapter?.count ?: 0) > 1
  }

  /**
   * The tip, if any, comes first, then one page per entry of optUrls(); missing urls, links or
   * tids become "" or 0, so with 3 urls and 2 links the third page has link "".
   */
  private fun toChildList(adv: Advertise?, ivfTip: IvfTipBean?): List<DisplayItemState> {
    val result = mutableListOf<DisplayItemState>()
    ivfTip?.let { result.add(DisplayItemState.IVFTipState(it)) }

    adv?.run {
      val itemLen = optUrls().size
      val advertises = ArrayList<DisplayItemState>(itemLen)
      for (j in 0 until itemLen) {
        advertises.add(DisplayItemState.AdvertiseState(urls.getOrElse(j) { "" },
            links.getOrElse(j) { "" },
            tid.getOrElse(j) { 0 }))
      }
      result.addAll(advertises)
    }
    return result
  }

  private fun toggleIndicatorVisible() {
    val count = binding.viewPager.adapter?.count ?: 0
    // INVISIBLE rather than GONE, so the indicator keeps its space.
    binding.indicator.visibility = if (isShowIndicator && count > 1) View.VISIBLE else View.INVISIBLE
  }

  fun addOnClickListener(onClickListener: OnButtonClickListener<DisplayItemState>) {
    onClickListeners.add(onClickListener)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)
    // A zero ratio would divide by zero, so it falls back to 2.4; a width of 1080 then gives a
    // height of 450.
    val ratio = if (ratio == 0F) RATIO_DEFAULT else ratio
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY))
  }

  @JvmOverloads
  fun setAdvertise(adv: Advertise?, ivfTip: IvfTipBean? = null) {
    // Stops the old timer before the adapter is replaced.
    stopScroll()
    mAdvertise = adv
    // With both arguments null, the old pages stay but the timer is left stopped.
    if (adv != null || ivfTip != null) {
      val childList = toChildList(adv, ivfTip)
      val adapter = DisplayPagerAdapter(childList, isRoundCorner, OnButtonClickListener { doOnClickItem(it) })
      binding.viewPager.adapter = adapter
      // The indicator gets the real count because the pager positions are virtual.
      binding.indicator.setViewPagerAndRealCount(binding.viewPager, childList.size)
      toggleIndicatorVisible()
      // Starting at size*3 leaves room to swipe backwards; with 3 pages that is position 9, which
      // the adapter maps to page 0 (9 % 3).
      binding.viewPager.setCurrentItem(childList.size * 3, false)
      startScroll()
    }
  }

  /**
   * Omitting the listener clears any earlier one.
   */
  fun setCloseBtn(visible: Boolean, closeBtnClickListener: OnClickListener? = null) {
    binding.button.visibility = if (visible) View.VISIBLE else View.GONE
    this.closeBtnClickListener = closeBtnClickListener
  }

  /**
   * Applies from the next repost; a run already scheduled keeps its old delay.
   */
  fun setDisplayTime(timeInMils: Long) {
    displayTime = timeInMils
  }

  fun setIndicatorVisible(canVisible: Boolean) {
    isShowIndicator = canVisible
    this.toggleIndicatorVisible()
  }

  /**
   * Read only when setAdvertise builds the adapter, so call it first.
   */
  fun setIsRoundCorner(isRoundCorner: Boolean) {
    this.isRoundCorner = isRoundCorner
  }

  /**
   * requestLayout makes onMeasure compute the height again with the new ratio.
   */
  fun setRatio(ratio: Float) {
    this.ratio = ratio
    this.requestLayout()
  }

  fun startScroll() {
    if (isCanScroll()) {
      isScrolling = true
      // Removing first keeps repeated calls from stacking several runnables, which would advance
      // pages faster.
      autoHandler.removeCallbacks(autoScroll)
      autoHandler.postDelayed(autoScroll, displayTime)
    }
  }

  fun stopScroll() {
    // Does nothing unless there are at least two pages.
    if (isCanScroll()) {
      autoHandler.removeCallbacks(autoScroll)
      isScrolling = false
    }
  }
}
