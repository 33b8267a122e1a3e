/*
 * Shows a loading dialog with an optional message and an animated image. newInstance stores the
 * message in arguments and sets a frameless transparent style. onCreateDialog stops outside
 * touches from cancelling it. onViewCreated binds the inflated row, applies the message and starts
 * the image's background animation.
 */
package com.evnotra.ivfassist.widget

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.TextImageRowBinding
import com.evnotra.ivfassist.R

class XiaoBoProgressDialogFragment : DialogFragment() {

    /**
     * Read from arguments on first access in onViewCreated, after newInstance has set them. It is
     * null when no message was given.
     */
    private val messageLazy = lazy { arguments?.getString(KEY_MSG) }

    private val message by messageLazy

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Only outside touches are ignored here; the dialog stays cancelable otherwise.
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.text_image_row, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TextImageRowBinding.bind(view).apply {
            // A null or empty message keeps the layout's own text.
            if (!message.isNullOrEmpty()) textView.text = message
            (imageView.background as? AnimationDrawable)?.start()
        }
    }

    companion object {

        private const val KEY_MSG = "key_msg"

        fun newInstance(msg: String? = null) = XiaoBoProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_MSG, msg)
            }
            // setStyle must run before the dialog is created to take effect, so it is called here.
            setStyle(STYLE_NO_FRAME, R.style.transparent_dialog)
        }
    }
}
