/*
 * A date switcher with left and right buttons and a warning icon, inflated into itself. Button
 * taps reach onButtonClick as true for left and false for right, and a warning tap passes the icon
 * view. setData shows the date plus a colored period line. It chooses the slide direction by
 * comparing the new timestamp with the one kept from the previous call.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.extension.dpToPxInt
import measure.MeasureUtils
import app.util.DateUtil
import app.binding.SwitcherBinding

class HcgDateSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    val binding: SwitcherBinding =
        SwitcherBinding.inflate(LayoutInflater.from(context), this)
    var onButtonClick: ((Boolean) -> Unit)? = null
    var onWarningClick: ((View) -> Unit)? = null
    /**
     * Holds the timestamp from the previous setData. It starts at 0, so the first positive
     * timestamp slides right to left.
     */
    private var currentTimestamp = 0L

    // 切换动画资源：进入、退出
    private val leftToRightAnim = listOf(R.anim.hcg_date_left_in, R.anim.hcg_date_right_out)
    private val rightToLeftAnim = listOf(R.anim.hcg_date_right_in, R.anim.hcg_date_left_out)

    init {
        binding.run {
            ibLeft.setOnClickListener {
                onButtonClick?.invoke(true)
            }
            ibRight.setOnClickListener {
                onButtonClick?.invoke(false)
            }
            ivWarning.setOnClickListener {
                onWarningClick?.invoke(it)
            }
        }
    }

    private fun getSpan(timestamp: Long, periodInfoTxt: String): CharSequence {
        val dateTime = DateUtil.timestamp2DateTime(timestamp, true)
        val sb = SpannableStringBuilder().apply {
            // The date goes on the first line and the period text on the second; only the period
            // text gets the color span.
            append(dateTime.format("YYYY/MM/DD") + "\n")
            val colorSpan = ForegroundColorSpan(Color.parseColor("#5E7EFF"))
            append(periodInfoTxt, colorSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sb
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each incoming spec goes through MeasureUtils.resolveSpec with a fixed size of 240dp by
        // 50dp.
        super.onMeasure(
            MeasureUtils.resolveSpec(widthMeasureSpec, 240.dpToPxInt()),
            MeasureUtils.resolveSpec(heightMeasureSpec, 50.dpToPxInt())
        )
    }

    fun setData(uiState: HcgDateSwitchUiState, isExportMode: Boolean = false) {
        binding.run {
            // isInvisible keeps each arrow's layout space, while the warning icon goes GONE when
            // it is hidden.
            ibLeft.isInvisible = !uiState.showLeft
            ibRight.isInvisible = !uiState.showRight
            ivWarning.isVisible = uiState.showWarning

            // Moving to an earlier date uses leftToRightAnim: a current value of 2000 and a new
            // one of 1000 picks it. An equal or later date picks rightToLeftAnim.
            val anim = if (currentTimestamp > uiState.timestamp) leftToRightAnim else rightToLeftAnim
            switcher.setInAnimation(switcher.context, anim[0])
            switcher.setOutAnimation(switcher.context, anim[1])

            // setCurrentText replaces the shown text without animating, while setText slides in
            // the new text using the animations set above.
            if (isExportMode) {
                switcher.setCurrentText(getSpan(uiState.timestamp, uiState.periodInfoTxt))
            } else {
                switcher.setText(getSpan(uiState.timestamp, uiState.periodInfoTxt))
            }

            // Updated last so that the comparison above uses the previous date.
            currentTimestamp = uiState.timestamp
        }
    }
}
