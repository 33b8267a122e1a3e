/*
 * Shows a tip's text in a compact card with 6 dp rounded corners, a tinted background and no click
 * handling. setData only passes the content to setContent, which cuts the text to the visible
 * lines after layout and adds an ellipsis.
 */
package com.evnotra.ivfassist.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evnotra.ivfassist.entity.IvfTipBean
import com.evnotra.lib.utilandview.view.roundview.BZRoundConstraintLayout
import app.binding.ListRowBinding
import app.util.DensityUtil
import kotlin.math.min

/**
 * 首页试管小贴士V2
 */
class IndexDailyTipView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BZRoundConstraintLayout(context, attrs) {
    private val binding = ListRowBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * After layout, cuts the text 8 characters short of the last shown line's end when that line
     * holds more than 8, otherwise at its end, and adds the ellipsis in both cases. Example: one
     * shown line of 5 characters keeps all 5 and gains the ellipsis.
     */
    @SuppressLint("SetTextI18n")
    private fun setContent(content: String) {
        binding.titleText.text = content

        binding.titleText.post {
            // A lineCount above maxLines is clamped, so the cut lands on the last visible line.
            val maxLines = min(binding.titleText.lineCount, binding.titleText.maxLines)
            // The layout can still be null here, and onPreDraw builds it before the line offsets
            // are read.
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
            DensityUtil.dpToPx(context, 14f),
            DensityUtil.dpToPx(context, 7f),
            DensityUtil.dpToPx(context, 14f),
            DensityUtil.dpToPx(context, 7f)
        )
        setCornerRadius(DensityUtil.dpToPx(context, 6f).toFloat())
        setBackgroundColor(Color.parseColor("#F4F6FA"))
    }

    fun setData(tip: IvfTipBean) {
        setContent(tip.content)
    }
}
