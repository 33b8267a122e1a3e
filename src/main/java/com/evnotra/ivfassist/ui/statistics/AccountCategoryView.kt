/*
 * Shows a check box as a fixed-size tab whose text is a large percentage, a smaller "%" sign and,
 * on a second line, a label. Three styled versions of that text, for normal, checked and disabled
 * looks, are rebuilt whenever label, percent or percentColor changes, and the current state picks
 * one. State changes reach the text through refreshDrawableState, and disabling the tab also
 * unchecks it. Initial values come from the AccountCategoryView XML attributes.
 */
package com.evnotra.ivfassist.ui.statistics

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckBox
import app.util.StringUtils
import com.evnotra.ivfassist.R

/**
 * 让Checkbox显示成Tab的样式
 */
class AccountCategoryView : AppCompatCheckBox {

    private val DEFAULT_COLOR = Color.parseColor("#333333")
    private val DEFAULT_DISABLE_COLOR = Color.parseColor("#999999")
    private val DEFAULT_CHECK_COLOR = Color.WHITE
    /**
     * Fixed tab size in dp, applied in onMeasure.
     */
    private val DEFAULT_HEIGHT_DP = 64
    private val DEFAULT_WIDTH_DP = 66

    var label: String = ""
        set(value) {
            if (field == value) return

            field = value
            updateText()
            refreshText()
        }
    /**
     * Shown as the number before the "%" sign, such as "25" or "<1".
     */
    var percent: String = "0"
        set(value) {
            if (field == value) return

            field = value
            updateText()
            refreshText()
        }

    /**
     * Colours only the percentage in the normal look; the checked and disabled looks ignore it.
     */
    var percentColor: Int = DEFAULT_COLOR
        set(value) {
            if (field == value) return

            field = value
            updateText()
            refreshText()
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    /**
     * Sizes are in dp because the spans are built with dip set to true: 26 for the number, 14 for
     * "%" and the label.
     */
    private fun getDisplaySpan(percentTextColor: Int, labelTextColor: Int): CharSequence {
        return SpannableStringBuilder().apply {
            append(
                StringUtils.applySpans(
                    percent,
                    AbsoluteSizeSpan(26, true),
                    ForegroundColorSpan(percentTextColor)
                )
            )
            append(
                StringUtils.applySpans(
                    "%",
                    AbsoluteSizeSpan(14, true),
                    ForegroundColorSpan(percentTextColor)
                )
            )
            append('\n')
            append(
                StringUtils.applySpans(
                    label,
                    AbsoluteSizeSpan(14, true),
                    ForegroundColorSpan(labelTextColor)
                )
            )
        }
    }

    /**
     * Filled together by updateText; refreshDrawableState checks normalCharSequence before use,
     * since calls can arrive before updateText has first run.
     */
    private lateinit var normalCharSequence: CharSequence
    private lateinit var checkedCharSequence: CharSequence
    private lateinit var disabledCharSequence: CharSequence

    private fun init(context: Context, attrs: AttributeSet?) {
        // When an attribute is not set, the elvis operators and the default colour supply the
        // value.
        context.obtainStyledAttributes(
            attrs, R.styleable.AccountCategoryView

        ).apply {
            label = getString(R.styleable.AccountCategoryView_label_text) ?: ""
            percent = getString(R.styleable.AccountCategoryView_percent_text) ?: "0"
            percentColor = getColor(R.styleable.AccountCategoryView_percent_color, DEFAULT_COLOR)
            recycle()
        }
        // The setters above skip values equal to the defaults, so the texts are built here too.
        updateText()
        refreshText()
        gravity = Gravity.CENTER
        // Removing the button drawable hides the check mark so only the text shows.
        buttonDrawable = null
    }

    private fun refreshText() {
        // Disabled wins over checked, so a disabled tab always shows the grey text.
        val charSequence = when {
            !isEnabled -> disabledCharSequence //不可用状态
            isChecked -> checkedCharSequence //选中状态
            else -> normalCharSequence //普通展示状态
        }
        text = charSequence
    }

    private fun updateText() {
        checkedCharSequence = getDisplaySpan(DEFAULT_CHECK_COLOR, DEFAULT_CHECK_COLOR)
        normalCharSequence = getDisplaySpan(percentColor, DEFAULT_COLOR)
        disabledCharSequence = getDisplaySpan(DEFAULT_DISABLE_COLOR, DEFAULT_DISABLE_COLOR)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both specs from the parent are ignored; at a density of 2.0 the tab is measured as
        // exactly 132 by 128 px.
        val w = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_WIDTH_DP.toFloat(), resources!!.displayMetrics
        ).toInt()
        val h = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_HEIGHT_DP.toFloat(), resources!!.displayMetrics
        ).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()
        // Checked and enabled changes end here, so the text follows the state.
        if (::normalCharSequence.isInitialized) refreshText()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled tab cannot stay checked; unchecking refreshes the drawable state and with it
        // the text.
        if (!enabled) isChecked = false
    }
}
