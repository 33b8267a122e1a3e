/*
 * Draws a ring chart where each PieData entry becomes an arc whose sweep is proportional to its
 * share of the total, and lets a tap select one slice. setData turns the data into PieSlice
 * entries with start and sweep angles, and onDraw paints those arcs. A single tap goes through the
 * gesture detector to touchArea, which converts the touch point to a distance and an angle, finds
 * the slice under it, updates checkedCategory and reports the category through onTouchCategory.
 * The selected slice is redrawn thicker, and the center shows its amount and label, or
 * noneCheckedPieData when nothing is selected.
 */
package com.evnotra.ivfassist.ui.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.util.StringUtils.formatThousands as getNumKb
import com.evnotra.ivfassist.R
import kotlin.math.atan
import kotlin.math.sqrt

/**
 *    desc   :饼状图
 */
class AccountBookPieChart : View {

    /**
     * Category of the grey placeholder slice that setData adds when no slice has a nonzero sweep;
     * touchArea never selects it.
     */
    private val EMPTY_DATA_CATEGORY = Int.MIN_VALUE
    /**
     * Sentinel for checkedCategory meaning no slice is selected.
     */
    private val NONE_CHECKED_CATEGORY = -1213

    private val DEFAULT_SIZE = 400
    private val gestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Only a completed single tap selects, so drags and flings never change the selection.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                touchArea(e.x, e.y)
                return super.onSingleTapUp(e)
            }
        })
    }

    private val DEFAULT_RING_WIDTH = 10F
    private val DEFAULT_LABEL_COLOR = Color.parseColor("#999999")
    private val DEFAULT_LABEL_TEXT_SIZE = 14F
    private val DEFAULT_VALUE_COLOR = Color.parseColor("#333333")
    private val DEFAULT_VALUE_TEXT_SIZE = 30F
    private val DEFAULT_VALUE_SMALL_TEXT_SIZE = 12F
    private val DEFAULT_RING_WIDTH_RATIO = 2.6F
    private val DEFAULT_EMPTY_RING_COLOR = Color.parseColor("#F1F1F1")

    private var emptyRingColor = DEFAULT_EMPTY_RING_COLOR
    private var labelColor = DEFAULT_LABEL_COLOR
    private var labelTextSize = DEFAULT_LABEL_TEXT_SIZE
    private var valueColor = DEFAULT_VALUE_COLOR
    private var valueTextSize = DEFAULT_VALUE_TEXT_SIZE
    private var valueSmallTextSize = DEFAULT_VALUE_SMALL_TEXT_SIZE
    private var ringWidth = DEFAULT_RING_WIDTH
    private var ringCheckedWidthRatio = DEFAULT_RING_WIDTH_RATIO

    /**
     * Evaluated on first access and then kept, so it uses the ringWidth and ratio that init has
     * already set.
     */
    private val checkedRingWidth by lazy {
        ringWidth * ringCheckedWidthRatio
    }

    /**
     * Insets by half the thick stroke so the selected ring stays inside the padding, then squares
     * the rect so arcs are circular. For example, a 400x300 area gives diff 100, and insetting 50
     * on each side makes it 300x300. It is computed once, on first access, from the view size at
     * that time.
     */
    private val drawArcRectF by lazy {
        val sides = checkedRingWidth / 2

        val rect = RectF(
            paddingStart + sides,
            paddingTop + sides,
            width - paddingEnd - sides,
            height - paddingBottom - sides
        )
        val diff = rect.width() - rect.height()
        val inset = diff / 2F
        if (diff > 0) {
            rect.inset(inset, 0F)
        } else {
            // Here diff is zero or negative, so -inset is zero or positive and shrinks the height
            // to match the width.
            rect.inset(0F, -inset)
        }
        rect
    }
    private val piePaint by lazy {
        Paint().apply {
            strokeWidth = ringWidth
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
    }

    private val txtPaint by lazy {
        TextPaint().apply {
            color = valueColor
            textSize = valueTextSize
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Always holds at least one slice after setData, because an empty result is replaced by the
     * placeholder ring.
     */
    private val chartDrawDatas = mutableListOf<PieSlice>()

    /** 用户选中的圆环*/
    var checkedCategory: Int = NONE_CHECKED_CATEGORY
        set(value) {
            // Redraws only on a real change, so setting the same category again costs nothing.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var noneCheckedPieData: PieData? = null    //圆环不选中的详情
    var onTouchCategory: ((category: Int) -> Unit)? = null  //点击圆环事件

    /**
     * Divides the value by 100 and splits the formatted text at ".", so it needs a "." in that
     * text for amountParts[1]. The integer part is centered, "¥ " is right-aligned against its
     * left edge and the fraction is left-aligned against its right edge, which keeps all three on
     * one baseline.
     */
    private fun drawCenterTxt(canvas: Canvas, centerValue: PieData) {
        val amountParts =
                getNumKb(centerValue.value / 100.0).split(".")
        txtPaint.color = valueColor
        txtPaint.textSize = valueTextSize
        txtPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            amountParts[0],
            drawArcRectF.centerX(),
            drawArcRectF.centerY(),
            txtPaint
        )
        val textWidth = txtPaint.measureText(amountParts[0])

        txtPaint.textSize = valueSmallTextSize
        txtPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText("¥ ", drawArcRectF.centerX() - textWidth / 2, drawArcRectF.centerY(), txtPaint)

        txtPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(" .${amountParts[1]}", drawArcRectF.centerX() + textWidth / 2, drawArcRectF.centerY(), txtPaint)

        // Sets the label's baseline half a value height plus half a label height below the amount.
        txtPaint.color = labelColor
        txtPaint.textSize = labelTextSize
        txtPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(
                centerValue.label, drawArcRectF.centerX(),
            drawArcRectF.centerY() + valueTextSize / 2 + labelTextSize / 2, txtPaint
        )
    }

    //点相对中心点的角度（0~360度）
    private fun getTouchPointAngle(x: Float, y: Float, centerX: Float, centerY: Float): Double {
        val dx = x - centerX
        val dy = y - centerY
        val pointLineK = dy / dx
        val angle = atan(pointLineK)
        val degrees = Math.toDegrees(angle.toDouble())
        return when {
            y > centerY && x > centerX -> return degrees
            y > centerY && x < centerX -> return 180.0 + degrees
            y < centerY && x < centerX -> return 180.0 + degrees
            y < centerY && x > centerX -> return 360.0 + degrees
            else -> 0.0
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,
        defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AccountBookPieChart)
        ringWidth =
            typedArray.getDimension(R.styleable.AccountBookPieChart_ringWidth, DEFAULT_RING_WIDTH)
        setRingCheckedWidthRatio(
            typedArray.getFloat(
                R.styleable.AccountBookPieChart_ringCheckedWidthRatio,
                DEFAULT_RING_WIDTH_RATIO
            )
        )
        labelColor =
            typedArray.getColor(
                R.styleable.AccountBookPieChart_labelColor,
                DEFAULT_LABEL_COLOR
            )
        labelTextSize =
            typedArray.getDimension(
                R.styleable.AccountBookPieChart_labelTextSize,
                DEFAULT_LABEL_TEXT_SIZE
            )
        valueColor =
                typedArray.getColor(
                    R.styleable.AccountBookPieChart_valueColor,
                    DEFAULT_VALUE_COLOR
                )
        valueTextSize =
                typedArray.getDimension(
                    R.styleable.AccountBookPieChart_valueTextSize,
                    DEFAULT_VALUE_TEXT_SIZE
                )
        valueSmallTextSize = typedArray.getDimension(R.styleable.AccountBookPieChart_valueSmallTextSize, DEFAULT_VALUE_SMALL_TEXT_SIZE)
        typedArray.recycle()
        isClickable = true
        // Builds the placeholder ring so that something is drawn before the first data arrives.
        setData(null)
    }

    private fun setRingCheckedWidthRatio(value: Float) {
        // Keeps the selected ring at least as wide as the normal ring.
        ringCheckedWidthRatio = if (value < 1) {
            1F
        } else {
            value
        }
    }

    /**
     * 触碰圆环区域,checkedCategory更新/
     */
    private fun touchArea(tX: Float, tY: Float) {
        var category = NONE_CHECKED_CATEGORY
        //*判断 点击的圆环圈号  *
        val centerDistance = sqrt(
            (tX - drawArcRectF.centerX()) * (tX - drawArcRectF.centerX()) +
                (tY - drawArcRectF.centerY()) * (tY - drawArcRectF.centerY())
        )

        //判断距离在大圆环内，才寻找圆环类型
        if (-checkedRingWidth <= drawArcRectF.width() / 2 - centerDistance && drawArcRectF.width() / 2 - centerDistance <= checkedRingWidth) {
            val centerAngle =
                getTouchPointAngle(tX, tY, drawArcRectF.centerX(), drawArcRectF.centerY())
            // Looks for the slice whose range from startAngle to startAngle+sweepAngle holds the
            // angle. An angle exactly on a shared boundary matches two slices, so singleOrNull
            // yields none.
            chartDrawDatas.singleOrNull { centerAngle - it.startAngle in 0.0..it.sweepAngle.toDouble() }?.let {
                category = it.pieData.category
            }
        }

        checkedCategory = if (category == EMPTY_DATA_CATEGORY) {
            //空数据圆环不选中
            NONE_CHECKED_CATEGORY
        } else {
            category
        }
        // Fires on every tap, including taps that clear the selection by landing off the ring.
        onTouchCategory?.invoke(checkedCategory)
    }

    /**
     * 画饼状图
     **/
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every slice is drawn thin with butt caps so neighbouring arcs meet edge to edge.
        piePaint.strokeWidth = ringWidth
        piePaint.strokeCap = Paint.Cap.BUTT
        chartDrawDatas.forEach { slice: PieSlice ->
            piePaint.color = slice.pieData.ringColor
            canvas.drawArc(
                drawArcRectF,
                slice.startAngle,
                slice.sweepAngle,
                false,
                piePaint
            )
        }

        // The selected slice is painted again on top, wider and with round caps, so it stands out
        // of the ring.
        val checkedSlice = chartDrawDatas.singleOrNull { it.pieData.category == checkedCategory }
        checkedSlice?.let { slice ->
            piePaint.strokeWidth = checkedRingWidth
            piePaint.strokeCap = Paint.Cap.ROUND
            piePaint.color = slice.pieData.ringColor
            canvas.drawArc(
                drawArcRectF,
                slice.startAngle,
                slice.sweepAngle,
                false,
                piePaint
            )
        }

        (checkedSlice?.pieData ?: noneCheckedPieData)
            ?.let { centerValue ->
                drawCenterTxt(canvas, centerValue)
            }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no parent constraint the view takes DEFAULT_SIZE pixels on that axis.
        val w = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(DEFAULT_SIZE, MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }
        val h = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            MeasureSpec.makeMeasureSpec(DEFAULT_SIZE, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }
        super.onMeasure(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event so it can recognize taps, and super keeps the view's
        // normal click handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /**
     * @param data 以{@link PieData#category}分类
     */
    fun setData(data: List<PieData>?) {
        // Slices go into a local list first and replace the field's contents only once they are
        // complete.
        val chartDrawDatas = mutableListOf<PieSlice>()
        val allValue = data?.sumByDouble { it.value.toDouble() }?.toFloat() ?: 0F

        var startAngle = 0F
        data?.forEach { pieData ->
             val sweepAngle = if (allValue == 0F) 0F else pieData.value / allValue * 360
            if (sweepAngle == 0F) {
                return@forEach
            }
            chartDrawDatas.add(PieSlice(startAngle, sweepAngle, pieData))
            startAngle += sweepAngle
        }

        // When the data is null, empty, or sums to zero, a full grey ring is shown instead.
        if (chartDrawDatas.isEmpty()) {
            chartDrawDatas.add(
                PieSlice(
                    startAngle,
                    360F,
                    PieData(0F, emptyRingColor, EMPTY_DATA_CATEGORY, "")
                )
            )
        }

        this.chartDrawDatas.clear()
        this.chartDrawDatas.addAll(chartDrawDatas)

        // The lambda runs only when no single slice has the checked category. Duplicate categories
        // also count as no match, so the selection is cleared.
        this.chartDrawDatas.singleOrNull { it.pieData.category == checkedCategory } ?: {
            checkedCategory = NONE_CHECKED_CATEGORY
        }()

        invalidate()
    }

}
