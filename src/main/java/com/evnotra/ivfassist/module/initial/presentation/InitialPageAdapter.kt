/*
 * Binds a three-step onboarding list where each Stage item's stageType picks a layout and
 * onBindHolder dispatches on the item's class to fill that layout. Each step shows an "n/3" label
 * and reports the user's choice only through a callback held on its stage item, so the adapter
 * keeps no state between binds. The birthday step shifts its picker labels so a prompt fills the
 * default slot, the problem step gathers checked boxes into a list, and the stage step maps
 * buttons to fixed values.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import app.binding.ButtonGridBinding
import app.binding.CheckBoxFilterBinding
import app.binding.PickerDialogBinding
import app.util.DateUtil
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.evnotra.lib.utilandview.extension.isNumeric
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.extension.spToPxInt
import com.evnotra.lib.utilandview.view.picker.NumberPicker
import ivf.stage.BirthdaySelectStage
import ivf.stage.InitialPageStage
import ivf.stage.ProblemSelectStage
import ivf.stage.Stage

class InitialPageAdapter(private val context: Context) : SimpleRecyclerAdapter<Stage>(context, null) {

    override fun getItemViewType(position: Int): Int {
        // stageType must agree with the item's class, because getItemResource picks the layout
        // from this value while onBindHolder picks the binding from the class, and a mismatch
        // hands a binding the wrong layout.
        return data[position].stageType
    }

    /**
     * 构建带斜杠的流程进度文本（如 "1/3"），并放大首字符。
     *
     * @param stage 当前步骤序号（从 1 开始）
     * @return 生成好的 SpannableStringBuilder
     */
    private fun buildStepLabel(stage: Int): SpannableStringBuilder {
        val name = SpannableStringBuilder("$stage/3")
        // The span covers only index 0, so in "2/3" just the "2" is enlarged; false means the size
        // is in pixels, which is why the sp value is converted first.
        name.setSpan(AbsoluteSizeSpan(24.spToPxInt(), false), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return name
    }

    /**
     * 出生年份选择步骤的绑定逻辑。
     * - 构建「下一步」按钮的点击回调
     * - 初始化 NumberPicker 的数值范围（以当前年份 -33 为默认值）
     * - 只有在选中值不等于默认值时才展示「下一步」按钮
     */
    private fun bindBirthday(holder: RecyclerViewHolder, itemData: BirthdaySelectStage) {
        PickerDialogBinding.bind(holder.itemView).apply {
            titleView.text = buildStepLabel(3)
            btnNext.setOnClick {
                // value minus minValue gives the index into displayedValues, because the labels
                // array starts at minValue.
                val index = picker.value - picker.minValue
                val value = picker.displayedValues[index]
                // The parsed label is sent, not picker.value, and the default slot holds the
                // non-numeric prompt, so tapping next there does nothing.
                if (value.isNumeric())
                    itemData.onBirthdaySelect.invoke(value.toInt())
            }
            picker.apply {
                minValue = 1959
                maxValue = DateUtil.getLocalTodayDate().year
                val default = maxValue - 33
                // value must be set before displayedValues is built, because the mapping below
                // compares each year against it.
                value = default
                displayedValues = (minValue..maxValue).map {
                    when {
                        // Labels below the default are shifted up by one so the prompt can take a
                        // slot: with default D, slot D-1 shows D, slot D shows the prompt and slot
                        // D+1 shows D+1, so the lowest year is never offered.
                        it < value -> "${(it + 1)}"
                        it == value -> "请滚动选择"
                        else -> "$it"
                    }
                }.toTypedArray()
                wrapSelectorWheel = false
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener { picker, oldVal, newVal ->
                    btnNext.visibility = if (newVal != default) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * 问题标签选择步骤的绑定逻辑。
     * - 维护选中的问题 ID 列表
     * - 为 Flow 中的所有 CheckBox 设置监听器、增删列表
     * - 根据是否选中结果控制「下一步」按钮可见性
     */
    private fun bindProblem(holder: RecyclerViewHolder, itemData: ProblemSelectStage) {
        // A new list is made on each bind and lives only in the closures below.
        val selectedProblem = ArrayList<Int>()
        CheckBoxFilterBinding.bind(holder.itemView).apply {
            textView1.text = buildStepLabel(2)
            btnNext.setOnClick {
                // toList passes a copy in the order the boxes were checked.
                itemData.onProblemSelect.invoke(selectedProblem.toList())
            }
            val onCheckedChangeListener =
                CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    val index = when (buttonView.id) {
                        // The callback gets these indices, not view IDs; checkBox4 has no entry,
                        // so checkBox5 through checkBox10 map to 3 through 8, and any other ID is
                        // ignored.
                        R.id.checkBox1 -> 0
                        R.id.checkBox2 -> 1
                        R.id.checkBox3 -> 2
                        R.id.checkBox5 -> 3
                        R.id.checkBox6 -> 4
                        R.id.checkBox7 -> 5
                        R.id.checkBox8 -> 6
                        R.id.checkBox9 -> 7
                        R.id.checkBox10 -> 8
                        else -> null
                    }
                    index?.let {
                        if (isChecked) selectedProblem.add(it)
                        else selectedProblem.remove(it)
                        btnNext.visibility =
                            if (selectedProblem.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            flowProblem.referencedIds.forEach {
                // findViewById returning null skips that ID instead of failing.
                root.findViewById<CheckBox>(it)?.setOnCheckedChangeListener(
                    onCheckedChangeListener
                )
            }
        }

    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        when (val itemData = data[position]) {
            is InitialPageStage -> bindStage(holder, itemData)
            is ProblemSelectStage -> bindProblem(holder, itemData)
            is BirthdaySelectStage -> bindBirthday(holder, itemData)
        }
    }

    /**
     * 流程的第一步「选择当前阶段」绑定逻辑。
     * - 绑定进度文本
     * - 设置每个按钮的点击回调，调用 onStageSelect 传入对应的阶段值
     */
    private fun bindStage(holder: RecyclerViewHolder, itemData: InitialPageStage) {
        ButtonGridBinding.bind(holder.itemView).apply {
            nameView.text = buildStepLabel(1)
            // The reported values are fixed per button and do not follow the button numbers, for
            // example button7 sends 6 and button4 sends 4.
            button9.setOnClick { itemData.onStageSelect.invoke(0) }
            button5.setOnClick { itemData.onStageSelect.invoke(1) }
            button6.setOnClick { itemData.onStageSelect.invoke(2) }
            button10.setOnClick { itemData.onStageSelect.invoke(3) }
            button7.setOnClick { itemData.onStageSelect.invoke(6) }
            button4.setOnClick { itemData.onStageSelect.invoke(4) }
            button8.setOnClick { itemData.onStageSelect.invoke(5) }
        }
    }


    override fun getItemResource(viewType: Int): Int {
        return when (viewType) {
            // These numbers must match the stageType values the stage items carry.
            1 -> R.layout.initial_select_problem_layout
            2 -> R.layout.initial_select_birthday_layout
            else -> R.layout.initial_select_stage_layout
        }
    }
}
