/*
 * Draws a horizontal row of rounded-rectangle page indicators, giving the selected one its own
 * color and width. Colors, sizes, the starting selection and the count come from XML attributes in
 * init, which rejects a non-positive count or a selection outside it. setIndicatorCount changes
 * the count and re-measures, and also decides whether the row is capped at showIndicatorNumber
 * slots. setSelectedPosition only redraws. When the row is capped, onDraw maps the real selection
 * onto a visible slot so the selected slot stays centered while it can.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.extension.dpToPx

@SuppressLint("CustomViewStyleable")
class PagerIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * A single Paint is shared by every indicator; onDraw sets its color before each rectangle.
     */
    private val circlePaint: Paint = getPaint()


    private var normalIndicatorColor = 0

    private var selectedIndicatorColor = 0

    private var selectedIndicatorWidth = 0f
    private var normalIndicatorWidth = 0f

    private var indicatorHeight = 0f
    private var indicatorSpacing = 0f

    private var indicatorRadius = 0f

    private var selectedPosition = 0


    /**
     * Odd, so a capped row has one middle slot (index 4) for a centered selection.
     */
    private var showIndicatorNumber = 9
    private var indicatorNumber = 0

    // 记录是否超过最大显示个数
    private var isExceedMaxIndicatorNumber = false

    private fun getPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        return paint
    }


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView)
        selectedIndicatorColor =
            typedArray.getColor(R.styleable.PagerIndicatorView_selected_indicator_color,
                Color.parseColor("#4A8BF6"))
        normalIndicatorColor =
            typedArray.getColor(R.styleable.PagerIndicatorView_normal_indicator_color,
                Color.WHITE)
        selectedIndicatorWidth =
            typedArray.getDimension(R.styleable.PagerIndicatorView_selected_indicator_width,
                dpToPx(8f))
        normalIndicatorWidth =
            typedArray.getDimension(R.styleable.PagerIndicatorView_normal_indicator_width,
                dpToPx(12f))
        indicatorSpacing =
            typedArray.getDimension(R.styleable.PagerIndicatorView_indicator_spacing,
                dpToPx(2f))
        indicatorHeight =
            typedArray.getDimension(R.styleable.PagerIndicatorView_indicator_height, dpToPx(4f))
        indicatorRadius =
            typedArray.getDimension(R.styleable.PagerIndicatorView_indicator_radius, dpToPx(4f))


        selectedPosition =
            typedArray.getInteger(R.styleable.PagerIndicatorView_selected_position, 0)

        indicatorNumber = typedArray.getInteger(R.styleable.PagerIndicatorView_indicators_size, 2)
        typedArray.recycle()

        // 指示器个数比索引要大，否则显示不出来
        if (selectedPosition >= indicatorNumber) {
            // For example, a selected_position of 2 with indicators_size of 2 throws here.
            throw IllegalArgumentException("selectedPosition can not ge indicatorNumber!")
        }
        // 显示的个数不能为0
        if (indicatorNumber <= 0) {
            throw IllegalArgumentException("indicatorNumber can not le 0!")
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 初始化开始的距离
        var startPaddingLeft = paddingLeft.toFloat()
        // Centers the bar vertically inside the padding: a measured height of 20px, no padding and
        // a 4px bar give a top of 8px.
        var startPaddingTop: Float =
            (measuredHeight + paddingTop - paddingBottom - indicatorHeight) / 2
        var currentIndicatorPosition = selectedPosition
        // 超过最大指示器个数时，选中项尽量显示在正中间，showIndicatorNumber 为奇数
        if (isExceedMaxIndicatorNumber) {
            // With 15 indicators and 9 slots, half is 4: selections 4 through 9 sit in slot 4,
            // selections 10 through 14 use slot 9 minus (15 minus the selection), giving slots 4
            // through 8, and selections 0 through 3 keep their own slot.
            if (selectedPosition >= showIndicatorNumber / 2 && selectedPosition <= indicatorNumber - 2 - showIndicatorNumber / 2) {
                currentIndicatorPosition = showIndicatorNumber / 2
            } else if (selectedPosition >= indicatorNumber - 1 - showIndicatorNumber / 2) {
                currentIndicatorPosition =
                    showIndicatorNumber - (indicatorNumber - selectedPosition)
            }
        }
        // 要绘制的指示器个数
        val shownCount = if (isExceedMaxIndicatorNumber) showIndicatorNumber else indicatorNumber

        for (i in 0 until shownCount) {
            // current indicator is selected, draw in selectedIndicatorColor, otherwise in normalIndicatorColor
            circlePaint.color = if (i == currentIndicatorPosition) {
                selectedIndicatorColor
            } else {
                normalIndicatorColor
            }

            // 选中的指示器更宽
            val indicatorWidth = when (i) {
                currentIndicatorPosition -> {
                    selectedIndicatorWidth
                }

                else -> {
                    normalIndicatorWidth
                }
            }

            // 左-上-右-下
            val rect = RectF(startPaddingLeft,
                startPaddingTop,
                startPaddingLeft + indicatorWidth,
                startPaddingTop + indicatorHeight)

            canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, circlePaint)
            // Moves right by the width just drawn plus the spacing, so the wider or narrower
            // selected slot shifts every later indicator.
            startPaddingLeft += indicatorWidth + indicatorSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measureWrappedWidth = 0.0f
        // measure content width
        measureWrappedWidth = if (isExceedMaxIndicatorNumber) {
            // Width is one selected width plus n-1 normal widths and n-1 spacings plus horizontal
            // padding; it ignores widthMeasureSpec. With the defaults and 2 indicators this is
            // 8+12+2 = 22dp plus padding.
            paddingLeft + paddingRight + selectedIndicatorWidth + normalIndicatorWidth * (showIndicatorNumber - 1) + (showIndicatorNumber - 1) * indicatorSpacing
        } else {
            paddingLeft + paddingRight + selectedIndicatorWidth + normalIndicatorWidth * (indicatorNumber - 1) + (indicatorNumber - 1) * indicatorSpacing
        }

        val finalWidth = measureWrappedWidth.toInt()
        var finalHeight = MeasureSpec.getSize(heightMeasureSpec)
        val wrappedHeightMode = MeasureSpec.EXACTLY
        // Only an EXACTLY height spec is honored; any other mode wraps to the bar height plus
        // vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != wrappedHeightMode) {
            val measureWrappedHeight =
                paddingTop + paddingBottom + indicatorHeight
            finalHeight = measureWrappedHeight.toInt()
        }
        setMeasuredDimension(finalWidth, finalHeight)
    }


    /**
     * Set the number of indicator.
     *
     * @param count The total indicator count
     */
    fun setIndicatorCount(count: Int) {
        indicatorNumber = count
        // The count is not checked against selectedPosition here, and requestLayout is needed
        // because the measured width depends on the count.
        isExceedMaxIndicatorNumber = count > showIndicatorNumber
        requestLayout()
    }

    /**
     * Set the target indicator index
     *
     * @param position The indicator index to bind
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A redraw is enough because the measured width always counts exactly one selected slot,
        // wherever it is.
        invalidate()
    }
}
