/*
 * Shows a payment sheet with the selling price, a struck-through original price and options. When
 * the action button is pressed, it asks PaymentViewModel to pay and passes whether the first
 * option is checked. show4 puts the PayInfo in the arguments and sets the extra view, success
 * callback and listener as fields. Loading events drive a progress dialog, and a success event
 * runs the callback and closes the sheet. Back press, outside taps and success all close through
 * the animated dismiss.
 */
package com.evnotra.ivfassist.ui.newpay

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.RadioOptionsBinding
import app.util.StringUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PayInfo
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.widget.dialog.FullScreenDialogFragment2
import com.evnotra.ivfassist.widget.dialog.OnDialogDismissListener
import com.evnotra.lib.utilandview.extension.setAnimationCallbacks
import com.evnotra.lib.utilandview.extension.setOnClick

class PayDialogFragment : FullScreenDialogFragment2<RadioOptionsBinding>() {
    companion object {
        fun show4(
            fm: FragmentManager,
            info: PayInfo,
            view: View? = null,
            listener: OnDialogDismissListener? = null,
            successCallback: () -> Unit,
        ) {
            PayDialogFragment().apply {
                arguments = bundleOf("KEY_INFO" to info)
                extraView = view
                this.successCallback = successCallback
                dismissListener = listener
                show(fm, null)
            }
        }
    }

    private var successCallback: (() -> Unit)? = null

    private val paymentViewModel by lazy { ViewModelProvider(this)[PaymentViewModel::class.java] }
    private val progressDialog by lazy { DialogHelper.createDialog(requireActivity(), null) }

    private var isDismissing = false

    private var dismissListener: OnDialogDismissListener? = null

    private var isSucceeded = false

    private var extraView: View? = null

    override fun dismiss() {
        // The guard lets repeated close requests start the exit animation only once; super.dismiss
        // runs only when that animation ends.
        if (isDismissing) return
        isDismissing = true
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out_and_move_down)
        animation.setAnimationCallbacks(
            animationEnd = { super.dismiss() },
            animationStart = { binding.flExt.visibility = View.INVISIBLE }
        )
        binding.container.startAnimation(animation)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * Back press is routed to the animated dismiss instead of closing the dialog at once.
             */
            override fun onBackPressed() {
                this@PayDialogFragment.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDialogDismiss(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a PayInfo argument, the view is left unconfigured.
        val info = arguments?.get("KEY_INFO") as PayInfo? ?: return
        val binding = RadioOptionsBinding.bind(view)
        binding.apply {
            // Prices are divided by 100 before formatting, so 1990 is passed to the formatter as
            // 19.9.
            valueText.text = StringUtils.formatOneDecimal(info.selling_price / 100.0)
            subtitleText.text = "¥${StringUtils.formatOneDecimal(info.original_price / 100.0)}"
            subtitleText.paintFlags = subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            titleText.text = info.sales_text
            actionButton.setOnClickListener { onConfirmClick(info, binding, it) }
        }
        // The progress dialog is created lazily on the first loading event and is then shown or
        // hidden as the flag changes.
        paymentViewModel.loading.observe(viewLifecycleOwner) { showDialog ->
            if (showDialog) progressDialog.show() else progressDialog.dismiss()
        }
        paymentViewModel.paySuccess.observe(viewLifecycleOwner) {
            isSucceeded = true
            // The callback runs before the exit animation starts, so callers learn of success
            // while the sheet is still on screen.
            successCallback?.invoke()
            dismiss()
        }
        applyTransparentWindow()
        // An extra view goes into flExt, which is made visible only when the enter animation ends;
        // without one, the root gets a translucent dark background instead.
        extraView?.let { binding.flExt.addView(it) }
            ?: binding.root.setBackgroundColor(Color.parseColor("#4D000000"))
        binding.root.setOnClick { dismiss() }
        // The empty handler consumes taps inside the content so they do not reach the root, whose
        // handler dismisses the sheet.
        binding.container.setOnClick { }
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_and_move_up)
        animation.setAnimationCallbacks(
            animationEnd = { binding.flExt.isVisible = true }
        )
        binding.container.startAnimation(animation)
    }

    private fun applyTransparentWindow() {
        dialog?.window?.let { window ->
            window.attributes
                ?.apply { alpha = 1f; dimAmount = 0f }
        }
    }

    private fun onConfirmClick(info: PayInfo, binding: RadioOptionsBinding, view: View) {
        paymentViewModel.pay(requireActivity(), info, binding.optionFirst.isChecked)
    }
}
