package com.evnotra.ivfassist.push

import cn.leancloud.LCHMSMessageService
import com.evnotra.ivfassist.util.AppPrefs
import com.orhanobut.logger.Logger

/**
 * 华为 HMS Push 消息通道服务
 */
class MyHMSMessageService : LCHMSMessageService() {
    // 当系统接收到 Push Kit 通道生成的新 token时，系统会回调 onNewToken 方法，开发者可以将 token 从此回调接口获取。
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Logger.i("HuaWei token: $token")
        // The token may be null here; it is saved as received, with no check.
        AppPrefs.saveHuaweiToken(token)
    }

    override fun onTokenError(e: Exception?) {
        super.onTokenError(e)
        Logger.e("HuaWei token error : ${e?.message}")
    }
}
