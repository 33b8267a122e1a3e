/*
 * Hosts two ways to enter a date in a two-page ViewPager: page 0 is the month calendar and page 1
 * is the year, month and day picker. pageToggle switches between the pages. Whichever page accepts
 * a date calls returnDueDate, which sets the result and closes the activity. Callers launch it
 * with start or startFromFragment and read "extra_due_date" from the returned Intent.
 */
package com.evnotra.ivfassist.module.initial.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.binding.ExpectedBirthDateActivityBinding
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.lib.utilandview.extension.setOnClick

/**
 * 计算预产期
 */
class ExpectedBirthDateActivity : BaseViewBindingActivity<ExpectedBirthDateActivityBinding>() {
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        binding.viewPager.adapter = ExpectedBirthDatePagerAdapter(supportFragmentManager)
        binding.pageToggle.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            onPageToggle(
                isChecked
            )
        }
        // The pager already starts on page 0. If the toggle was already checked, no change event
        // fires.
        binding.pageToggle.isChecked = true
        binding.backButton.setOnClick { onBackPressed() }
    }

    private fun onPageToggle(isCalendarPage: Boolean) {
        binding.viewPager.currentItem = if (isCalendarPage) 0 else 1
    }

    fun returnDueDate(timestamp: Long) {
        val data = Intent()
        data.putExtra("extra_due_date", timestamp)
        // The value is epoch seconds, not milliseconds. Callers must read it as a long.
        setResult(RESULT_OK, data)
        finish()
    }

    inner class ExpectedBirthDatePagerAdapter(
        fm: FragmentManager
    ) : FragmentStatePagerAdapter(
        fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                CalculateExpectedBirthDateFragment()
            } else {
                ExpectedBirthDateFragment()
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }

    companion object {
        fun start(
            context: Activity, requestCode: Int
        ) {
            context.startActivityForResult(Intent(context, ExpectedBirthDateActivity::class.java), requestCode)
        }

        fun startFromFragment(
            context: Fragment, requestCode: Int
        ) {
            // The Fragment overload sends the result to that fragment's onActivityResult rather
            // than to the activity's.
            context.startActivityForResult(
                Intent(context.requireContext(), ExpectedBirthDateActivity::class.java), requestCode
            )
        }
    }
}
