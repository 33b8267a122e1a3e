/*
 * Each of the three Xiaomi push callbacks URL-decodes the message body as UTF-8, writing it back
 * onto the same message, before handing the message to the LeanCloud receiver.
 */
package com.evnotra.ivfassist.push

import android.content.Context
import cn.leancloud.LCMiPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushMessage
import java.net.URLDecoder

/**
 * 小米推送消息接收器：先对消息正文做 URL 解码，再交给 LeanCloud 处理。
 */
class MyMiReceiver : LCMiPushMessageReceiver() {
    private fun decodeContent(miPushMessage: MiPushMessage?) {
        miPushMessage?.content?.let {
            // A null message or null content is left as is; "+" decodes to a space, and a
            // malformed "%" escape throws before super runs.
            miPushMessage.content = URLDecoder.decode(it, "UTF-8")
        }
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        // Decoding must happen first so the parent handler reads the decoded text.
        decodeContent(message)
        super.onNotificationMessageArrived(context, message)
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        decodeContent(message)
        super.onNotificationMessageClicked(context, message)
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        decodeContent(message)
        super.onReceivePassThroughMessage(context, message)
    }
}
