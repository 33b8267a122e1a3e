/*
 * Finds the visible leaf view under a touch by walking the view tree depth-first. findTouchedView
 * recurses through children in index order and returns the first hit. Only leaves are hit-tested,
 * by isPointInView.
 */
package ui.touch

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * 触摸目标查找
 */
object TouchTargetFinder {
    /**
     * 判断（触摸）点是否在 View 内部
     */
    private fun isPointInView(view: View, event: MotionEvent): Boolean {
        return if (view.visibility != View.VISIBLE) {
            false
        } else {
            val x = event.rawX
            val y = event.rawY
            // Screen coordinates match rawX/rawY. For example, a 100x50 view at (20, 40) spans x
            // 20 to 120; a touch at x = 120 misses because the right edge is excluded.
            val (left, top) = IntArray(2).also { view.getLocationOnScreen(it) }
            val rect = RectF(
                left.toFloat(),
                top.toFloat(),
                left + view.width.toFloat(),
                top + view.height.toFloat()
            )
            rect.contains(x, y)
        }
    }

    /**
     * 按子视图顺序深度遍历视图树，找到触摸点所在的叶子视图
     */
    fun findTouchedView(view: View, event: MotionEvent): View? {
        if (view.visibility != View.VISIBLE) return null
        // A group's own bounds are never tested. An empty group returns null.
        return if (view is ViewGroup) {
            (0 until view.childCount).map { view.getChildAt(it) }
                .firstNotNullOfOrNull {
                    findTouchedView(it, event)
                }
        } else {
            return if (isPointInView(view, event)) view else null
        }
    }
}
