/*
 * Bottom sheet for choosing a sort order and a set of filters. It is prefilled from its arguments
 * and reports the choice through a callback when the user confirms. show puts order, filter and
 * HIDE_ORDER into the arguments and stores the listener in a field. onViewCreated reads the
 * arguments back, fills the controls and wires close and confirm. Because the listener is not in
 * the arguments, a fragment recreated by the system has no listener, and confirm then reports
 * nothing.
 */
package com.evnotra.ivfassist.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.newhome.presentation.FeedContainerActivity
import com.evnotra.ivfassist.widget.dialog.BaseBottomDialogFragment
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.OptionFormBinding

class OrderAndFilterDialogFragment : BaseBottomDialogFragment() {
    // HIDE_ORDER：隐藏排序选项，只显示过滤条件
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.option_form, container, false)

    private var resultListener: ((Int, String) -> Unit)? = null

    fun setResultListener(listener: ((Int, String) -> Unit)?) {
        resultListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to order 0, an empty filter and a visible order section.
        val order = arguments?.getInt("order") ?: 0
        val filter = arguments?.getString("filter") ?: ""
        val hideOrder = arguments?.getBoolean("HIDE_ORDER") ?: false
        val binding = OptionFormBinding.bind(view)
        setUpViews(binding, order, filter, hideOrder)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            dismiss(); notifyResult(binding)
        }
    }

    /**
     * The check boxes map to codes out of name order: checkBox3 is "1", checkBox1 is "2",
     * checkBox2 is "3". Codes are always joined in the order 1, 2, 3. For example, checkBox1 plus
     * checkBox3 gives "1,2", and no boxes checked gives "".
     */
    private fun buildFilterValue(binding: OptionFormBinding): String {
        val list = arrayListOf<String>()
        if (binding.checkBox3.isChecked) list += "1"
        if (binding.checkBox1.isChecked) list += "2"
        if (binding.checkBox2.isChecked) list += "3"
        return list.joinToString(",")
    }

    /**
     * Both rb_recommended and no selection give 0. So an order of 0 survives a round trip: 0
     * selects rb_recommended, which reads back as 0.
     */
    private fun getOrderType(binding: OptionFormBinding): Int = when (binding.rgOrder.checkedRadioButtonId) {
        R.id.rb_latest -> 1
        R.id.rb_hot -> 2
        else -> 0
    }

    private fun notifyResult(binding: OptionFormBinding) {
        val order = getOrderType(binding)
        val filter = buildFilterValue(binding)
        resultListener?.invoke(order, filter)
    }

    private fun setUpViews(binding: OptionFormBinding, order: Int, filter: String, hideOrder: Boolean) {
        with(binding) {
            rgOrder.check(
                when (order) {
                    1 -> R.id.rb_latest
                    2 -> R.id.rb_hot
                    else -> R.id.rb_recommended
                }
            )
            // An empty filter splits to [""], which checks no boxes. Codes other than 1 to 3 are
            // ignored.
            val filterArray = filter.split(",")

            checkBox3.isChecked = "1" in filterArray
            checkBox1.isChecked = "2" in filterArray
            checkBox2.isChecked = "3" in filterArray
            // Only the views are hidden. getOrderType still reads the group, which keeps the
            // button checked from the order argument.
            tvOrder.isVisible = !hideOrder
            rgOrder.isVisible = !hideOrder

            // These labels open FeedContainerActivity with 0 or 1 and leave the current selections
            // untouched.
            label2.setOnClick {
                FeedContainerActivity.start(
                    requireContext(), 0
                )
            }
            label1.setOnClick {
                FeedContainerActivity.start(
                    requireContext(), 1
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            order: Int,
            filter: String,
            hideOrder: Boolean,
            resultListener: ((Int, String) -> Unit)?
        ) {
            OrderAndFilterDialogFragment().apply {
                // These keys must match the ones onViewCreated reads.
                arguments = bundleOf("order" to order, "filter" to filter, "HIDE_ORDER" to hideOrder)
                setResultListener(resultListener)
                show(fragmentManager, "OrderAndFilterDialogFragment")
            }
        }
    }
}
