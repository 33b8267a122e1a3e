/*
 * Starts a feature-unlock payment through Alipay or WeChat Pay and reports its progress to the UI.
 * pay picks a channel, and the matching private method builds UnifiedPayParams on the IO
 * scheduler, sends them to the server and hands the returned order to an observer. The observer
 * launches the payment helper with a result listener, and that listener ends the flow. loading
 * goes true at the start and false on a request error or on any result callback, while paySuccess
 * fires only on a reported success.
 */
package com.evnotra.ivfassist.ui.newpay

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.BeanConverter
import app.util.ToastUtils
import com.evnotra.ivfassist.entity.ModuleCaseParams
import com.evnotra.ivfassist.entity.PayInfo
import com.evnotra.ivfassist.entity.UnifiedPayParams
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.ivfassist.util.pay.AlipayHelper
import com.evnotra.ivfassist.util.pay.AlipayOrder
import com.evnotra.ivfassist.util.pay.OnWechatPayResult
import com.evnotra.ivfassist.util.pay.WXPreOrder
import com.evnotra.ivfassist.util.pay.WeChatPayHelper2
import io.reactivex.Observable as RxObservable
import io.reactivex.schedulers.Schedulers

class PaymentViewModel(application: Application) : AndroidViewModel(application) {

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData
    private val paySuccessEvent = SingleLiveEvent<Unit>()
    val paySuccess: LiveData<Unit> = paySuccessEvent

    /**
     * true routes to Alipay and false to WeChat Pay. Both paths share buildPayParams and differ
     * only in the server call, the order type and the helper.
     */
    fun pay(activity: FragmentActivity, payInfo: PayInfo, isAliPay: Boolean) {
        if (isAliPay) {
            payByAlipay(activity, payInfo)
        } else {
            payByWechat(activity, payInfo)
        }
    }

    private fun payByWechat(activity: FragmentActivity, payInfo: PayInfo) {
        // This is set with setValue on the calling thread, so pay must be called on the main
        // thread. It stays true until an error or a result listener clears it.
        loadingData.value = true
        RxObservable.create<UnifiedPayParams> {
            // Building the params inside create moves the preference read onto the IO scheduler.
            it.onNext(buildPayParams(payInfo, false))
        }
            .subscribeOn(Schedulers.io())
            .flatMap { TServerImpl.doUnifiedPayByWechat2(getApplication(), it) }
            .subscribe(WechatObserver(activity, this))
    }

    private fun payByAlipay(activity: FragmentActivity, payInfo: PayInfo) {
        loadingData.value = true
        RxObservable.create<UnifiedPayParams> {
            it.onNext(buildPayParams(payInfo, true))
        }
            .subscribeOn(Schedulers.io())
            .flatMap { TServerImpl.doUnifiedPayByAli2(getApplication(), it) }
            .subscribe(AlipayObserver(activity, this))
    }

    /**
     * Example: Alipay gives type 30 and channel "common_ali", and WeChat gives 2 and "ivf_app_wx".
     * The price comes from payInfo. The user's stored stage is combined with the feature id before
     * conversion.
     */
    private fun buildPayParams(payInfo: PayInfo, isAliPay: Boolean): UnifiedPayParams {
        // 30 for Alipay, 2 for WeChat Pay
        val payType = if (isAliPay) 30 else 2
        val payChannel = if (isAliPay) "common_ali" else "ivf_app_wx"
        val userInfo = PrefsUtil.getUserInfo()
        return UnifiedPayParams(
            "ivf_feature_unlock",
            payType,
            payInfo.selling_price,
            payChannel,
            BeanConverter.convert(ModuleCaseParams(userInfo.stage, payInfo.fn_id))
        )
    }

    class WechatObserver(
        private val activity: FragmentActivity,
        private val model: PaymentViewModel
    ) : ResponseObserver<WXPreOrder>() {
        /**
         * Passes the server's prepaid order to the WeChat helper with the fixed value 5. loading
         * stays on until the listener reports back.
         */
        override fun onNext(t: WXPreOrder) {
            super.onNext(t)
            WeChatPayHelper2(activity).pay(
                t,
                5,
                WechatResultListener(model)
            )
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // postValue works from any thread. The setValue calls in the listeners require their
            // callbacks to arrive on the main thread.
            model.loadingData.postValue(false)
        }

        /**
         * Each outcome clears loading. Only success fires paySuccess, and failure or cancellation
         * shows a toast instead.
         */
        private class WechatResultListener(private val model: PaymentViewModel) : OnWechatPayResult {
            override fun payFailed(msg: String?) {
                model.loadingData.value = false
                ToastUtils.postShort("支付失败!原因:${msg}")
            }

            override fun paySuccess() {
                model.loadingData.value = false
                model.paySuccessEvent.value = Unit
            }

            override fun payCanceled() {
                model.loadingData.value = false
                ToastUtils.postShort("支付已取消!")
            }
        }
    }

    class AlipayObserver(
        private val activity: FragmentActivity,
        private val model: PaymentViewModel
    ) : ResponseObserver<AlipayOrder>() {
        override fun onNext(t: AlipayOrder) {
            super.onNext(t)
            AlipayHelper.pay(activity, t, AlipayResultListener(model))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            model.loadingData.postValue(false)
        }

        private class AlipayResultListener(private val model: PaymentViewModel) :
            AlipayHelper.OnAlipayResultListener {
            override fun paySuccess() {
                model.loadingData.value = false
                model.paySuccessEvent.value = Unit
            }

            /**
             * For the UI, a confirming result is handled like a failure: loading clears and a
             * toast shows, but paySuccess is not fired.
             */
            override fun payConfirming() {
                model.loadingData.value = false
                ToastUtils.postShort("支付结果确认中...")
            }

            override fun payFailed() {
                model.loadingData.value = false
                ToastUtils.postShort("支付失败!")
            }
        }
    }
}
