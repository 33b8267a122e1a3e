/*
 * Adds a new cost, or edits the one passed through start as a serializable extra. When editing,
 * the form is filled in and the delete button is shown. Saving checks the amount, the date and the
 * note in that order, writes them into the edited Cost or a new one, stores it and closes.
 * Deleting first asks for confirmation, then removes the cost and closes.
 */
package com.evnotra.ivfassist.ui.statistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.DatePickerFormBinding
import app.util.DateUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.db.sync.Cost
import com.evnotra.ivfassist.db.utils.DbUtils
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.DecimalDigitsKeyListener
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import hirondelle.date4j.DateTime
import java.text.DecimalFormat

class RecordCostNewActivity : ViewBindingToolBarActivity<DatePickerFormBinding>() {
	companion object Launcher {
		fun start(context: Context, cost: Cost? = null) {
			Intent(context, RecordCostNewActivity::class.java).apply {
				// Starting from a non-Activity context requires a new task.
				if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				putExtra("COST_KEY", cost)
			}.let { context.startActivity(it) }
		}
	}

	/**
	 * 需要编辑的费用记录
	 */
	private val editedCost by lazy { intent.getSerializableExtra("COST_KEY") as Cost? }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTopBarTitle("记一笔")
		binding.firstEditText.filters = arrayOf(DecimalDigitsKeyListener())
		editedCost?.let { fillForm(it) }
		binding.btnDel.setOnClickListener { onDeleteClick() }
		binding.secondButton.setOnClickListener { onSaveClick() }
	}

	/**
	 * 用已存在的费用信息填写表单
	 */
	private fun fillForm(cost: Cost) {
		// The pattern keeps at most two decimals and drops trailing zeros, so 30.0 shows as "30"
		// and 12.5 as "12.5".
		val format = DecimalFormat("###.##")
		binding.run {
			firstEditText.setText(format.format(cost.amountReal).toString())
			radioGroup.check(
				when (cost.category) {
					1 -> R.id.radio_checkCost
					2 -> R.id.radio_drugCost
					3 -> R.id.radio_midCycleCost
					else -> R.id.radio_otherCost
				}
			)
			dpDatePicker.setCalendar(DateUtil.toCalendar(DateUtil.toDateTime(cost.dateline.toLong()))!!)
			secondEditText.setText(cost.type_name)
			// 显示删除按钮
			btnDel.visibility = View.VISIBLE
		}
	}

	// 点击删除
	private fun onDeleteClick() {
		confirmDelete(editedCost)
	}

	private fun confirmDelete(cost: Cost?) {
		// When adding a cost there is nothing to delete.
		cost ?: return
		val fragment = CommonDialogFragment().apply {
			setTitle("")
			setMessage("确定删除这个消费项目吗?")
			setOnButtonClickListener { _, isCancel ->
				if (!isCancel) {
					DbUtils.getInstance().deleteCost(cost)
					this@RecordCostNewActivity.finish()
				}
			}
		}
		Tools.showDialogWithManager(supportFragmentManager, fragment, "delConfirm")
	}

	// 点击保存
	private fun onSaveClick() {
		// New costs get type 0, and edits change the object taken from the intent.
		val cost = editedCost ?: Cost().apply { this.type = 0 }
		saveCost(cost)
	}

	private fun saveCost(cost: Cost) {
		// 花费
		val amount = binding.firstEditText.text.toString().trim().let {
			// An empty field becomes -1, so it shows the "fill in the amount" message rather than
			// the zero message.
			if (it.isEmpty()) -1f else it.toFloat()
		}
		when {
			amount < 0 -> {
				ToastUtils.postShort("请先填写项目花费")
				return
			}
			amount == 0f -> {
				ToastUtils.postShort("您的花费不能为0哦")
				return
			}
			// 99999.99 is accepted, while 100000 is rejected.
			amount >= 100_000f -> {
				ToastUtils.postShort("您的花费不能超过或等于100000元哦")
				return
			}
			else ->
				cost.amountReal = amount
		}

		// 类型
		cost.category = when (binding.radioGroup.checkedRadioButtonId) {
			R.id.radio_checkCost -> 1
			R.id.radio_drugCost -> 2
			R.id.radio_midCycleCost -> 3
			R.id.radio_otherCost -> 0
			else -> 0
		}


		// 日期
		val date = binding.dpDatePicker.let { DateTime.forDateOnly(it.year, it.month + 1, it.day) }.apply {
			// Any day after now is rejected. The amount and category already written stay on the
			// object, but nothing is stored.
			if (gt(DateUtil.now())) {
				ToastUtils.postShort("不能填写未来的时间!")
				return
			}
		}
		cost.dateline = DateUtil.toTimestamp(date)

		// 备注: 长度限制为12
		val note = binding.secondEditText.text.toString().trim().let {
			// The limit counts String length. With an empty note, the label of the chosen category
			// is used instead.
			if (it.length > 12) {
				ToastUtils.postShort("备注不能超过12个字符")
				return
			} else {
				it.ifEmpty {
					when (cost.category) {
						1 -> "检查"
						2 -> "用药"
						3 -> "胚胎"
						0 -> "其他"
						else -> "其他"
					}
				}
			}
		}
		cost.type_name = note

		UmengHelper.trackDataPost("试管账单")
		DbUtils.modify(cost) // 入库
		ToastUtils.postShort("保存成功")
		finish()
	}
}
