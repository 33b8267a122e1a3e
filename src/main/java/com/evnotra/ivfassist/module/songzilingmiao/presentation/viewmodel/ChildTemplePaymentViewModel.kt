/*
 * Runs a payment for a BlessPayInfo through either Alipay or WeChat and reports the outcome to the
 * screen through LiveData. pay picks the channel; each channel turns loading on, builds
 * UnifiedPayParams on the io scheduler, asks the server for an order, and passes the order on the
 * main thread to a subscriber that starts the payment helper. The subscribers clear loading and
 * post a PayResult for each outcome. A server error also fires finishEvents, while an Alipay
 * result that is still being confirmed only shows a toast and posts no PayResult.
 */
package com.evnotra.ivfassist.module.songzilingmiao.presentation.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.UnifiedPayParams
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.module.songzilingmiao.domain.model.BlessPayInfo
import com.evnotra.ivfassist.util.SingleLiveEvent
import com.evnotra.ivfassist.util.pay.AlipayHelper
import com.evnotra.ivfassist.util.pay.AlipayOrder
import com.evnotra.ivfassist.util.pay.OnWechatPayResult
import com.evnotra.ivfassist.util.pay.WXPreOrder
import com.evnotra.ivfassist.util.pay.WeChatPayHelper2
import app.util.BeanConverter
import app.util.ToastUtils

class ChildTemplePaymentViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * Set true by pay before any work starts and cleared in the subscriber callbacks, so it stays
   * true until one of them runs.
   */
  private val paymentLoading = MutableLiveData<Boolean>()
  val loadingState: LiveData<Boolean> = paymentLoading

  /**
   * Fired only from the two subscribers' onError, after the error result has been posted.
   */
  private val finishEvent = SingleLiveEvent<Unit?>()
  val finishEvents: LiveData<Unit?> = finishEvent

  private val payResultEvent = SingleLiveEvent<PayResult>()
  val payResultEvents: LiveData<PayResult> = payResultEvent

  /**
   * errorCode 0 marks success; the subscribers use 1203 for a failed payment and 1204 for a
   * cancelled one, and pass server error codes through unchanged; orderId is set only for those
   * helper-reported failures.
   */
  data class PayResult(
    val payType: Int,      // 1 ali, 2 wechat
    val errorCode: Int = 0,
    val errorMsg: String? = null,
    val orderId: String? = null
  )

  fun pay(activity: FragmentActivity, payInfo: BlessPayInfo, isAliPay: Boolean) {
    if (isAliPay) {
      payByAli(activity, payInfo)
    } else {
      payByWechat(activity, payInfo)
    }
  }

  private fun payByAli(activity: FragmentActivity, payInfo: BlessPayInfo) {
    paymentLoading.value = true
    // Building the params inside create moves the JSON serialization onto the io thread along with
    // the request; results switch to the main thread because the subscriber writes LiveData values
    // and starts the helper with the activity.
    io.reactivex.Observable.create<UnifiedPayParams> { e ->
      val payParam = buildPayParams(payInfo, true)
      e.onNext(payParam)
    }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .flatMap { TServerImpl.doUnifiedPayByAli2(getApplication(), it) }
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(AlipayPaySubscriber(activity))
  }

  private fun payByWechat(activity: FragmentActivity, payInfo: BlessPayInfo) {
    paymentLoading.value = true
    io.reactivex.Observable.create<UnifiedPayParams> { e ->
      val payParam = buildPayParams(payInfo, false)
      e.onNext(payParam)
    }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .flatMap { TServerImpl.doUnifiedPayByWechat2(getApplication(), it) }
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(WechatPaySubscriber(activity))
  }

  /**
   * For example, isAliPay true gives payWay 30 and source common_ali, and false gives 2 and
   * ivf_app_wx; project code and price come from payInfo, and caseParams are sent as a JSON
   * string.
   */
  private fun buildPayParams(payInfo: BlessPayInfo, isAliPay: Boolean): UnifiedPayParams {
    val payWay = if (isAliPay) 30 else 2
    val source = if (isAliPay) "common_ali" else "ivf_app_wx"
    val caseParams = payInfo.caseParams
    return UnifiedPayParams(
      payInfo.project_code,
      payWay,
      payInfo.price,
      source,
      BeanConverter.toJson(caseParams)
    )
  }

  /**
   * An inner class, so its callbacks can write this ViewModel's LiveData fields.
   */
  private inner class AlipayPaySubscriber(private val activity: FragmentActivity) :
    ResponseObserver<AlipayOrder>() {
    override fun onError(i: Int, s: String?) {
      // super runs first, so ResponseObserver's own error handling happens before the result and
      // finish events are posted.
      super.onError(i, s)
      payResultEvent.value = PayResult(payType = 1, errorCode = i, errorMsg = s)
      paymentLoading.value = false
      finishEvent.call()
    }

    override fun onNext(t: AlipayOrder) {
      super.onNext(t)
      // Loading is cleared in each listener branch rather than here, so it stays on while the
      // Alipay payment is in progress.
      AlipayHelper.pay(activity, t, object : AlipayHelper.OnAlipayResultListener {
        override fun paySuccess() {
          paymentLoading.value = false
          payResultEvent.value = PayResult(payType = 1, errorCode = 0)
        }

        // Still confirming: loading is cleared, but no PayResult is posted, so observers get no
        // further result from this call.
        override fun payConfirming() {
          paymentLoading.value = false
          ToastUtils.postShort("支付结果确认中...")
        }

        override fun payFailed() {
          paymentLoading.value = false
          payResultEvent.value = PayResult(
            payType = 1,
            errorCode = 1203,
            errorMsg = "支付失败!",
            orderId = t.project_order_id
          )
          ToastUtils.postShort("支付失败!")
        }
      })
    }
  }

  private inner class WechatPaySubscriber(private val activity: FragmentActivity) :
    ResponseObserver<WXPreOrder>() {
    override fun onError(i: Int, s: String?) {
      super.onError(i, s)
      payResultEvent.value = PayResult(payType = 2, errorCode = i, errorMsg = s)
      paymentLoading.value = false
      finishEvent.call()
    }

    override fun onNext(t: WXPreOrder) {
      super.onNext(t)
      // Cancellation gets its own code, separate from failure, and both carry the server's order
      // id to observers.
      WeChatPayHelper2(activity).pay(t, 5, object : OnWechatPayResult {
        override fun paySuccess() {
          paymentLoading.value = false
          payResultEvent.value = PayResult(payType = 2, errorCode = 0)
        }

        override fun payCanceled() {
          paymentLoading.value = false
          payResultEvent.value = PayResult(
            payType = 2,
            errorCode = 1204,
            errorMsg = "支付已取消!",
            orderId = t.project_order_id
          )
          ToastUtils.postShort("支付已取消!")
        }

        // The helper's reason s is passed as errorMsg and shown in the toast; it may be null.
        override fun payFailed(s: String?) {
          paymentLoading.value = false
          payResultEvent.value = PayResult(
            payType = 2,
            errorCode = 1203,
            errorMsg = s,
            orderId = t.project_order_id
          )
          ToastUtils.postShort("支付失败!原因:$s")
        }
      })
    }
  }
}
