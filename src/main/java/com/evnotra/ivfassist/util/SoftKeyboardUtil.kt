/*
 * Detects the soft keyboard opening and closing by watching layout passes of the activity's
 * content view, and offers static helpers that hide or show it through InputMethodManager.
 * registerGlobalLayoutListener attaches one layout listener that compares the visible window frame
 * with either the content height or the root height minus a bottom navigation bar. It then reports
 * a height and a shown flag to the caller's listener. Each instance keeps the watched view, the
 * listener and the last visible height, so removeGlobalLayoutListener has to run on the same
 * instance that registered.
 */
package com.evnotra.ivfassist.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.util.DensityUtil

/**
 * 软键盘相关工具类
 */
class SoftKeyboardUtil {

    /**
     * Set from inside onGlobalLayout, so it stays null until the first layout pass after
     * registration; removeGlobalLayoutListener removes nothing before that.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * First child of the android.R.id.content frame at registration time; the listener is attached
     * to this view's tree observer, and removal goes through the same view.
     */
    private var contentView: View? = null

    // 上次记录的可见区域高度
    private var lastDisplayHeight = 0

    // 状态栏高度
    private val barStatusHeight: Int
            by lazy { DensityUtil.getStatusBarHeight() }

    /**
     * 软键盘变化监听器
     */
    interface OnSoftKeyboardChangeListener {
        /**
         * 键盘变化回调
         */
        fun onSoftKeyBoardChange(softKeyboardHeight: Int, isShow: Boolean)
    }

    /**
     * 虚拟按键基本信息
     */
    inner class KeyboardInfo {
        var offset: Point = Point()// 虚拟按键尺寸
        var direction: Int = 0  // 1横屏 0竖屏
        var visible: Boolean = false// 是否显示
    }


