/*
 * Title bar that fills its subtitle, button icon, button tint and the visibility of the button and
 * divider from the TitleBarView styleable. Its button calls onBackPressed on the hosting activity,
 * which is found by unwrapping the view's context at click time. The bar keeps a fixed height
 * unless the parent demands an exact one.
 */
package com.evnotra.ivfassist.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.ItemHeaderBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.R

class TitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Bar height in dp, converted to pixels in onMeasure.
     */
    val FIX_HEIGHT = 44

    val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Values are read by their index in the TitleBarView styleable array, and the array is
        // recycled once every value has been read.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TitleBarView, defStyleAttr, 0
        )
        binding.subtitle.text = a.getString(4)
        val d = a.getDrawable(0)
        if (d != null) binding.button.setImageDrawable(d)
        // The button and the divider are shown when their attributes are absent, since both
        // default to true.
        binding.button.visibility =
            if (a.getBoolean(2, true)) View.VISIBLE
            else View.GONE
        // Int.MIN_VALUE marks "no tint color set"
        val tint = a.getColor(1, Int.MIN_VALUE)
        if (tint != Int.MIN_VALUE) binding.button.imageTintList = ColorStateList.valueOf(tint)
        binding.divider.visibility =
            if (a.getBoolean(3, true)) View.VISIBLE
            else View.GONE
        a.recycle()

        // Does nothing when no activity is found in the context chain.
        binding.button.setOnClickListener {
            val activity = getActivityFromContext()
            activity?.onBackPressed()
        }
    }

    /**
     * Follows baseContext links so that a view built with a wrapped context still reaches its
     * activity. A context that is neither an Activity nor a ContextWrapper ends the search with
     * null.
     */
    private fun getActivityFromContext(): Activity? {
        var context: Context = context
        while (true) {
            when (context) {
                is Activity -> return context
                is ContextWrapper -> {
                    context = context.baseContext
                }
                else -> return null
            }
        }
    }

    // Uses the fixed height (in dp) plus padding unless the parent requests an exact height
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: if dpToPx gives 132 px for 44 dp and the top and bottom padding are 8 px each,
        // a wrap_content or at-most spec becomes an exact 148 px.
        super.onMeasure(widthMeasureSpec,
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
                MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(context, FIX_HEIGHT) + paddingTop + paddingBottom,
                    MeasureSpec.EXACTLY) else heightMeasureSpec)
    }

    /**
     * Replaces the subtitle text that init read from the styleable attributes.
     */
    fun setTitle(strTitle: CharSequence) {
        binding.subtitle.text = strTitle
    }
}
