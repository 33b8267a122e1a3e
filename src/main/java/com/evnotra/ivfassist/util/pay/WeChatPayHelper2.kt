package com.evnotra.ivfassist.util.pay

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * WeChat Pay with its result handed to a callback: WXPayHelper sends the request, and the result
 * broadcast for this payFrom is turned into paySuccess, payCanceled or payFailed.
 */
class WeChatPayHelper2(private val activity: Activity) {

    fun pay(order: WXPreOrder, payFrom: Int, result: OnWechatPayResult) {
        val manager = LocalBroadcastManager.getInstance(activity)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getIntExtra("payFrom", 0) != payFrom) return
                manager.unregisterReceiver(this)
                when (intent.getIntExtra("payErrCode", -1)) {
                    0 -> result.paySuccess()
                    -2 -> result.payCanceled()
                    else -> result.payFailed(intent.getStringExtra("payErrStr"))
                }
            }
        }
        manager.registerReceiver(receiver, IntentFilter(WXPayHelper.ACTION_PAY_RESULT))
        WXPayHelper(activity).pay(order, payFrom)
    }
}
