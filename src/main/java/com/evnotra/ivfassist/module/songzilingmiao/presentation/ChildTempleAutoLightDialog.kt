/*
 * Shows a full-screen dialog where the user picks a quantity in a GongpinSelectView, sees the
 * total price and the auto-light time range, and starts payment. The start time comes from the
 * fragment arguments but is clamped to the current timestamp. Changing the quantity fires the
 * selection listener, which recomputes both text views from currentPriceAndNum. The pay button
 * builds a BlessPayInfo from the same pair and hands it to ChildTemplePayDialogFragment, whose
 * success callback closes this dialog.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.DialogAutoLightBinding
import app.util.DateUtil
import app.util.StringUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessPayInfo
import com.evnotra.ivfassist.module.songzilingmiao.presentation.views.GongpinSelectView
import com.evnotra.ivfassist.widget.dialog.BaseDialogFragment
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.extension.showFragmentToast

class ChildTempleAutoLightDialog: BaseDialogFragment() {
    companion object {
        /**
         * Keeps the requested start time in the arguments bundle, so it is restored when the
         * fragment is recreated, which a constructor parameter would not be.
         */
        fun newInstance(time: Long): ChildTempleAutoLightDialog {
            return ChildTempleAutoLightDialog().apply {
                arguments = bundleOf("KEY_TIME" to time)
            }
        }

        fun show(fragmentManager: FragmentManager, time: Long) {
            newInstance(time).show(fragmentManager, "ChildTempleAutoLightDialog")
        }
    }

    // The auto light never starts earlier than the current time
    private val time: Long by lazy {
        // A missing argument reads as 0, which the comparison below always replaces with now.
        val argTime = arguments?.getLong("KEY_TIME") ?: 0L
        // Lazy, so this runs once on the first read of time; later redraws reuse that value even
        // as the clock moves on.
        val now = DateUtil.getTimestamp()
        if (argTime < now) now else argTime
    }

    /**
     * Recomputed on every read from the selector's current pair. With a null binding it falls back
     * to (0, 0), giving a total of 0. Example: price 500 and num 3 give a total of 1500 and day =
     * 3.
     */
    private val payInfo: BlessPayInfo
        get() {
            val (price, num) = binding?.gpSelectView?.currentPriceAndNum ?: Pair(0, 0)
            val params = BlessPayInfo.LightCaseParams(
                day = num
            )
            return BlessPayInfo("crazy_lingmiao_lighting", price * num, params)
        }

    /**
     * Stays null until onViewCreated binds it, so every use goes through a safe call.
     */
    private var binding: DialogAutoLightBinding? = null
    override fun getLayoutResId() = R.layout.childtemple_auto_light_dialog

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_FRAME, R.style.IVFAssistThemeDialog)
        dialog?.window?.let {
            // The window fills the screen, so its translucent background covers everything behind
            // the content.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            val params = it.attributes
            params.gravity = Gravity.CENTER
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable().apply {
                color = Color.parseColor("#9C000000")
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds first, because initGongpinSelect and initClick reach the views only through
        // binding and would do nothing before this.
        binding = DialogAutoLightBinding.bind(view)

        initGongpinSelect()
        initClick()
    }

    private fun initClick() {
        binding?.run {
            // dismissAllowingStateLoss does not throw if the state was already saved.
            ivClose.setOnClick { dismissAllowingStateLoss() }
            ivPay.setOnClick {
                // payInfo is read at click time, so it reflects the current selection. The sheet
                // goes into childFragmentManager, which ties it to this dialog.
                ChildTemplePayDialogFragment.show(childFragmentManager, payInfo, object : ChildTemplePayDialogFragment.PayResultCallback {
                    override fun onSuccess(payType: Int) {
                        // Only success is handled here; onFailed keeps its empty default.
                        dismissAllowingStateLoss()
                        showFragmentToast("续灯成功")
                    }
                })
            }
        }
    }

    private fun initGongpinSelect() {
        binding?.run {
            gpSelectView.gpSelectListener = object : GongpinSelectView.IGongPinSelectListener {
                override fun onSelectNumberChanged(num: Int) {
                    // Example: price 990 and num2 2 give 1980 / 100.0 = 19.8, which
                    // formatTwoDecimals turns into the displayed amount.
                    val (price, num2) = gpSelectView.currentPriceAndNum
                    tvTotalPrice.text = "合计 ￥" + StringUtils.formatTwoDecimals((price * num2) / 100.0) + "元"
                    // The end time is time plus 86400 × num2, so num2 = 3 adds 259200 to time.
                    // Both ends use the same format pattern.
                    tvLightTime.text = "将在${DateUtil.formatTime("yyyy年MM月dd日 HH:mm", time)} 为您自动续灯至\n${DateUtil.formatTime("yyyy年MM月dd日 HH:mm", time.plus(86400 * num2))}"
                }
            }
            // Sets the selection to 1 once the listener is in place.
            gpSelectView.currentNum = 1
        }
    }
}
