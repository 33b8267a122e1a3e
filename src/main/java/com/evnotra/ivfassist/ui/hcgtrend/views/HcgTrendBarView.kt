/*
 * One bar of the trend chart. It shows the result and date texts, picks the estimated bar drawable
 * for fake entries, and places the guideline from the state's percent.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

import com.evnotra.ivfassist.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.lib.utilandview.extension.dpToPxInt
import measure.MeasureUtils
import app.binding.GuidelineItemBinding

class HcgTrendBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    val binding: GuidelineItemBinding =
        GuidelineItemBinding.inflate(LayoutInflater.from(context), this)
    val miniBarPercent = 0.21097046f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureUtils.resolveSpec(widthMeasureSpec, 32.dpToPxInt()),
            heightMeasureSpec
        )
    }

    fun setData(uiState: BarUiState) {
        binding.run {
            subtitleText.text = uiState.result
            titleText.text = uiState.dateTxt
            divider.setBackgroundResource(if (uiState.isFake) R.drawable.records_hcg_bar_estimated else R.drawable.records_hcg_bar)
            // Percent is floored at miniBarPercent: 0.8 puts the guideline at 0.2, while 0.05 is
            // raised to about 0.211, which puts it near 0.789.
            val percent = uiState.percent.coerceAtLeast(miniBarPercent)
            guideline.setGuidelinePercent(1 - percent)
        }
    }
}
