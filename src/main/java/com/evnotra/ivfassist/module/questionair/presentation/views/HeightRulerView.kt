/*
 * Draws a horizontally draggable ruler of whole values from 10 to 250 and reports the value under
 * a fixed centre marker. Tick positions come from two offsets: totalOffset, the settled position,
 * and currentOffset, the length of the drag in progress. onDraw adds both offsets, and the
 * currentValue getter inverts the same formula. A drag updates currentOffset and redraws. Lifting
 * or cancelling folds currentOffset into totalOffset, clamps the result so the centre stays
 * between 10 and 250, snaps it to the tick spacing and reports the value.
 */
package com.evnotra.ivfassist.module.questionair.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.spToPx
import kotlin.math.abs

class HeightRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val minValue = 10
    private val maxValue = 250

    private var downX = 0f
    private var downY = 0f

    /**
     * Computed from the current width on each use. 22 gaps span the view, so the centre falls
     * exactly 11 gaps from the left edge.
     */
    private val space: Float get() = width / 22f

    private val paddingVertical = dpToPx(10f)

    /**
     * X position of the tick for minValue once no drag is active; only the currentValue setter and
     * touch release write it.
     */
    private var totalOffset = 0f
    /**
     * Horizontal distance from the ACTION_DOWN point, so it is non-zero only during a drag;
     * release resets it to zero.
     */
    private var currentOffset = 0f


    private val linePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#D9D9D9")
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
        }
    }

    private val textPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#999999")
            style = Paint.Style.FILL
            textSize = spToPx(12f)
        }
    }

    private val rulerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#5E7EFF")
            strokeWidth = dpToPx(5f)
            strokeCap = Paint.Cap.ROUND
        }
    }

    var onValueCHanged: ((Int) -> Unit)? = null
    var onTouch: (() -> Unit)? = null

    var parentScrollView: NestedScrollView? = null

    /**
     * Inverse of the tick position formula, truncated to Int. With width 440 (space 20), setting
     * 20 gives totalOffset 220 - 10 * 20 = 20, and the getter reads (220 - 20 - 0) / 20 + 10 = 20.
     */
    var currentValue: Int
        get() = ((width / 2 - totalOffset - currentOffset) / space + minValue).toInt()
        set(value) {
            totalOffset = width / 2 - (value - minValue) * space
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in minValue..maxValue) {

            var lineHeight = dpToPx(12f)
            val lineStartHeight = dpToPx(5f) + paddingVertical

            // Every fifth value gets a 22dp tick with its number centred below it; the others get
            // 12dp ticks.
            if (i % 5 == 0) {
                lineHeight = dpToPx(22f)

                val x = currentOffset + totalOffset + (i - minValue) * space
                // Ticks and labels whose x falls outside the view are not drawn, but the loop
                // still visits all 241 values.
                if (x >= 0f && x < width) {
                    val bounds = Rect()
                    val textStr = "$i"
                    textPaint.getTextBounds(textStr, 0, textStr.length, bounds)
                    canvas.drawText(
                        textStr,
                        x - (bounds.width() / 2f),
                        lineStartHeight + lineHeight + bounds.height() + dpToPx(10f),
                        textPaint
                    )
                }
            }

            val x = currentOffset + totalOffset + (i - minValue) * space
            if (x >= 0f && x < width) {
                canvas.drawLine(
                    x,
                    lineStartHeight,
                    x,
                    lineStartHeight + lineHeight,
                    linePaint
                )
            }
        }

        // The marker is drawn last so it sits over the ticks, 2dp left of the exact centre.
        canvas.drawLine(
            width / 2 - dpToPx(2f),
            paddingVertical,
            width / 2 - dpToPx(2f),
            paddingVertical + dpToPx(31f),
            rulerPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // Without an exact size, width falls back to the full screen width and height to 60dp
        // rounded to the nearest pixel.
        setMeasuredDimension(
            if (widthSpecMode == MeasureSpec.EXACTLY) widthSpecSize else context.resources.displayMetrics.widthPixels,
            if (heightSpecMode == MeasureSpec.EXACTLY) heightSpecSize else (60 * context.resources.displayMetrics.density + 0.5).toInt()
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        onTouch?.invoke()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Claims the gesture from the start, so an enclosing scroller cannot take it
                // before its direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Keeps the gesture while horizontal movement dominates, and lets the parent
                // intercept once vertical movement is larger.
                parent.requestDisallowInterceptTouchEvent(abs(downX - event.x) > abs(downY - event.y))
                currentOffset = event.x - downX
                invalidate()

                val currentValue = currentValue
                // Offsets are not clamped during a drag, so dragging past either end yields values
                // outside the range, and these are not reported.
                if (currentValue <= maxValue && currentValue >= minValue) {
                    onValueCHanged?.invoke(currentValue)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                totalOffset += currentOffset
                currentOffset = 0f

                val right = width / 2f
                val left = width / 2f - (maxValue - minValue) * space

                // Clamp bounds: a totalOffset of width / 2 puts 10 at the centre, and width / 2
                // minus 240 gaps puts 250 there.
                if (totalOffset > right) {
                    totalOffset = right
                } else if (totalOffset < left) {
                    totalOffset = left
                }

                // Float % keeps the sign of the dividend, so the offset moves toward zero by less
                // than one gap. With width 440, an offset of 135 becomes 120, and the centre value
                // moves from 14 to 15.
                if (totalOffset % space != 0f) {
                    totalOffset -= (totalOffset % space)
                }

                invalidate()

                // Reported on every release, even when the value is unchanged.
                onValueCHanged?.invoke(currentValue)
            }
        }
        return true
    }
}
