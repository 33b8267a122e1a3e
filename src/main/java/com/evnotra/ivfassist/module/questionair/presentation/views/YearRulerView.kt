/*
 * Draws a horizontal year ruler from 1960 to the current year that the user drags sideways, and
 * reads the year under a fixed center marker. Ticks are positioned from totalOffset, the settled
 * scroll position, plus currentOffset, the displacement of the drag in progress. onTouchEvent
 * updates these offsets, redraws, and reports years through onValueCHanged. On release it clamps
 * totalOffset to the range and snaps it to a tick. getCurrentValue and setCurrentValue convert
 * between offsets and years using the current width, so they rely on the view having been laid
 * out.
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
import org.joda.time.DateTime
import kotlin.math.abs

class YearRulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * 最小值
     */
    private val minValue get() = 1960

    /**
     * 最大值
     */
    private val maxValue = DateTime.now().year

    /**
     * 每刻度间距
     */
    private val space get() = width / 22F
    /**
     * Settled scroll position in pixels; a value of width / 2 puts 1960 under the marker.
     */
    private var totalOffset = 0f
    private var currentOffset = 0f
    private var downX = 0f
    private var downY = 0f
    private val paddingVertical = dpToPx(10f)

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
        // Each year is one tick, and only ticks whose x falls in [0, width) are drawn.
        for (i in minValue..maxValue) {
            var lineHeight = dpToPx(12f)
            val start = paddingVertical + dpToPx(5f)
            // Every fifth year gets a long tick and its full year label, centered under the tick
            // with the baseline 10dp plus the text height below the tick's end.
            if (i % 5 == 0) {
                lineHeight = dpToPx(22f)
                val startX = (i - minValue) * space + currentOffset + totalOffset
                if (startX >= 0 && startX < width) {
                    val rect = Rect()
                    textPaint.getTextBounds(i.toString(), 0, i.toString().length, rect)
                    canvas.drawText(
                        i.toString(),
                        startX - rect.width() / 2f,
                        (start + lineHeight).toFloat() + rect.height() + dpToPx(10f),
                        textPaint
                    )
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
        // The marker is drawn last so it sits on top of the ticks.
        canvas.drawLine(
            width / 2 - dpToPx(2f),
            paddingVertical,
            width / 2 - dpToPx(2f),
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
        // Modes other than EXACTLY fall back to the screen width and a 60dp height.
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
        // Invoked on every touch event, whatever the action.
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
                // The distance from the down point replaces, rather than adds to, the previous
                // drag offset.
                currentOffset = event.x - downX
                invalidate()
                val currentValue = getCurrentValue()
                // Years dragged past either end are not reported until release.
                if (currentValue in minValue..maxValue) {
                    onValueCHanged?.invoke(currentValue)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                totalOffset += currentOffset
                currentOffset = 0f
                //校准偏移量
                val maxOffset = width / 2F
                // minOffset puts the current year under the marker, and maxOffset puts 1960 there.
                val minOffset = width / 2F - (maxValue - minValue) * space
                if (totalOffset > maxOffset) {
                    totalOffset = maxOffset
                } else if (totalOffset < minOffset) {
                    totalOffset = minOffset
                }
                //精确定位到刻度上，总偏移量可以被每刻度间距整除
                if (totalOffset % space != 0f) {
                    // This truncates toward zero because the float remainder keeps the sign of
                    // totalOffset; with space 20, -385 becomes -380.
                    totalOffset -= totalOffset % space
                }
                invalidate()
                // After clamping, the released position is reported without a range check.
                onValueCHanged?.invoke(getCurrentValue())
            }
        }
        return true
    }

    var onValueCHanged: ((value: Int) -> Unit)? = null

    fun getCurrentValue(): Int {
        val middleX = width / 2 - totalOffset - currentOffset
        // With width 440 (space 20) and totalOffset -380, middleX is 600, so the result is 600 /
        // 20 + 1960 = 1990; toInt drops any fraction.
        return ((middleX / space) + minValue).toInt()
    }

    fun setCurrentValue(value: Int) {
        // This is the inverse of getCurrentValue: 1990 with width 440 gives 220 - 30 * 20 = -380.
        // The drag offset is not reset.
        totalOffset = width / 2 - (value - minValue) * space
        invalidate()
    }

    var parentScrollView: NestedScrollView? = null

    var onTouch: ((() -> Unit)?) = null
}
