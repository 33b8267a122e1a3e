/*
 * Shows a trend result in up to three views from the inflated binding: a rate text, a level badge
 * and advice text. setData hides each view whose text is null or empty, so one state object
 * decides visibility, text and badge colour together. The badge colour comes from the level code
 * alone.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.binding.TextRoundBinding
import util.MeasureSpecUtil

import com.evnotra.ivfassist.ui.examination.preview.helper.AnalyzeResult
import com.evnotra.lib.utilandview.extension.dpToPxInt

class HcgTrendResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding: TextRoundBinding = TextRoundBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Maps level codes to one of four colours; any code not listed, such as 0 or a negative value,
     * falls back to white.
     */
    private fun getBgColor(level: Int): Int {
        var color = "#FFFFFF"
        when (level) {
            1, 6, 16 -> color = "#5CD948"
            2, 8, 9, 12, 13, 15, 17 -> color = "#18AAF3"
            3, 4, 5, 10, 11, 14 -> color = "#FF7EA6"
            7 -> color = "#FFAC7A"
        }
        return Color.parseColor(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec goes through MeasureSpecUtil.limitHeight with 113dp in pixels; the width
        // spec is passed on unchanged.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpecUtil.limitHeight(heightMeasureSpec, 113.dpToPxInt())
        )
    }

    fun setData(uiState: HcgTrendResultUiState) {
        binding.tvHcgPercent.apply {
            isVisible = !uiState.rateStr.isNullOrEmpty()
            text = uiState.rateStr
        }

        // When the lookup gives the empty default, the badge is hidden, yet its background colour
        // is still set below.
        val levelText = AnalyzeResult.textForCodeOrDefault(uiState.level, "")
        binding.badge.apply {
            isVisible = levelText.isNotEmpty()
            text = levelText
            setBackgroundColor(getBgColor(uiState.level))
        }

        binding.tvHcgAdv.apply {
            isVisible = !uiState.adv.isNullOrEmpty()
            text = uiState.adv
        }

    }

}
