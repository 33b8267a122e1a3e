/*
 * Draws a horizontal ruler of integer ticks from 100 to 2000 that the user drags sideways, and
 * reads the tick under a fixed center marker as a one-decimal value equal to the tick divided by
 * 10. Tick positions come from two offsets: totalOffset holds the settled position and
 * currentOffset the displacement of the drag in progress. onTouchEvent updates these offsets,
 * redraws, and reports values through onValueCHanged. On release it clamps totalOffset and snaps
 * it to a tick. getCurrentValue and setCurrentValue convert between offsets and values using the
 * current width, so both give meaningful results only once the view has been laid out.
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
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.lib.utilandview.extension.spToPx
import java.util.Locale
import kotlin.math.abs

class WeightRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * 最小值
     */
    private val minValue get() = 100

    /**
     * 最大值
     */
    private val maxValue get() = 2000

    /**
     * 每刻度间距
     */
    private val space get() = width / 40F
    /**
     * Settled scroll position in pixels. A tick's x is (tick - minValue) * space plus this and
     * currentOffset, so a value of width / 2 puts minValue under the marker.
     */
    private var totalOffset = 0f
    /**
     * Displacement of the active drag, measured from the ACTION_DOWN point; it is folded into
     * totalOffset and reset to zero on release.
     */
    private var currentOffset = 0f
    private var downX = 0f
    private var downY = 0f
    private val paddingVertical = dpToPx(5f)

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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every tick is visited, but only ticks whose x falls in [0, width) are drawn.
        for (i in minValue..maxValue) {
            var lineHeight = dpToPx(12f)
            val start = paddingVertical + dpToPx(5f)
            // Multiples of 5 get long ticks. Multiples of 10 also get a label of i / 10 centered
            // under the tick, so tick 650 is labelled "65".
            if (i % 5 == 0) {
                lineHeight = dpToPx(22f)
                if (i % 10 == 0) {
                    lineHeight = dpToPx(22f)
                    val startX = (i - minValue) * space + currentOffset + totalOffset
                    if (startX >= 0 && startX < width) {
                        val rect = Rect()
                        val text = (i / 10).toString()
                        textPaint.getTextBounds(text, 0, text.length, rect)
                        canvas.drawText(
                            text,
                            startX - rect.width() / 2f,
                            (start + lineHeight).toFloat() + rect.height() + dpToPx(10f),
                            textPaint
                        )
                    }
                }
            }
            val startX = (i - minValue) * space + currentOffset + totalOffset
            if (startX >= 0 && startX < width) {
                canvas.drawLine(
                    startX,
                    start.toFloat(),
                    startX,
                    (start + lineHeight).toFloat(),
                    linePaint
                )
            }
        }

        // Fixed marker slightly left of the horizontal center; it stays in place while the ticks
        // move under it.
        val rulerX = width / 2 - dpToPx(2f)
        canvas.drawLine(
            rulerX,
            paddingVertical,
            rulerX,
            dpToPx(31f) + paddingVertical,
            rulerPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //设置wrap_content的默认宽&高
        val width: Int
        val height: Int
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        // Any mode other than EXACTLY, including wrap_content, falls back to the screen width and
        // a 60dp height rounded to whole pixels.
        width = if (widthSpecMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            context.resources.displayMetrics.widthPixels
        }
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        height = if (heightSpecMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (60 * context.resources.displayMetrics.density + 0.5).toInt()
        }
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Runs on every touch event, before the action is examined.
        onTouch?.invoke()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                //通知父视图不拦截本次事件
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                //根据x/y判断是否父视图需要拦截事件，如果x移动距离大于y，则自己拦截，否则不拦截
                parent.requestDisallowInterceptTouchEvent(
                    abs(downX - event.x) > abs(
                        downY - event.y
                    )
                )
                // This is the absolute distance from the down point, not an increment, so each
                // move replaces the previous drag offset.
                currentOffset = event.x - downX
                invalidate()
                val currentValue = getCurrentValue()
                val scaledValue = 10.0 * currentValue
                // The check uses the raw tick range, so values outside 10.0 to 200.0 are not
                // reported while dragging.
                if (scaledValue >= minValue && scaledValue <= maxValue) {
                    onValueCHanged?.invoke(currentValue)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                totalOffset += currentOffset
                currentOffset = 0f
                //校准偏移量
                val maxOffset = width / 2F
                // These bounds keep the marker between the first and last ticks: maxOffset puts
                // 100 at the center and minOffset puts 2000 there.
                val minOffset = width / 2F - (maxValue - minValue) * space
                if (totalOffset > maxOffset) {
                    totalOffset = maxOffset
                } else if (totalOffset < minOffset) {
                    totalOffset = minOffset
                }
                //精确定位到刻度上，总偏移量可以被每刻度间距整除
                if (totalOffset % space != 0f) {
                    // The Kotlin float remainder keeps the dividend's sign, so this truncates
                    // toward zero; with space 10, -5355 becomes -5350. Because width / 2 is
                    // exactly 20 * space, any offset divisible by space lands a tick under the
                    // marker.
                    totalOffset -= totalOffset % space
                }
                invalidate()
                // On release the settled value is reported without a range check, since clamping
                // has already kept it in range.
                onValueCHanged?.invoke(getCurrentValue())
            }
        }
        return true
    }

    var onValueCHanged: ((value: Double) -> Unit)? = null

    fun getCurrentValue(): Double {
        val middleX = width / 2 - totalOffset - currentOffset
        // With width 400 (space 10) and totalOffset -5350, middleX is 5550, giving (555 + 100) /
        // 10 = 65.5. Formatting to one decimal with Locale.US removes float noise and keeps the
        // decimal point parseable.
        return String.format(Locale.US, "%.1f", (((middleX / space) + minValue) / 10.0)).toDouble()
    }

    fun setCurrentValue(value: Double) {
        // This is the inverse of getCurrentValue: setCurrentValue(65.5) with width 400 gives 200 -
        // 555 * 10 = -5350. The value is truncated to a whole tick first, and the drag offset is
        // left untouched.
        totalOffset = width / 2 - ((value * 10).toInt() - minValue) * space
        invalidate()
    }

    /**
     * 滚动触摸监听
     */
    var onTouch: ((() -> Unit)?) = null
}
