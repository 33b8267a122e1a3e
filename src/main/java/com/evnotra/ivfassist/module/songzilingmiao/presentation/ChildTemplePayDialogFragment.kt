package com.evnotra.ivfassist.module.songzilingmiao.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.RadioOptionsBinding
import app.util.StringUtils
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessPayInfo
import com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel.ChildTemplePaymentViewModel
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.widget.LoadingDialog
import com.evnotra.ivfassist.widget.dialog.BaseBottomDialogFragment

class ChildTemplePayDialogFragment : BaseBottomDialogFragment() {
    /**
     * onFailed has an empty default, so callers may implement only onSuccess.
     */
    interface PayResultCallback {
        fun onSuccess(payType: Int)
        fun onFailed(payType: Int, code: Int, msg: String?, projectOrderId: String?) {}
    }

    private val payViewModel: ChildTemplePaymentViewModel by lazy { ViewModelProvider(this).get(ChildTemplePaymentViewModel::class.java) }
    val progressDialog: LoadingDialog by lazy { DialogHelper.createDialog(requireActivity(), null) }
    /**
     * Held only in this field, not in arguments. After system recreation it is null, and a success
     * then only closes the sheet.
     */
    private var callback: PayResultCallback? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RadioOptionsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without payment info, no views or observers are wired.
        val payInfo = arguments?.get("KEY_INFO") as BlessPayInfo? ?: return

        val binding = RadioOptionsBinding.bind(view)
        // Price is in hundredths: 1800 shows as 18.00.
        binding.valueText.text = StringUtils.formatTwoDecimals(payInfo.price / 100.0)
        binding.tvOriginalPrice.isVisible = false
        binding.tvDes.isVisible = false

        binding.actionButton.setOnClickListener {
            payViewModel.pay(requireActivity(), payInfo, binding.optionFirst.isChecked)
        }

        payViewModel.loadingState.observe(viewLifecycleOwner, Observer {
            if (it) progressDialog.show() else progressDialog.dismiss()
        })

        payViewModel.finishEvents.observe(viewLifecycleOwner, Observer {
            // Closes the sheet whenever the view model signals finish, whatever the result.
            dismissAllowingStateLoss()
        })

        payViewModel.payResultEvents.observe(viewLifecycleOwner, Observer {
            // Only errorCode 0 counts as success. A failure leaves the sheet open.
            if (it.errorCode == 0) {
                dispatchSuccess(it)
            } else {
                dispatchFailed(it)
            }
        })
    }

    private fun dispatchSuccess(payResult: ChildTemplePaymentViewModel.PayResult) {
        callback?.onSuccess(payResult.payType)
        // The callback runs before dismissal, so the host can react while this sheet is still
        // attached.
        dismiss()
    }

    private fun dispatchFailed(payResult: ChildTemplePaymentViewModel.PayResult) {
        callback?.onFailed(payResult.payType, payResult.errorCode, payResult.errorMsg, payResult.orderId)
    }

    companion object {
        fun show(fm: FragmentManager, payInfo: BlessPayInfo, callback: PayResultCallback?) {
            ChildTemplePayDialogFragment().apply {
                arguments = bundleOf("KEY_INFO" to payInfo)
                this.callback = callback
            }.show(fm, null)
        }
    }
}
