/*
 * Lets the user pick a year, month and day, and accepts only today or a later date. The accepted
 * date is passed to ExpectedBirthDateActivity as epoch seconds at local midnight.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.os.Bundle
import android.view.View
import app.binding.DatePickerBinding
import app.util.DateUtil
import app.util.ToastUtils
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import hirondelle.date4j.DateTime
import java.util.TimeZone

/**
 * 预产期输入页面：年月日选择
 */
class ExpectedBirthDateFragment : BaseViewBindingFragment<DatePickerBinding>() {
    private fun setupNextButton() {
        binding.actionButton.setOnClickListener { v: View -> this.onNextClick(v) }
    }

    private fun onNextClick(v: View) {
        val year = binding.datePicker.year
        // Adds 1 to the picker's month, because DateTime.forDateOnly expects months 1 to 12.
        val month = binding.datePicker.month + 1
        val day = binding.datePicker.day
        val dateTime = DateTime.forDateOnly(year, month, day)
        val localNow = DateUtil.getLocalNow()
        // A positive day count means the picked date is before today. Today gives 0 and is
        // accepted, while yesterday gives 1 and is rejected.
        if (dateTime.numDaysFrom(localNow) >= 1) {
            ToastUtils.postShort("预产期不能是今天以前")
            return
        }
        (requireActivity() as ExpectedBirthDateActivity).returnDueDate(
            dateTime.getMilliseconds(TimeZone.getDefault()) / 1000
        )
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupNextButton()
    }
}
