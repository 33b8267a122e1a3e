package com.evnotra.ivfassist.ui.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.media.GlideApp
import app.util.ToastUtils
import com.evnotra.ivfassist.entity.HospitalGuideRegister
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.FullScreenDialogFragment2
import app.binding.CheckBoxItemBinding

/**
 * Create this through newInstance, which sets bean, source and callback before show(). One that
 * the system restores has none of them and closes itself.
 */
class GuideConfigFragment : FullScreenDialogFragment2<CheckBoxItemBinding>() {
    private lateinit var bean: HospitalGuideRegister
    private var callback: GuideConfigCallback? = null
    private var source = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system, the dialog has lost its guide and callback; the questionnaire
        // shows a new one when its guide event is delivered again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Outside taps and back do not dismiss the dialog. Shown, it never dismisses itself, so
        // the callback decides what follows skip or confirm.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        binding.run {
            cbAgreement.setOnClickListener { onCheckClicked(it) }
            cbAgreement.visibility =
                if (!bean.hasAgreement()) View.GONE
                else View.VISIBLE
            textView1.text = bean.title
            textView2.setOnClickListener { onSkipClicked(it) }
            GlideApp.with(this@GuideConfigFragment).load(bean.img_url).into(imageView)
            roundTextView.text = bean.btn_word
            roundTextView.setOnClickListener { onConfirmClicked(it) }
        }
    }

    private fun onCheckClicked(view: View) {
        // Ticking the box is only tracked. Its checked state is read when confirm is pressed.
        UmengHelper.trackSignUpService(source, "check")
    }

    private fun onSkipClicked(view: View) {
        UmengHelper.trackSignUpService(source, "skip")
        if (callback != null) callback!!.onSkip()
    }

    private fun onConfirmClicked(view: View) {
        // Confirm goes ahead only with the agreement box checked. Otherwise a toast is shown and
        // no event is tracked.
        if (!binding.cbAgreement.isChecked) {
            ToastUtils.postShort("请勾选协议!")
        } else {
            UmengHelper.trackCustomerServiceSignUp("plan")
            UmengHelper.trackSignUpService(source, "confirm")
            if (callback != null) callback!!.onAgree()
        }
    }

    /**
     * The callback may be null. In that case skip and confirm only record tracking events.
     */
    interface GuideConfigCallback {
        fun onSkip()
        fun onAgree()
    }

    companion object {
        fun newInstance(
            fm: FragmentManager,
            guideData: HospitalGuideRegister,
            source: Int,
            callback: GuideConfigCallback?
        ): GuideConfigFragment {
            val fragment = GuideConfigFragment()
            fragment.bean = guideData
            fragment.source = source
            fragment.callback = callback
            // The dialog is shown before it is returned, so callers receive an instance that is
            // already being displayed.
            fragment.show(fm, "ConfigFragment")
            return fragment
        }
    }
}
