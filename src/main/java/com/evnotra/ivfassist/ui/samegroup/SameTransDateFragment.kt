/*
 * Shows a same-transplant-date screen with a title-bar date chooser, a top view of items and a
 * write-post button. launch stores either the given timestamp or the user's saved transplant date
 * in the intent, then opens the fragment through CommonActivity. On view creation the fragment
 * observes the activity-scoped TransDateViewModel and then selects the intent's timestamp. Every
 * date change, whether initial or from the picker, therefore reaches the title text through the
 * date observer.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.DialogDatePickerFragment
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import databinding.FragmentSameTransDateBinding
import hirondelle.date4j.DateTime
import app.util.DateUtil
import app.util.StatusBarUtil

class SameTransDateFragment : BaseViewBindingFragment<FragmentSameTransDateBinding>() {

    companion object {

        @JvmStatic
        fun launch(context: Context, timestamp: Long?) {
            val intent = Intent()
            val userInfo = PrefsUtil.getUserInfo()
            // Stored as Long so that getLongExtra() can read it back
            val timestampValue = timestamp ?: userInfo.transplant_date.toLong()
            intent.putExtra("key_trans_timestamp", timestampValue)
            CommonActivity.launchWithIntent(context, SameTransDateFragment::class.java, intent)
        }
    }

    /**
     * Scoped to the activity, so this fragment shares date and item state with anything else in
     * that activity that obtains TransDateViewModel.
     */
    private val activityViewModel: TransDateViewModel by lazy {
        ViewModelProvider(requireActivity())[TransDateViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(requireActivity(), -1, -1, true)
        binding.titleBar.binding.tvRight.apply {
            isVisible = true
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_arrow_drop_down, 0, 0, 0)
            text = "选日期"
            compoundDrawablePadding = dpToPxInt(2)
            setTextColor(Color.parseColor("#666666"))
            setTextSize(16f)
            setOnClick {
                showDatePicker()
            }
        }

        binding.ivWritePost.setOnClick {
            NewSendPostActivity.start(requireContext(), 0, 0)
            UmengHelper.trackSameCircleTransDay("writepost_2")
        }
        // Destructures the pair and ignores its first element, passing only the item list to the
        // top view.
        activityViewModel.items.observe(viewLifecycleOwner) { (_, items) ->
            binding.topView.setData(items, "transplant")
        }
        activityViewModel.date.observe(viewLifecycleOwner) { (_, timestamp) ->
            binding.titleBar.binding.tvRight.text = DateUtil.toDateTime(timestamp, true).format("MM.DD")
        }

        // Reads the timestamp stored by launch; if it is absent, 0 is selected.
        val timestamp = requireActivity().intent.getLongExtra("key_trans_timestamp", 0L)
        activityViewModel.selectDate("transplant", timestamp)
    }

    private fun showDatePicker() {
        UmengHelper.trackSameCircleTransDay("SelectDay_2")
        // Preselects the picker with the currently selected date, or passes null when none has
        // been set yet.
        DialogDatePickerFragment.showDatePicker(
            childFragmentManager,
            "同移植日",
            true,
            activityViewModel.date.value?.second?.let { DateUtil.timestampToDateTime(it) }) { _, year, month, day ->
            activityViewModel.selectDate("transplant", DateUtil.dateTimeToTimestamp(DateTime.forDateOnly(year, month, day)))
        }
    }
}
