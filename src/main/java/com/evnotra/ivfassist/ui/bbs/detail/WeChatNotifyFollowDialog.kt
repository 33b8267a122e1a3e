/*
 * Shows a prompt asking the user to follow an account, and a tap outside the prompt does not close
 * it. The badge icon only closes the prompt. The action button closes it, opens the fixed url
 * through CommonActivity.openLink and then runs the onFollowed callback. The callback therefore
 * learns only that the link was opened, not that the user actually followed.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemActionBinding as DialogWechatNotifyFollowBinding
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.widget.dialog.BaseDialogFragment

class WeChatNotifyFollowDialog : BaseDialogFragment() {

    private var onFollowed: (() -> Unit)? = null
    /**
     * Fixed link handed unchanged to CommonActivity.openLink, and its query part is already
     * percent-encoded.
     */
    private val url: String =
        "https://source.example/activity/common/web_protocol.html" +
                "?type=openMiniProgram" +
                "&name=YOUR_MINI_PROGRAM_ID" +
                "&path=pages/index/index%3Fgrade%3D4%26web%3Dhttps%3A%2F%2Fmp.weixin.qq.com%2Fs%2FfQPo8zzNDG1IrLGKB9y9fw"

    override fun getLayoutResId() = R.layout.dialog_wechat_notify_follow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set once the fragment's dialog exists, so a tap outside does not dismiss the prompt. The
        // ?. skips the call if there is no dialog.
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogWechatNotifyFollowBinding.bind(view).apply {
            badgeIcon.setOnClickListener { dismiss() }
            actionButton.setOnClickListener {
                dismiss()
                CommonActivity.openLink(it.context, url)
                // Runs after the link is opened, so the caller can record a pending recheck before
                // the user comes back to the app.
                onFollowed?.invoke()
            }
        }
    }

    fun setOnFollowed(onFollowed: () -> Unit) {
        this.onFollowed = onFollowed
    }


}
