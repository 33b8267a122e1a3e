/*
 * Reads mention metadata from a chat message's custom attributes. getCustomerAttr looks up an
 * attribute on the three supported message kinds, getNotifyClients and getNotifyType parse the
 * mentioned client list and the mention type, and notifyClientsContains checks a client against
 * that list.
 */
package cn.leancloud.chatkit.utils

import cn.leancloud.chatkit.messages.AVIMTypedAttrMessage
import cn.leancloud.im.v2.LCIMMessage
import cn.leancloud.im.v2.messages.LCIMFileMessage
import cn.leancloud.im.v2.messages.LCIMTextMessage

object LCIMMessageUtils {
    /**
     * 按 @ 类型
     */
    const val NOTIFY_TYPE_AT = 1
    /**
     * 按引用类型
     */
    const val NOTIFY_TYPE_QUOTE = 10

    const val ATTR_NOTIFY_TYPE = "mention_type"
    const val ATTR_NOTIFY_CLIENTS = "mention_client_ids"

    @JvmStatic
    fun getCustomerAttr(message: LCIMMessage, attrName: String): Any? {
        // Stays null for any other message kind, or when the attribute is absent.
        var result: Any? = null
        if (message is LCIMTextMessage) {
            result = message.attrs?.get(attrName)
        } else if (message is LCIMFileMessage) {
            result = message.attrs?.get(attrName)
        } else if (message is AVIMTypedAttrMessage) {
            result = message.getCustomerAttr(attrName)
        }
        return result
    }

    @JvmStatic
    fun getNotifyClients(message: LCIMMessage): List<String> {
        val ids = getCustomerAttr(message, ATTR_NOTIFY_CLIENTS)?.toString() ?: ""
        // Parses the attribute's string form by stripping brackets and splitting on commas, so
        // "[a, b]" becomes ["a", "b"]; a missing attribute yields a list holding one empty string.
        return ids.replace("[", "").replace("]", "").split(",").map { it.trim() }
    }

    /**
     * 获取被通知类型
     *
     * @return 类型
     */
    @JvmStatic
    fun getNotifyType(message: LCIMMessage): Int {
        val type = getCustomerAttr(message, ATTR_NOTIFY_TYPE)?.toString() ?: "0"

        var result: Int

        try {
            // A missing attribute parses from "0", and non-numeric text falls back to 0.
            result = type.toInt()
        } catch (e: NumberFormatException) {
            result = 0
        }
        return result
    }

    @JvmStatic
    fun notifyClientsContains(message: LCIMMessage, clientId: String?): Boolean {
        val notifyClients = getNotifyClients(message)
        // A "-1" entry matches every client id.
        return notifyClients.contains("-1") || notifyClients.contains(clientId)
    }
}
