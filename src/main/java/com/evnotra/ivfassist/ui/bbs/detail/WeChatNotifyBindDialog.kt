/*
 * Shows a transparent dialog built from the media_item layout that asks the user to confirm a
 * WeChat bind. The first image only closes it. Tapping the second label forwards the click to the
 * second image, which gives the host activity to the callback set by setConfirmCallback and then
 * closes the dialog.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.binding.MediaItemBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.widget.dialog.BaseDialogFragment

class WeChatNotifyBindDialog : BaseDialogFragment() {

    /**
     * Stays null until setConfirmCallback is called, so a confirm tap with no callback only
     * dismisses.
     */
    private var confirmCallback: ((Activity) -> Unit)? = null

    override fun getLayoutResId() = R.layout.media_item

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MediaItemBinding.bind(view).apply {
            firstImage.setOnClickListener { dismiss() }
            secondLabel.setOnClickListener { secondImage.performClick() }
            secondImage.setOnClickListener {
                // Runs before dismiss() while the fragment is still attached, so requireActivity()
                // has an activity to return.
                confirmCallback?.invoke(requireActivity())
                dismiss()
            }
        }
    }

    fun setConfirmCallback(callback: (Activity) -> Unit) {
        confirmCallback = callback
    }
}
