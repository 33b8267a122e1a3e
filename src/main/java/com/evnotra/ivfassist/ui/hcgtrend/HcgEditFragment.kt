/*
 * Edits or creates an HCG lab record. A Tocolysis passed through the host activity's intent fills
 * the HCG, progesterone and E2 inputs, the remarks and a cost looked up by the record's id_date; a
 * null record means a new entry, and the delete button stays hidden. The date pickers and unit
 * popups write into the view model, whose LiveData drives the date labels. Saving and deleting are
 * handed to the view model, and its delete event returns RESULT_OK and closes the screen.
 */
package com.evnotra.ivfassist.ui.hcgtrend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.binding.HcgRecordBinding
import app.util.DateUtil
import app.util.StatusBarUtil
import app.util.StringUtils
import app.util.ToastUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.db.sync.Cost
import com.evnotra.ivfassist.db.sync.Tocolysis
import com.evnotra.ivfassist.db.sync.base.Module
import com.evnotra.ivfassist.db.utils.DbUtils
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.hcgtrend.views.HcgRecordItemInputView
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.CharCountWatcher
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.zyyoona7.popup.EasyPopup
import hirondelle.date4j.DateTime

/**
 * <pre>
 *    desc   : HCG记录编辑页.
 * </pre>
 */
class HcgEditFragment : BaseViewBindingFragment<HcgRecordBinding>() {

  companion object {

    /**
     * The record may be null for a new entry. CommonActivity hosts the fragment, and record reads
     * the extra back from that activity's intent under the same key.
     */
    fun createIntent(context: Context, tocolysis: Tocolysis?): Intent {
      val data = Intent().apply {
        putExtra("KEY_RECORD", tocolysis)
      }
      return CommonActivity.createIntent(context, HcgEditFragment::class.java, data)
    }
  }

  private val viewModel by lazy {
    ViewModelProvider(this).get(HcgEditFragmentViewModel::class.java)
  }
  private val record by lazy {
    /**
     * The cast is nullable because a missing extra yields null, which the rest of the fragment
     * treats as creating a new record.
     */
    requireActivity().intent.getSerializableExtra("KEY_RECORD") as Tocolysis?
  }

  private fun showDatePicker() {
    // The picker falls back to today when no record date has been set yet.
    val timestamp = viewModel.recordDateLive.value?.timestamp ?: DateUtil.getLocalTodayTimeStamp()
    val dateTime = DateUtil.timestamp2DateTime(timestamp, true)
    DialogDatePickerFragment.showDatePicker(
      childFragmentManager,
      "请选择检查日期",
      true,
      dateTime
    ) { _, cYear, cMonth, cDay ->
      val selectedDate = DateTime.forDateOnly(cYear, cMonth, cDay)
      // A date after today is rejected with a toast and leaves the stored timestamp unchanged.
      if (selectedDate.gt(DateUtil.getLocalTodayDate())) {
        ToastUtils.postShort("不能选择未来时间!")
      } else {
        viewModel.setRecordTimestamp(DateUtil.toTimestamp(selectedDate, true).toLong())
      }
    }
  }

  private fun showTransferDatePicker() {
    val timestamp = viewModel.transDateLive.value?.transDate ?: 0L
    // A transfer date of 0 or none means none has been chosen, so the picker opens on today.
    // Unlike the check date, a future transfer date is accepted.
    val dateTime = if (timestamp > 0)
      DateUtil.timestamp2DateTime(timestamp, true)
    else DateUtil.getLocalTodayDate()
    DialogDatePickerFragment.showDatePicker(
      childFragmentManager,
      "选择移植时间",
      true,
      dateTime
    ) { _, cYear, cMonth, cDay ->
      val selectedDate = DateTime.forDateOnly(cYear, cMonth, cDay)
      viewModel.setTransTimestamp(DateUtil.toTimestamp(selectedDate, true).toLong())
    }
  }

