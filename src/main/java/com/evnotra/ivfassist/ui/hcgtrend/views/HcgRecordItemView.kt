/*
 * One measured item row: a value with its unit, a level badge whose background follows the level
 * code, a normal range text and a range indicator. setData fills these from ItemViewUiState. It
 * also wires the badge to toggle either the range text or the indicator, chosen by
 * isShowNormalRangeTxt.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evnotra.ivfassist.R
import app.util.DensityUtil
import app.util.StringUtils
import app.binding.RangeIndicatorBinding

class HcgRecordItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    val binding: RangeIndicatorBinding =
        RangeIndicatorBinding.inflate(LayoutInflater.from(context), this)

    init {
        //设置组件的padding
        val right = DensityUtil.dip2px(context, 34f)
        val left = DensityUtil.dip2px(context, 26f)
        // Set in code after inflation, so any padding from XML is overridden.
        setPadding(left, 0, right, 0)

        val arr = context.obtainStyledAttributes(attrs, R.styleable.HcgRecordItemView)
        binding.vBottomLine.isInvisible = !arr.getBoolean(0, true)
        binding.labelSix.text = arr.getString(2)
        binding.labelFive.text = arr.getString(1)
        arr.recycle()
    }

    private fun needExpandDes(level: Int): Boolean {
        // These are exactly the codes with a low, high or insufficient background in
        // getTextResultBg. The indicator therefore starts shown for those and hidden for 0, 1, 6
        // and any unknown code.
        return listOf(2, 7, 8, 9, 12, 13, 15, 3, 4, 5, 10, 11, 14).contains(level)
    }

    fun setData(data: ItemViewUiState) {
        val value = data.itemValue
        // Zero or negative means not recorded: an itemValue of 0f shows the placeholder text and
        // hides the unit.
        val noData = value <= 0f
        binding.labelThree.text = if (noData) "未记录" else StringUtils.formatTwoDecimals(value.toDouble())
        binding.tvItemUnit.text = data.unit

        // 显示不显示数值单位
        binding.tvItemUnit.isGone = noData

        // 显示不显示等级按钮
        binding.tvItemLevel.isVisible = data.showLevelBtn
        binding.tvItemLevel.text = data.levelResult
        binding.tvItemLevel.setTextColor(if (data.level == 0) Color.parseColor("#B6B6B6") else Color.WHITE)

        val res = getTextResultBg(data.level)
        binding.tvItemLevel.setBackgroundResource(res)

        // 普通参考范围
        binding.tvNormalRange.text = data.normalRangeTxt
        // Hidden on every bind; only a badge tap reveals it.
        binding.tvNormalRange.isGone = true // 默认不显示文字参考

        // With null barDatas, the indicator keeps its previous data and visibility.
        data.barDatas?.let {
            binding.rangIndicator.setDataList(ArrayList(it))
            // 显示不显示柱状图：level 2, 7, 8, 9, 12, 13, 15, 3, 4, 5, 10, 11, 14
            binding.rangIndicator.isVisible = needExpandDes(data.level)
        }

        // listener
        binding.tvItemLevel.setOnClickListener {
            //  当showNormalRangeTxt为true 切换文字描述， 否则切换柱状图
            if (data.isShowNormalRangeTxt) {
                // This toggles: isGone takes the current isVisible, so a shown view hides and a
                // hidden one shows.
                binding.tvNormalRange.isGone = binding.tvNormalRange.isVisible
            } else {
                binding.rangIndicator.isGone = binding.rangIndicator.isVisible
            }
        }
    }

    private fun getTextResultBg(level: Int): Int {
        return when (level) {
            // For example, level 1 gets the normal background, 7 the insufficient one, and 0 or 16
            // the none background.
            1, 6 -> R.drawable.records_hcg_level_normal
            2, 8, 9, 12, 13, 15 -> R.drawable.records_hcg_level_low
            3, 4, 5, 10, 11, 14 -> R.drawable.records_hcg_level_high
            7 -> R.drawable.records_hcg_level_insufficient
            else -> R.drawable.records_hcg_level_none
        }
    }
}
