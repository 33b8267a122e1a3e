/*
 * Renders a bottom bar of up to three hospital contact buttons (phone, WeChat and order) from a
 * HospitalOrderState, and wires up their clicks. setData stores the state and the optional record
 * callbacks, then initView sets visibility, backgrounds, width and click listeners in one pass. A
 * click first runs its record callback, then sends a request through TServerImpl with a subscriber
 * from this package. After that it dials, opens a copy dialog, opens a link or books a call.
 * Listeners read hospitalOrderData when clicked, so a later setData changes what existing
 * listeners use.
 */
package com.evnotra.ivfassist.module.hospital.presentation

import com.evnotra.ivfassist.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.binding.CheckItemBinding
import app.util.ToastUtils
import com.evnotra.ivfassist.http.ApiConfig
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.getDrawableCompat
import com.evnotra.lib.utilandview.extension.setOnClick
import com.evnotra.lib.utilandview.extension.setWidth

class HospitalOrderBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "HospitalOrderBottomBar"

        /**
         * Values of buttonType; the order click also picks which report code is posted from these.
         */
        const val CLICK_TYPE_NONE = 0
        const val CLICK_TYPE_WECHAT = 1
        const val CLICK_TYPE_PHONE = 2
        const val CLICK_TYPE_FORM = 3
    }

    /**
     * A null or empty phone or wechat hides that button; buttonType picks the order button's
     * action.
     */
    data class HospitalOrderState(
        val serviceId: String,
        val phone: String?,
        val wechat: String?,
        val buttonType: Int?,
        val buttonText: String?,
        val buttonUrl: String?
    ) {
        /**
         * Any value other than CLICK_TYPE_NONE, null included, shows the order button.
         */
        fun isOrderVisible(): Boolean {
            return buttonType != CLICK_TYPE_NONE
        }

        fun hasPhone(): Boolean {
            return !phone.isNullOrEmpty()
        }

        fun hasWechat(): Boolean {
            return !wechat.isNullOrEmpty()
        }

        companion object
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    private val binding = CheckItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var hospitalOrderData: HospitalOrderState? = null
    /**
     * Optional hooks run before each button's own click handling; every setData call replaces
     * them, and they default to null.
     */
    private var onPhoneRecord: (() -> Unit)? = null
    private var onWechatRecord: (() -> Unit)? = null
    private var onOrderRecord: (() -> Unit)? = null

    fun setData(
        data: HospitalOrderState?,
        onPhoneRecord: (() -> Unit)? = null,
        onWechatRecord: (() -> Unit)? = null,
        onOrderRecord: (() -> Unit)? = null,
    ) {
        // Fields are assigned before initView so that the visibility pass and the new listeners
        // see the new state.
        hospitalOrderData = data
        this.onPhoneRecord = onPhoneRecord
        this.onWechatRecord = onWechatRecord
        this.onOrderRecord = onOrderRecord
        initView()
    }

    private fun initView() {
        binding.apply {
            val data = hospitalOrderData
            // With null data, visibility, backgrounds and width keep their previous values; only
            // the click listeners are set again.
            if (data != null) {
                root.visibility = VISIBLE
                tvPhone.visibility = if (data.hasPhone()) VISIBLE else GONE
                tvWechat.visibility = if (data.hasWechat()) VISIBLE else GONE
                clyOrder.visibility = if (data.isOrderVisible()) VISIBLE else GONE

                // Each button's background depends on which neighbouring buttons are visible
                tvPhone.background = context.getDrawableCompat(
                    when {
                        // Phone is the leftmost button, so it gets the start shape whenever any
                        // button follows it, and the stand-alone shape otherwise.
                        tvWechat.isVisible -> R.drawable.bar_button_start_hospital
                        clyOrder.isVisible -> R.drawable.bar_button_start_hospital
                        else -> R.drawable.bar_button_alone_hospital
                    }
                )
                // WeChat sits in the middle: phone and order both visible give plain white, phone
                // only gives the end shape, order only gives the start shape, and neither gives
                // stand-alone.
                tvWechat.background = when {
                    !tvPhone.isVisible && !clyOrder.isVisible -> context.getDrawableCompat(R.drawable.bar_button_alone_hospital)
                    tvPhone.isVisible && !clyOrder.isVisible -> context.getDrawableCompat(R.drawable.bar_button_end_hospital)
                    !tvPhone.isVisible && clyOrder.isVisible -> context.getDrawableCompat(R.drawable.bar_button_start_hospital)
                    else -> ColorDrawable(Color.WHITE)
                }

                // The order button is rightmost: end shape when phone or WeChat precedes it,
                // otherwise stand-alone.
                clyOrder.background = if (tvWechat.isVisible) {
                    context.getDrawableCompat(R.drawable.bar_order_end_hospital)
                } else {
                    if (tvPhone.isVisible) context.getDrawableCompat(R.drawable.bar_order_end_hospital)
                    else context.getDrawableCompat(R.drawable.bar_order_alone_hospital)
                }
                // Example: with phone or WeChat visible the order button is fixed at 189 dp and
                // they share the remaining width; alone it fills the bar.
                clyOrder.setWidth(
                    when {
                        tvWechat.isVisible -> dpToPxInt(189)
                        tvPhone.isVisible -> dpToPxInt(189)
                        else -> ViewGroup.LayoutParams.MATCH_PARENT
                    }
                )

                label.text = data.buttonText
                // The agreement checkbox shows only for the form type and gates the booking
                // request below.
                cbAgree.isVisible = data.buttonType == CLICK_TYPE_FORM
            }

            // Listeners are installed whether or not data is present.
            tvPhone.setOnClick {
                onPhoneRecord?.invoke()
                TServerImpl.postHospitalOrderClick2(CLICK_TYPE_PHONE)
                    .subscribe(PhoneCallSubscriber())
                val phone = hospitalOrderData?.phone.orEmpty()
                Tools.openUrl(context, "tel://$phone") {
                    ToastUtils.postShort("没有找到打电话app")
                }
            }
            tvWechat.setOnClick {
                onWechatRecord?.invoke()
                TServerImpl.postHospitalOrderClick2(CLICK_TYPE_WECHAT)
                    .subscribe(WechatSubscriber())
                // The clicked view is passed on so the delayed WeChat launch can be posted on it.
                doCopyWechat(it, hospitalOrderData?.wechat)
            }
            clyOrder.setOnClick {
                onOrderRecord?.invoke()
                // A null or CLICK_TYPE_NONE buttonType matches no branch, so only the record
                // callback runs.
                when (hospitalOrderData?.buttonType) {
                    CLICK_TYPE_WECHAT -> {
                        TServerImpl.postHospitalOrderClick2(CLICK_TYPE_FORM)
                            .subscribe(OrderSubscriber())
                        // The link is the hospital service URL base with serviceId appended.
                        CommonActivity.openLink(
                            context, ApiConfig.HOSPITAL_SERVICE_URL + hospitalOrderData?.serviceId
                        )
                    }

                    CLICK_TYPE_PHONE -> {
                        TServerImpl.postHospitalOrderClick2(CLICK_TYPE_WECHAT)
                            .subscribe(ExternalLinkSubscriber())
                        CommonActivity.openLink(context, hospitalOrderData?.buttonUrl)
                    }

                    CLICK_TYPE_FORM -> {
                        // Booking proceeds only when the agreement box is ticked; otherwise a
                        // toast asks for it and the click returns before any request.
                        if (!binding.cbAgree.isChecked) {
                            ToastUtils.postShort("请勾选下方“允许我们致电为您详细讲解”")
                            return@setOnClick
                        }
                        TServerImpl.postHospitalOrderBookCall2()
                            .subscribe(BookingSubscriber())
                    }
                }
            }
        }
    }

    /**
     * Shows a confirm dialog with the WeChat id; confirming copies it to the clipboard, posts a
     * toast, and 2000 ms later tries to open WeChat through its URL scheme.
     */
    private fun doCopyWechat(v: View, wechat: String?) {
        val fragment = CommonDialogFragment().apply {
            setMessage(wechat).setConfirmButton("复制微信号并跳转微信") { _, _ ->
                val cmb = this@HospitalOrderBottomBar.context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    ?: return@setConfirmButton
                // The WeChat id is used as both the clip label and the clip text.
                val clip = ClipData.newPlainText(wechat, wechat)
                cmb.setPrimaryClip(clip)
                ToastUtils.postShort("已复制官方微信号，即将进入微信")
                v.postDelayed({
                    Tools.openUrl(this@HospitalOrderBottomBar.context, "weixin://") {
                        ToastUtils.postShort("没有安装微信")
                    }
                }, 2000)
            }
        }
        // The view's context must be a FragmentActivity; any other context throws
        // ClassCastException here.
        Tools.showDialogFragment(
            context as FragmentActivity, fragment, "CommonDialogFragment"
        )
    }
}