  private fun showUnitPicker(anchor: HcgRecordItemInputView, units: List<String>) {
    val popup = EasyPopup(requireContext()).apply {
      setContentView(R.layout.hcg_edit_fragment_unit_listpopup, 144.dpToPxInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
      setOnViewListener { contentView, _ ->
        val unitListView = contentView.findViewById<ListView>(R.id.listView)!!
        val adapter = HcgUnitAdapter(contentView.context, units)
        // Picking a unit writes it into the anchor input and closes the popup, and the dismiss
        // listener then restores the triangle.
        adapter.onItemClick = { unit ->
          anchor.setUnit(unit)
          dismiss()
        }
        unitListView.adapter = adapter
      }
      setOnDismissListener {
        anchor.rotationTriangle(true)
      }
      // 弹出在锚点下方, 右对齐
      showAtAnchorView(anchor, 2, 4, 0, -15.dpToPxInt())
    }
    // This flips the anchor's triangle indicator while the popup is open; setOnDismissListener
    // flips it back with true.
    anchor.rotationTriangle(false)
  }

  private fun saveRecord() {
    // record is passed as it is, so the view model receives null for a new entry. inputFirst holds
    // the remarks and inputSecond the cost text.
    viewModel.saveReport(
      record,
      binding.hiivHcg.value, binding.hiivHcg.unit,
      binding.hiivP.value, binding.hiivP.unit,
      binding.hiivE2.value, binding.hiivE2.unit,
      binding.inputFirst.text.toString(), binding.inputSecond.text.toString()
    )
  }

  private fun setAdjustPan() {
    // Panning keeps the focused input visible above the keyboard instead of resizing the layout.
    requireActivity().window?.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    )
  }

  private fun setupListeners() {
    with(binding) {
      // The title bar's image slot is reused as the delete button; onViewCreated sets whether it
      // is visible.
      tbvTitleBar.binding.image.run {
        setImageResource(R.drawable.add_photo_bt_delete)
        setOnClickListener { showDeleteDialog() }
      }
      labelOne.setOnClickListener { showDatePicker() }
      labelFour.setOnClickListener { showTransferDatePicker() }

      // HCG
      hiivHcg.apply {
        setFilters(arrayOf(StringUtils.createLengthFilter(2, 6)))
        setOnUnitClickCallback { _ ->
          showUnitPicker(hiivHcg, HcgEditFragmentViewModel.hcgUnits)
        }
      }
      // 孕酮
      hiivP.apply {
        setFilters(arrayOf(StringUtils.createLengthFilter(2, 4)))
        setOnUnitClickCallback { _ ->
          showUnitPicker(hiivP, HcgEditFragmentViewModel.progUnits)
        }
      }
      // E2
      hiivE2.apply {
        setFilters(arrayOf(StringUtils.createLengthFilter(2, 4)))
        setOnUnitClickCallback { _ ->
          showUnitPicker(hiivE2, HcgEditFragmentViewModel.e2Units)
        }
      }
      submitButton.setOnClickListener { saveRecord() }
    }
  }

  private fun showDeleteDialog() {
    val dialog = CommonDialogFragment()
    dialog.setTitle("删除化验单")
      .setMessage("确定删除这份化验单吗？")
      .setCancelText("删除")
      .setCancelTextColor(requireContext().getColor(R.color.red_common))
      .setConfirmText("取消")
      .setOnButtonClickListener { _, confirmed ->
        if (confirmed) {
          viewModel.deleteRecord(record)
        }
      }
    dialog.show(childFragmentManager, "upgrade_dialogFragment")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    StatusBarUtil.setStatusBar(requireActivity(), Color.WHITE, -1, true)
    setAdjustPan()
    setupListeners()

    with(binding) {
      // 删除按钮
      tbvTitleBar.binding.image.isVisible = record != null
      // hcg
      hiivHcg.setData(record?.hcg, record?.hcg_unit)
      // 孕酮
      hiivP.setData(record?.prog, record?.prog_unit)
      // E2
      hiivE2.setData(record?.e2, record?.e2_unit)

      // 费用
      inputSecond.addTextChangedListener(CharCountWatcher(5, 2))
      // 备注
      inputFirst.setText(record?.remarks)
    }

    val cost = if (record != null) {
      // record is a lazy delegated property, so Kotlin cannot smart-cast it after the null check,
      // and the !! is needed.
      DbUtils.queryByIdDate(Module.Cost, record!!.id_date) as Cost?
    } else {
      null
    }
    // A zero or negative amount leaves the cost field empty rather than showing a formatted zero.
    if (cost != null && cost.amount > 0) {
      binding.inputSecond.setText(StringUtils.formatHundredths(cost.amount))
    }

    viewModel.recordDateLive.observe(viewLifecycleOwner) {
      binding.labelOne.text = it.dateStr
    }
    // For a new record null is passed, which leaves the initial date to setRecordTimestamp.
    viewModel.setRecordTimestamp(record?.dateline?.toLong())
    viewModel.transDateLive.observe(viewLifecycleOwner) {
      binding.labelFour.text = it.dateStr
    }
    viewModel.setTransTimestamp()

    viewModel.deleteEventLive.observe(viewLifecycleOwner) {
      // RESULT_OK is set before the activity closes, so the launching screen gets a successful
      // result for the deletion.
      requireActivity().setResult(Activity.RESULT_OK)
      requireActivity().onBackPressed()
    }
  }

}