    /**
     * 软键盘测试测量相关方法
     */
    private fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val point = Point()
        display.getSize(point);
        return point
    }

    //包含虚拟按键的屏幕真实尺寸
    private fun getRealScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val point = Point()
        display.getRealSize(point);
        return point
    }

    /**
     * Finds a navigation bar by comparing the usable display size with the real size. A shorter
     * width gives direction 1 with the width gap as offset.x, and a shorter height gives direction
     * 0 with the height gap as offset.y. Example: usable 1080x2160 and real 1080x2340 give offset
     * (1080, 180), direction 0, visible true. Width is checked first, so a display that is short
     * on both axes counts as direction 1.
     */
    private fun getKeyboardInfo(context: Context): KeyboardInfo {
        val screenSize = getScreenSize(context)
        val realScreenSize = getRealScreenSize(context)
        val keyboardInfo = KeyboardInfo()
        //根据有虚拟按键和没有虚拟按键对比判断
        when {
            screenSize.x < realScreenSize.x -> {//横屏
                keyboardInfo.offset = Point(realScreenSize.x - screenSize.x, screenSize.y)
                keyboardInfo.direction = 1
                keyboardInfo.visible = true
            }
            screenSize.y < realScreenSize.y -> {//竖屏
                keyboardInfo.offset = Point(screenSize.x, realScreenSize.y - screenSize.y)
                keyboardInfo.direction = 0
                keyboardInfo.visible = true
            }
            else -> {//不显示
                keyboardInfo.offset = Point()
                keyboardInfo.direction = 0
                keyboardInfo.visible = false
            }
        }
        return keyboardInfo
    }

    /**
     * Always takes the branch that measures against the root view and navigation bar, not the one
     * that uses content height.
     */
    fun addSoftKeyboardListener(activity: FragmentActivity, listener: OnSoftKeyboardChangeListener) {
        registerGlobalLayoutListener(false, activity, listener)
    }

    /**
     * Only the first child of the content frame is watched; if the frame has no child yet, nothing
     * is registered and no callback ever fires. Each call adds another layout listener and
     * replaces the stored view.
     */
    fun registerGlobalLayoutListener(isAdjustResize: Boolean, activity: FragmentActivity, listener: OnSoftKeyboardChangeListener) {
        val decorView = activity.window.decorView
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        val contentViewChild = content.getChildAt(0)
        contentView = contentViewChild

        // 如果键盘弹出时没有占满 1/4 屏幕，那么该方式找不到那么大的变化的键盘

        if (contentViewChild != null) {
            contentViewChild.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var statusOffset = 0
                // Holds the last positive measured height, so the hide callback reports the height
                // the keyboard had while shown, not 0.
                private var keyboardHeight = 0
                // Makes the non-resize branch report only transitions: one callback per show and
                // one per hide, however many layout passes run in between.
                private var isShowing = false

                override fun onGlobalLayout() {
                    layoutListener = this
                    if (isAdjustResize) {
                        val contentViewHeight = content.height //不含标题栏高度
                        val r = Rect()
                        contentViewChild.getWindowVisibleDisplayFrame(r)
                        val windowDisplayHeight = r.bottom - r.top //含标题栏高度
                        // Passes with an unchanged visible height are skipped, so repeated layouts
                        // do not repeat callbacks.
                        if (windowDisplayHeight != lastDisplayHeight) {
                            lastDisplayHeight = windowDisplayHeight
                            // Example: content 1800 px and visible frame 1000 px give diff 800,
                            // which is more than 1800 / 4 = 450, so the keyboard is reported shown
                            // with 800 minus the status bar height. A diff of 300 is reported as
                            // hidden with height 0.
                            val diff = contentViewHeight - windowDisplayHeight
                            if (diff > contentViewHeight / 4) {
                                //可见高度变化超过 contentViewHeight / 4 判断为弹出软键盘
                                listener.onSoftKeyBoardChange(diff - barStatusHeight, true)
                            } else {
                                // 回弹
                                listener.onSoftKeyBoardChange(0, false)
                            }
                        }

                    } else {
                        val r = Rect()
                        decorView.getWindowVisibleDisplayFrame(r)
                        val rootViewHeight = decorView.rootView.height
                        val keyboardInfo = getKeyboardInfo(activity)
                        // Only a bottom bar (direction 0) counts toward the offset; a side bar or
                        // no bar gives 0.
                        val offset = if (keyboardInfo.visible && keyboardInfo.direction == 0) keyboardInfo.offset.y else 0
                        statusOffset = offset
                        // Example: root 2340, visible bottom 1400 and a 120 px bottom bar give
                        // diff 940, which is more than 120, so keyboardHeight becomes 820 and, if
                        // not already showing, the listener gets (820, true). Once diff falls to
                        // 120 or less it gets (820, false).
                        val diff = rootViewHeight - r.bottom
                        if (diff > offset) {
                            keyboardHeight = diff - offset
                        }
                        if (isShowing) {
                            if (diff <= offset) {
                                isShowing = false
                                listener.onSoftKeyBoardChange(keyboardHeight, false)
                            }
                        } else {
                            if (diff > offset) {
                                isShowing = true
                                listener.onSoftKeyBoardChange(keyboardHeight, true)
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * Does nothing until the first layout callback has stored layoutListener, and it leaves the
     * stored references in place afterwards.
     */
    fun removeGlobalLayoutListener() {
        if (layoutListener != null) {
            contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    companion object {

        /**
         * 隐藏键盘
         */
        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (activity.currentFocus != null) {
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        /**
         * 请求焦点后隐藏键盘
         */
        @JvmStatic
        fun hideKeyboardForView(context: Context, view: View) {
            // Focus moves to the given view first, and the hide request then uses that view's
            // application window token.
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }


        /**
         * 显示键盘
         */
        @JvmStatic
        fun showKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Passes no flags and, unlike hideKeyboardForView, does not request focus for the view
            // itself.
            imm.showSoftInput(view, 0)
        }
    }

}
