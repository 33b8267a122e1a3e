/*
 * A labelled numeric input with a unit picker. XML attributes set the labels and the bottom line
 * once at creation, setData fills the value and unit, and value and unit read back the current
 * text. Taps on the unit text, its hint or the triangle icon all go to one shared callback.
 */
package com.evnotra.ivfassist.ui.hcgtrend.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.evnotra.ivfassist.R
import app.util.StringUtils
import app.binding.EditTextItemBinding

class HcgRecordItemInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: EditTextItemBinding =
        EditTextItemBinding.inflate(LayoutInflater.from(context), this)

    val unit: String
        get() = binding.tvItemUnit.text.toString()

    val value: String
        get() = binding.editText.text.toString()

    init {
        // 获取属性集合
        val arr = context.obtainStyledAttributes(attrs, R.styleable.HcgRecordItemInputView)
        // The indices are positions in the R.styleable.HcgRecordItemInputView array. Index 0
        // defaults to true, so the bottom line shows unless the attribute turns it off.
        binding.vBottomLine.isInvisible = !arr.getBoolean(0, true)
        binding.labelFour.text = arr.getString(2)
        binding.labelThree.text = arr.getString(1)
        arr.recycle()
    }

    fun setData(value: Int?, unit: String?) {
        setValue(value)
        setUnit(unit)
    }

    fun setUnit(unit: String?) {
        binding.tvItemUnit.run {
            text = unit
            isInvisible = unit.isNullOrEmpty()
            // visibility here belongs to tvItemUnit and was just set, so exactly one of unit and
            // hint is visible; a null or empty unit shows the hint.
            binding.tvItemUnitHint.isInvisible = visibility != View.INVISIBLE
        }

    }

    fun setValue(newValue: Int?) {
        binding.editText.setText(
            if (newValue != null && newValue > 0) {
                StringUtils.formatHundredths(newValue)
            } else {
                ""
            }
        )
    }

    /**
     * @param toDown Boolean true=向下旋转，false=向上旋转
     */
    fun rotationTriangle(toDown: Boolean) {
        // Rotates to an absolute angle, so repeated calls with the same flag leave the icon still.
        binding.imageView.animate().rotation(if (toDown) 270f else 90f)
    }

    fun setOnUnitClickCallback(callback: OnClickListener?) {
        binding.tvItemUnit.setOnClickListener(callback)
        binding.tvItemUnitHint.setOnClickListener(callback)
        binding.imageView.setOnClickListener(callback)
    }

    fun setFilters(filters: Array<InputFilter>) {
        // Replaces the whole filter array, including any filters set in XML.
        binding.editText.filters = filters
    }
}
