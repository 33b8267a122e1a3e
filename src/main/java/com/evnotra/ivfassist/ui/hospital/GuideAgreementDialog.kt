/*
 * Shows a bottom dialog with an image, a checkbox and a confirm button, and reports to a
 * caller-supplied callback when the user agrees or the dialog closes. show builds the dialog and
 * stores the image URL, button text and callback on the instance before showing it. onViewCreated
 * then fills the views and wires clicks that also send tracking events.
 */
package com.evnotra.ivfassist.ui.hospital

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.media.GlideApp
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.BaseBottomCloseDialogFragment
import app.binding.CheckableItemBinding
import app.util.ToastUtils

/**
 * 引导显示已读协议
 */
class GuideAgreementDialog : BaseBottomCloseDialogFragment<CheckableItemBinding>() {

    /**
     * Set only by show; null when the dialog was created any other way, so both callbacks are
     * skipped.
     */
    private var callback: GuideAgreementCallback? = null
    // 弹框图片URL
    private var imageUrl: String = ""
    // 按钮文字
    private var buttonText: String = ""

    interface GuideAgreementCallback {
        // 用户同意时回调
        fun onAgree()
        // 弹框被关闭时回调
        fun onDismiss()
    }

    /**
     * Runs on every dismissal, including after onAgree, so an agreeing user triggers onAgree and
     * then onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system, the dialog has lost its picture, word and callback; the page
        // loads again and shows a new one.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        
        // Back presses and outside taps do not close it, so the user must confirm or use the close
        // control.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        
        binding.roundText.text = buttonText
        
        // 勾选按钮点击事件
        binding.checkBox.setOnClickListener {
            UmengHelper.trackHospitalDetailService("check")
        }

        setCloseListener {
            UmengHelper.trackHospitalDetailService("close")
        }

        // 加载图片
        GlideApp.with(this).load(imageUrl).into(binding.ratioImage)

        // 确认按钮点击事件
        binding.roundText.setOnClickListener {
            // The confirm event is tracked before the check, so taps with the box unchecked are
            // counted too.
            UmengHelper.trackHospitalDetailService("confirm")
            if (!binding.checkBox.isChecked) {
                ToastUtils.postShort("请勾选协议!")
                return@setOnClickListener
            }
            callback?.onAgree()
            dismiss()
        }
    }

    companion object {
        /**
         * 显示引导协议弹框
         * @param fm FragmentManager
         * @param popupData 弹窗数据
         * @param callback 回调接口
         * */
        fun show(
            fm: FragmentManager,
            popupData: HospitalInfoBean.HospitalPopupWindow,
            callback: GuideAgreementCallback?
        ) {
            val dialog = GuideAgreementDialog()
            dialog.imageUrl = popupData.img_url.orEmpty()
            dialog.buttonText = popupData.btn_word.orEmpty()
            dialog.callback = callback
            // The tag names this fragment in the manager; each call adds a new instance.
            dialog.show(fm, "GuideAgreementDialog")
        }
    }
}
