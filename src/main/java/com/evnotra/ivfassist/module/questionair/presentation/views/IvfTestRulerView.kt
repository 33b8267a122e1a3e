/*
 * Shows a titled ruler for birth year, weight or height and forwards each reading as a string
 * through onResultChanged. Assigning type triggers TypeObserver, which calls initView to set the
 * title and unit, replace the ruler in rulerContainer and wire its callbacks. The starting value
 * is applied later through post. The initial TYPE_YEAR does not fire afterChange, so nothing is
 * built until type is assigned.
 */
package com.evnotra.ivfassist.module.questionair.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StatRowBinding
import org.joda.time.DateTime
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@SuppressLint("SetTextI18n")
class IvfTestRulerView : ConstraintLayout {

    private val binding: StatRowBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = StatRowBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Every assignment rebuilds the ruler, even with an unchanged value, because
     * ObservableProperty calls afterChange on each set.
     */
    var type by TypeObserver(TYPE_YEAR)

    private fun initView() {
        // A value outside the three constants matches no branch and leaves the current ruler and
        // texts as they were.
        when (type) {
            TYPE_YEAR -> {
                binding.tvTitle.text = "您的出生年份是？"
                binding.tvUnit.text = "年"
                // Clearing first keeps exactly one ruler in the container across repeated type
                // changes.
                binding.rulerContainer.removeAllViews()
                binding.rulerContainer.addView(YearRulerView(context).apply {
                    // Posting defers the start value until the queued message runs after the ruler
                    // is attached. The default is 33 years before the current year, for example
                    // 1991 in 2024.
                    post { setCurrentValue(DateTime.now().year - (33)) }
                    onValueCHanged = { value -> binding.tvValue.text = value.toString();onResultChanged?.invoke(value.toString()) }
                    // The first touch while the unit is hidden copies the current reading into
                    // tvValue and shows the unit; later touches change nothing here.
                    onTouch = {
                        if (binding.tvUnit.visibility != View.VISIBLE) {
                            binding.tvValue.text = getCurrentValue().toString()
                            binding.tvUnit.visibility = View.VISIBLE
                        }
                    }
                })
            }
            TYPE_WEIGHT -> {
                binding.tvTitle.text = "您的体重"
                binding.tvUnit.text = "kg"
                binding.rulerContainer.removeAllViews()
                binding.rulerContainer.addView(WeightRulerView(context).apply {
                    post { setCurrentValue(50.0) }
                    onValueCHanged = { value -> binding.tvValue.text = value.toString();onResultChanged?.invoke(value.toString()) }
                    onTouch = {
                        if (binding.tvUnit.visibility != View.VISIBLE) {
                            binding.tvValue.text = getCurrentValue().toString()
                            binding.tvUnit.visibility = View.VISIBLE
                        }
                    }
                })
            }
            TYPE_HEIGHT -> {
                binding.tvTitle.text = "您的身高"
                binding.tvUnit.text = "cm"
                binding.rulerContainer.removeAllViews()
                binding.rulerContainer.addView(HeightRulerView(context).apply {
                    post { currentValue = 160 }
                    onValueCHanged = { value -> binding.tvValue.text = value.toString();onResultChanged?.invoke(value.toString()) }
                    onTouch = {
                        if (binding.tvUnit.visibility != View.VISIBLE) {
                            binding.tvValue.text = currentValue.toString()
                            binding.tvUnit.visibility = View.VISIBLE
                        }
                    }
                })
            }
        }
    }

    var onResultChanged: ((String) -> Unit)? = null

    /**
     * Declared inner so that afterChange can call the outer view's initView.
     */
    private inner class TypeObserver(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            initView()
        }
    }

    companion object {
        const val TYPE_YEAR: Int = 0
        const val TYPE_WEIGHT: Int = 1
        const val TYPE_HEIGHT: Int = 2
    }
}
