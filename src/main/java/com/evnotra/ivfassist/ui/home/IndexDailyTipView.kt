/*
 * Shows a daily tip card with two rounded corners and a tinted background, cutting the tip text to
 * its visible lines and adding an ellipsis. setData makes a tap anywhere on the card open
 * IvfTipFragment for the tip and fills in the text. A tap on the tag view goes to
 * onGetPlanClickCallback instead.
 */
package com.evnotra.ivfassist.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.ivfassist.ui.ivftip.IvfTipFragment
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout
import app.binding.ItemInfoBinding
import app.util.DensityUtil
import kotlin.math.min

/**
 * 首页试管小贴士
 */
class IndexDailyTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BZRoundConstraintLayout(context, attrs) {
    private val binding = ItemInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Called when the tag view is tapped; while null, the tap does nothing.
     */
    var onGetPlanClickCallback: (() -> Unit)? = null

    /**
     * Sets the full text, then after layout cuts it 8 characters before the end of the last shown
     * line when that line holds more than 8, and adds an ellipsis. Example: maxLines 2, lineCount
     * 4 and a second line spanning 20 to 40 give the first 32 characters plus the ellipsis.
     */
    @SuppressLint("SetTextI18n")
    private fun setContent(content: String) {
        binding.titleText.text = content
        binding.titleText.post {
            val maxLines = min(binding.titleText.lineCount, binding.titleText.maxLines)
            // Forces a layout when none exists yet, since getLineEnd needs one.
            if (binding.titleText.layout == null) {
                binding.titleText.onPreDraw()
            }
            val lineEnd = binding.titleText.layout.getLineEnd(maxOf(maxLines - 1, 0))
            val lineStart = binding.titleText.layout.getLineStart(maxOf(maxLines - 1, 0))
            val cutEnd = if (lineEnd - 8 > lineStart) lineEnd - 8 else lineEnd
            binding.titleText.text = content.subSequence(0, cutEnd).toString() + "..."
        }
    }

    init {
        setPadding(
            DensityUtil.dpToPx(context, 17f),
            DensityUtil.dpToPx(context, 13f),
            DensityUtil.dpToPx(context, 17f),
            DensityUtil.dpToPx(context, 18f)
        )
        // Rounds two corners by 20 dp and leaves the other two square.
        setCornerRadius(DensityUtil.dpToPx(context, 20f).toFloat(), DensityUtil.dpToPx(context, 20f).toFloat(), 0f, 0f)
        setBackgroundColor(Color.parseColor("#ECF2FB"))
        binding.tagView.setOnClick {
            onGetPlanClickCallback?.invoke()
        }
    }

    fun setData(tip: IvfTipBean) {
        setOnClick { IvfTipFragment.start(context, tip) }
        setContent(tip.content)
    }
}
